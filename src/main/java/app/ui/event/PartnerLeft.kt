package app.ui.event

/**
 * Input event: the partner left the chat; the report overlay keeps the user without removing them.
 */
object PartnerLeft : InputEvent
