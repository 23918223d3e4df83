package app.ui.event

/**
 * Anything the video chat view model takes in: what the user does on the screen and what the
 * activity reports (see [ChatEvent]).
 */
interface InputEvent
