package app.ui.event

/**
 * Chat event: the partner's audio may be played now; the logo is hidden.
 */
object RemoteAudioEnabled : ChatEvent
