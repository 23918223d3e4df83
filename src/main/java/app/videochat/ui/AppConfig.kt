package app.videochat.ui

/** Timings of the stream view. */
object AppConfig {
    /** A partner's reconnection lasting this long (ms) brings up the progress spinner. */
    const val showReconnectingTime = 10_000L
}
