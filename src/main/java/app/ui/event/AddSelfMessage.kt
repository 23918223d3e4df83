package app.ui.event

/**
 * The own message as sent, with its translation: the same event as [UpdateSelfMessage]; the action
 * buffer queues it like the other message events.
 */
typealias AddSelfMessage = UpdateSelfMessage
