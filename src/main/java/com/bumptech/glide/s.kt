package com.bumptech.glide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.window.layout.WindowMetricsCalculator

/**
 * The size of the current window in pixels (the app's own helper, like [c_2.r], which gives it in
 * dp). It is measured again when the configuration changes, so a rotation gives the new size.
 */
@Composable
fun s(): Size {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val bounds = remember(context, configuration) {
        WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context).bounds
    }
    return Size(bounds.width().toFloat(), bounds.height().toFloat())
}
