package app.settings

import app.videochat.action.VideoChatAction

/**
 * The answer [event] of a simple dialog the settings screen opened (the delete and logout
 * confirmations), null when it was closed without one.
 */
data class ProfileEventAction(val event: Int?) : VideoChatAction
