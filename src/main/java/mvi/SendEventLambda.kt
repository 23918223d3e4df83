package mvi

import kotlinx.coroutines.CoroutineScope

/**
 * Launched on the view model's scope to send one event to the screen, so the caller never waits
 * on a full event buffer.
 */
class SendEventLambda(
    private val viewModel: BaseViewModel<*, *>,
    private val event: Any
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sendEvent(event)
    }
}
