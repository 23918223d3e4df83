package base

/**
 * A one-shot event a view model sends to its screen (open a page, close a dialog, ...).
 */
interface UiEvent
