package app.videochat.action

/**
 * Developer panel: shows the sample ban with reason 6 (the ban of a kid).
 */
data object ShowShortBanAction : VideoChatAction
