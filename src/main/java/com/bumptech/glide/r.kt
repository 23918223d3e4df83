package com.bumptech.glide

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The background of a dialog's content (the app's own helper, like [c_2.r], not part of the image
 * library): the current theme's surface colour, so it follows the dark and light themes.
 */
@Composable
fun r(): Color = MaterialTheme.colorScheme.surface
