package app.videochat.ui

import androidx.compose.ui.unit.dp

/**
 * Sizes of the video chat screen, in dp. (ChatDimens.java is the same object as the Java code
 * held it, with each size as a bare float; it stays out of the build.)
 */
object ChatDimens {
    val thumbnailWidth = 125.dp
    val thumbnailHeight = 147.dp
    // spacingSmall and mediumSpacing are the same 8dp.
    val spacingSmall = 8.dp
    val strokeWidth = 2.dp
    val cardWidth = 200.dp
    val buttonSize = 72.dp
    val smallSpacing = 10.dp
    val mediumSpacing = 8.dp
    val maxWidth = 680.dp
    val iconSize = 32.dp
    val paddingLarge = 16.dp

    // The names under which the screen's layout code reads some of these sizes: the 72dp button
    // row (its height, above the 10dp gap below the buttons), the least height kept for the chat
    // list on a landscape tablet, the list's side padding with the keyboard open on a portrait
    // tablet, and the widest the list may grow.
    val padding get() = buttonSize
    val minListHeight get() = cardWidth
    val listSidePadding get() = iconSize
    val maxListWidth get() = maxWidth
}
