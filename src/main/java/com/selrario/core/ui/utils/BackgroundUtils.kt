/*
 * Adds a BackgroundElement with the given brush, shape and blend mode; color and alpha keep their
 * defaults, Unspecified and 1.0f.
 */
package com.selrario.core.ui.utils

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.debugInspectorInfo

fun Modifier.backgroundWithBlendMode(
    brush: Brush,
    shape: RoundedCornerShape,
    blendMode: BlendMode
): Modifier = this then BackgroundElement(
    brush = brush,
    shape = shape,
    blendMode = blendMode,
    inspectorInfo = debugInspectorInfo {
        // debugInspectorInfo fills these entries only while inspector info is enabled.
        name = "backgroundWithBlendMode"
        value = brush
        properties["shape"] = shape
    }
)
