/*
 * After the remaining delay, sets the pressed flag from the live press list and resets the start
 * time to zero.
 */
package app.ui

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun pressTimeout(
    remainingTime: Long,
    isPressed: MutableState<Boolean>,
    presses: ArrayList<Interaction>,
    pressStartTime: MutableState<Long>
) {
    delay(remainingTime)
    isPressed.value = presses.isNotEmpty()
    pressStartTime.value = 0L
}
