package app.ui.event

/**
 * An input event that runs at once: the action buffer drops any postponed work and queued messages
 * before handling it.
 */
interface ImmediateEvent : InputEvent
