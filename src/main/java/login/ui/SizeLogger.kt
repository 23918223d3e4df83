package login.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Logs the measured layout once it is known and marks the screen as ready after a short delay.
fun SizeLogger(
    size: Size,
    sizeState: MutableState<IntSize>,
    offsetState: MutableState<Offset>,
    readyState: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit = sizeLogger@{
    // While the size is still zero, nothing is logged and the screen is not marked ready.
    if (sizeState.value == IntSize.Zero) return@sizeLogger
    Logger.instance.log("size ${sizeState.value} positionOffset ${offsetState.value} height $size")
    // Ready is set 100ms after logging.
    delay(100)
    readyState.value = true
}
