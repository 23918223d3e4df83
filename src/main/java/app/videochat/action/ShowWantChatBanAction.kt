package app.videochat.action

/**
 * Developer panel: shows the sample ban with a short quote.
 */
data object ShowWantChatBanAction : VideoChatAction
