package webinfo

/**
 * Sent by the web view client when a page finished loading and its margins were set.
 */
object PageLoaded : ActionControls
