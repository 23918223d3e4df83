package com.bumptech.glide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.window.layout.WindowMetricsCalculator

/**
 * The app's own helpers gathered under this name (not part of the image library).
 */
object c_2 {
    /**
     * The size of the current window in dp. It is measured again when the configuration changes,
     * so a rotation or a resized window gives the new size.
     */
    @Composable
    @JvmStatic
    fun r(): DpSize {
        val context = LocalContext.current
        val configuration = LocalConfiguration.current
        val density = LocalDensity.current
        val bounds = remember(context, configuration) {
            WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context).bounds
        }
        return with(density) { DpSize(bounds.width().toDp(), bounds.height().toDp()) }
    }

    /**
     * Rethrows the exception of a failed result handed to a suspend lambda's invokeSuspend, so a
     * coroutine resumed with an error fails at its first step; any other value passes through.
     * Wrapping the raw value back into a Result lets getOrThrow tell the two apart.
     */
    @JvmStatic
    fun t(result: Any?) {
        Result.success(result).getOrThrow()
    }
}
