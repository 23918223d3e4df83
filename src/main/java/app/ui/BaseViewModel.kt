package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A screen's view model: it keeps the screen state [S] in [state], takes the user's actions [A]
 * in [onAction] and sends one-shot events [E] (navigation, messages) through [events].
 */
abstract class BaseViewModel<S, A, E>(initialState: S) : ViewModel() {
    protected val _state = MutableStateFlow(initialState)
    val state: StateFlow<S> = _state.asStateFlow()

    /** Buffered, so events sent while no screen collects wait for the next collector. */
    protected val eventChannel = Channel<E>(Channel.BUFFERED)
    val events: Flow<E> = eventChannel.receiveAsFlow()

    /** Subclasses call this first; it logs the action. */
    open fun onAction(action: A) {
        Timber.d("onAction $action")
    }

    /**
     * Applies [reducer] to the current state. The write is retried when another writer changed the
     * state in between, and an unchanged state is not written.
     */
    protected fun updateState(reducer: S.() -> S) {
        while (true) {
            val current = _state.value
            val next = current.reducer()
            if (next == current) return
            Timber.d("new state $next")
            if (_state.compareAndSet(current, next)) return
        }
    }

    /** Sends [event] from the view model's scope, so the caller never waits on the channel. */
    protected fun sendEvent(event: E) {
        Timber.d("sendEvent $event")
        viewModelScope.launch { eventChannel.send(event) }
    }
}
