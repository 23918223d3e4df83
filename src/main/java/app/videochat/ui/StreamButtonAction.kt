package app.videochat.ui

import app.ui.event.InputEvent

/**
 * What the stream view's own buttons and its lifetime report to the video chat's listener, next
 * to the events the screen's other parts send.
 */
sealed interface StreamButtonAction : InputEvent {
    /** The country button was tapped. */
    object OnCountryListenerClick : StreamButtonAction

    /** The gender button was tapped. */
    object OnGenderClick : StreamButtonAction

    /** The settings button over the stream was tapped. */
    object OnSettingsClick : StreamButtonAction

    /** The close button that replaces the settings button while the settings are open was tapped. */
    object OnSettingsCloseClick : StreamButtonAction

    /** The stream left the screen: its running timer is stopped. */
    object StopTimer : StreamButtonAction

    /** The stream left the screen: a partner search still running is given up. */
    object CancelMatchmaking : StreamButtonAction
}
