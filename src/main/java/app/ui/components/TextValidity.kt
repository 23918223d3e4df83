package app.ui.components

/**
 * Whether the extra details of an auto-sized text have been checked. Only a [VALID] text shows
 * its details and lets its suggested font sizes be used; [UNKNOWN] is the default of
 * AutoSizeText.
 */
enum class TextValidity {
    UNKNOWN,
    VALID,
    INVALID,
}
