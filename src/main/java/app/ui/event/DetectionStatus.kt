package app.ui.event

/**
 * Where the video chat stands: connecting to the server, waiting for the user to start, searching
 * for a partner, showing the partner's first frame, or finished.
 */
enum class DetectionStatus {
    CONNECTING,
    WAITING,
    SEARCHING,
    FIRST,
    FINISH,
}
