package app.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import timber.log.Timber

/**
 * A screen's view model: the screen state [S] in [uiStateFlow] (read by the screen as
 * [chatState]), the user's actions [A] through [onAction], one-shot events [E] through [chatFlow].
 * Subclasses write [uiStateFlow] themselves, for example with compareAndSet.
 */
abstract class BaseViewModel<S, A, E>(initialState: S) : ViewModel() {
    val uiStateFlow = MutableStateFlow(initialState)
    val chatState: StateFlow<S> = uiStateFlow.asStateFlow()

    /** Buffered, so events sent while no screen collects wait for the next collector. */
    private val eventChannel = Channel<E>(Channel.BUFFERED)
    val chatFlow: Flow<E> = eventChannel.receiveAsFlow()

    /** Subclasses call this first; it logs the action. */
    open fun onAction(action: A) {
        Timber.d("onAction $action")
    }

    /** Suspends while the buffer is full; callers launch it in the view model's scope. */
    protected suspend fun sendEvent(event: E) {
        eventChannel.send(event)
    }
}
