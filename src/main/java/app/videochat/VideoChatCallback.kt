package app.videochat

/**
 * The activity-result callback of the screen's launcher is the chat action handler with a kind
 * other than 0: it reads the ActivityResult that the settings activity returns.
 */
typealias VideoChatCallback = ChatActionHandler
