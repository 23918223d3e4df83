/*
 * Input event carrying the replacement ChatMessageLayout for new-message info.
 */
package app.ui.event

internal data class NewMessageInfoChanged(val info: ChatMessageLayout): InputEvent
