package app.videochat

/**
 * Closes the report overlay: every ReportAbuse overlay is taken off the stream and the others keep
 * their order (a_2 case 25).
 */
val Hide = androidx.savedstate.serialization.a_2(25)

/**
 * The chat server is reachable (at the chat login, and at a stream's end with the connection up):
 * the idle screen, WAITING with the welcome message, start and the filters on (a_2 case 20).
 */
val Reconnected = androidx.savedstate.serialization.a_2(20)

/**
 * The chat server connection is lost (at a stream's end without it): CONNECTING, with start, stop,
 * the text field and the filters off and the online count reset (a_2 case 22).
 */
val Disconnected = androidx.savedstate.serialization.a_2(22)
