package app.ui.event

/**
 * A message from the partner: the same event as [AddOtherMessage]; the action buffer queues it like
 * the other message events.
 */
internal typealias AddRemoteMessage = AddOtherMessage
