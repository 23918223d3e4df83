/*
 * Wires one interaction source to a PressInteractionCollector, with a fresh press list and
 * timeout-job holder per call.
 */
package app.ui

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

suspend fun CoroutineScope.pressInteractionEffect(
    interactionSource: MutableInteractionSource,
    isPressedState: MutableState<Boolean>,
    pressTimeState: MutableState<Long>
) {
    val presses = ArrayList<Interaction>()
    val cancelJobRef = Ref.ObjectRef<Job?>()
    val collector = PressInteractionCollector(
        presses,
        pressTimeState,
        isPressedState,
        cancelJobRef,
        this
    )
    // Suspends while collecting; timeout jobs launch in this same scope, so cancelling it stops
    // both.
    interactionSource.interactions.collect(collector)
}
