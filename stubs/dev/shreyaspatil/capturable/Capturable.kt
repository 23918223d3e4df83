// Stand-in for the Capturable library's dev.shreyaspatil.capturable.capturable modifier (not
// served): it marks the composable whose drawing a CaptureController can take as a bitmap. The
// app never asks for a capture, so here the modifier leaves the element as it is.
package dev.shreyaspatil.capturable

import androidx.compose.ui.Modifier
import dev.shreyaspatil.capturable.controller.CaptureController

fun Modifier.capturable(controller: CaptureController): Modifier = this
