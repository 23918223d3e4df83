/*
 * A text piece with optional span style and click handler.
 */
package app.ui

import androidx.compose.ui.text.SpanStyle

data class TextData(
    val text: String,
    val style: SpanStyle? = null,
    val onClick: (() -> Unit)? = null
)
