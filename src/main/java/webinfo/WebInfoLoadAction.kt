package webinfo

/**
 * Sent once per page type when the web screen shows it.
 */
object WebInfoLoadAction : ActionControls
