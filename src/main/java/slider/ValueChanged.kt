package slider

import app.videochat.action.VideoChatAction

/**
 * A slider moved to [value] (CallbackAdapter kind 4); the developer panel's face-detect slider
 * sends it, which the settings view model reads as FaceDetectConfidenceAction.
 */
data class ValueChanged(val value: Float) : VideoChatAction
