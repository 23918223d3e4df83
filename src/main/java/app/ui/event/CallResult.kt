package app.ui.event

/**
 * An overlay stacked over the video stream while a call runs (the are-you-there check, the report
 * dialog). The last one in [VideoChatState.streamOverlays] is the one shown.
 */
interface CallResult
