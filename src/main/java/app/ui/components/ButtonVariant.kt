package app.ui.components

/**
 * The colour variant of an app button. The order matters: palettes and light styles are picked
 * by ordinal (0 and 1 have their own palettes, 2 and 3 share one), and a dialog stores the
 * variant as its index.
 */
enum class ButtonVariant {
    BLUE,
    RED,
    SECONDARY,
    VIDEO_CHAT_SECONDARY
}
