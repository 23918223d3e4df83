package app.settings.dialog

import app.videochat.action.VideoChatAction

/**
 * What the developer panel's rows send: the settings view model's actions.
 */
typealias DebugAction = VideoChatAction
