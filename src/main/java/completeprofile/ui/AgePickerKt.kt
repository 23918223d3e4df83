/*
 * Builds the age picker: a horizontally snapping row of ages that reports the age under the snap
 * position. It keeps the row's LazyListState, a snapping fling behaviour and the device vibrator.
 * On entry it scrolls once to the selected age. Each time the snapped item's offset changes, it
 * reports a new age through onChanged and gives a short vibration. The row is composited offscreen
 * and masked by a horizontal gradient so it fades out at both edges.
 */
package completeprofile.ui

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import app.ui.LocalThemeParams
import snap.rememberSnapLayoutInfo
import snap.rememberSnappingFlingBehavior

/**
 * An inclusive range of 83 ages. Item index i stands for age 18 + i, both in the picker and in
 * every item.
 */
val ageRange = 18..100

@Composable
fun AgePicker(
    selected: Int,
    itemSize: Dp,
    minSize: Dp,
    minFontSize: Float,
    fontSize: Float,
    modifier: Modifier,
    onChanged: (Int) -> Unit
) {
    val colors = LocalThemeParams.current
    val listState = rememberLazyListState()
    val snapLayoutInfo = rememberSnapLayoutInfo(listState)
    val flingBehavior = rememberSnappingFlingBehavior(listState)
    val context = LocalContext.current
    // Android 12 and later reach the default vibrator through VibratorManager, while older
    // versions use the vibrator service. A null result just means no vibration.
    val vibrator = remember(context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager?)?.defaultVibrator
        } else {
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        }
    }
    LaunchedEffect(Unit) {
        // This runs once per entry into composition. A selected age below 18 clamps to the first
        // item.
        listState.scrollToItem((selected - ageRange.first).coerceAtLeast(0))
    }
    // Using this offset as the key restarts the effect on every change of the snapped item's
    // position while scrolling.
    val currentOffset = snapLayoutInfo.currentItem?.lazyItem?.offset
    LaunchedEffect(currentOffset) {
        val item = snapLayoutInfo.currentItem ?: return@LaunchedEffect
        val age = ageRange.first + item.lazyItem.index
        // It reports only ages that differ from selected, so the caller has to pass the new age
        // back as selected. Otherwise every later offset change reports and vibrates again.
        if (age != selected) {
            onChanged(age)
            // The vibration is a 10 ms one-shot pulse at the default amplitude.
            vibrator?.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }
    BoxWithConstraints(
        modifier = modifier
            .height(itemSize)
            // Offscreen layer so the edge fade masks the row's content.
            .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
            .drawWithContent {
                drawContent()
                // DstIn multiplies the content's alpha by the gradient's alpha, so the row is
                // opaque in the middle and fades to transparent at both edges.
                drawRect(
                    brush = Brush.horizontalGradient(listOf(Color.Transparent, Color.Black, Color.Transparent)),
                    blendMode = BlendMode.DstIn
                )
            }
    ) {
        AgePickerRow(itemSize, listState, flingBehavior, minSize, colors, fontSize, minFontSize)
    }
}
