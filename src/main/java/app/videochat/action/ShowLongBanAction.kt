package app.videochat.action

/**
 * Developer panel: shows the sample ban with a long quote.
 */
data object ShowLongBanAction : VideoChatAction
