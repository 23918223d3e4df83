package com.bumptech.glide

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The background of a dialog's content (the app's own helper, like [c_2.r], not part of the image
 * library): transparent, so the dialog's card shows through and the page, which starts under the
 * card's toolbar, does not cover the toolbar's title and back button.
 */
@Composable
fun r(): Color = Color.Transparent
