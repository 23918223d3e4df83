/*
 * Keeps the pressed flag on for at least 200 ms from the first press, so quick taps stay visible.
 * Presses join the shared list and releases or cancels leave it; any other interaction updates the
 * flag from the list now or schedules pressTimeout for the rest of the 200 ms.
 */
package app.ui

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class PressInteractionCollector(
    private val presses: ArrayList<Interaction>,
    private val pressStartTime: MutableState<Long>,
    private val isPressed: MutableState<Boolean>,
    private val cancelJobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope
) : FlowCollector<Interaction> {

    companion object {
        private const val PRESS_RELEASE_DELAY = 200L
    }

    override suspend fun emit(value: Interaction) {
        val isPressInteraction = value is PressInteraction.Press
        // 1. Manage press list
        when (value) {
            is PressInteraction.Press -> presses.add(value)
            is PressInteraction.Release -> presses.remove(value.press)
            is PressInteraction.Cancel -> presses.remove(value.press)
            else -> {}
        }

        // 2. Logic for each interaction type
        if (isPressInteraction) {
            // Zero means no timing is running; overlapping presses keep the first start time.
            if (pressStartTime.value == 0L) {
                pressStartTime.value = System.currentTimeMillis()
            }
            isPressed.value = presses.isNotEmpty()
            // A new press cancels a pending timeout so it can't reset the flag mid-press.
            cancelJobRef.element?.cancel()
        } else {
            val elapsed = System.currentTimeMillis() - pressStartTime.value
            // E.g. press at 1000 and release at 1050 gives 150 remaining, so the flag updates 150
            // ms later; a release at 1300 gives -100 and updates now.
            val remaining = PRESS_RELEASE_DELAY - elapsed

            // A running timeout is left alone; it reads the list when it fires.
            if (remaining > 0 && cancelJobRef.element?.isActive != true) {
                cancelJobRef.element = scope.launch {
                    pressTimeout(remaining, isPressed, presses, pressStartTime)
                }
            } else {
                isPressed.value = presses.isNotEmpty()
                pressStartTime.value = 0L
            }
        }
    }
}
