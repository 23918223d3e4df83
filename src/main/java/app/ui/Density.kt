package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize

/**
 * Dp to pixels; NaN stays NaN.
 */
fun Density.dpToFloatPx(dp: Dp): Float = if (dp.value.isNaN()) Float.NaN else run {
    dp.toPx()
}

/**
 * Whole pixels converted to dp at the current density.
 */
fun Density.intSizeToDpSize(size: IntSize) = DpSize(
    size.width.toDp(),
    size.height.toDp()
)

/**
 * Rounds [dp] to whole pixels; 0 for NaN.
 */
@Composable
fun toRoundPx(dp: Dp) = LocalDensity.current.run { if (dp.value.isNaN()) 0 else dp.roundToPx() }

/**
 * Converts [dp] to pixels truncated to an Int; 0 for NaN.
 */
@Composable
fun toIntPx(dp: Dp) = LocalDensity.current.run { if (dp.value.isNaN()) 0 else dp.toPx().toInt() }

@Composable
fun toDp(px: Float) = LocalDensity.current.run {
    // Infinite or NaN pixels become Dp.Unspecified instead of being converted.
    if (px.isInfinite() || px.isNaN()) Dp.Companion.Unspecified else px.toDp()
}

@Composable
fun toDp(px: Int) = LocalDensity.current.run {
    // Unlike the Float overload, this returns the raw dp value as a Float. Example: 30px at
    // density 3 gives 10f.
    px.toDp().value
}

@Composable
fun toFloatPx(dp: Dp) = LocalDensity.current.dpToFloatPx(dp)

/**
 * Dp to pixels at this density, as a Float; NaN stays NaN.
 */
fun Density.dpToPx(dp: Dp): Float = dpToFloatPx(dp)

/**
 * Dp to pixels at the current density, as a Float; NaN stays NaN.
 */
@Composable
fun dpToPx(dp: Dp): Float = LocalDensity.current.dpToFloatPx(dp)

/**
 * Dp to pixels at the current density, as a Float.
 */
@Composable
fun Dp.toPx(): Float = LocalDensity.current.dpToFloatPx(this)

/**
 * Dp to whole pixels at the current density, rounded; for pixel rects such as the cutout's.
 */
@Composable
fun Dp.px(): Int = toRoundPx(this)

/**
 * Pixels to dp at the current density. For example, 30px at density 3 gives 10.dp.
 */
@Composable
fun Float.pxToDp(): Dp = LocalDensity.current.run { this@pxToDp.toDp() }

@Composable
fun Int.pxToDp(): Dp = LocalDensity.current.run { this@pxToDp.toDp() }

/**
 * A pixel size in dp at the current density.
 */
@Composable
fun IntSize.toDpSize(): DpSize = LocalDensity.current.intSizeToDpSize(this)
