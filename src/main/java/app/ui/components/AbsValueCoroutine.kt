/*
 * Waits delayTime milliseconds, then writes the absolute value of absValue into the shared holder
 * state.
 */
package app.ui.components

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.math.abs

suspend fun CoroutineScope.AbsValueCoroutine(delayTime: Long, absValue: Int, holder: MutableIntState) {
    delay(delayTime)
    holder.intValue = abs(absValue)
}
