package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A screen's view model: the screen state [S] in [stateFlow], the user's actions [A] through
 * [handleAction], one-shot events [E] through [eventFlow].
 */
abstract class BaseViewModel<S, A, E>(initialState: S) : ViewModel() {
    private val mutableState = MutableStateFlow(initialState)
    val stateFlow: StateFlow<S> = mutableState.asStateFlow()

    /** Buffered, so events sent while no screen collects wait for the next collector. */
    private val eventChannel = Channel<E>(Channel.BUFFERED)
    val eventFlow: Flow<E> = eventChannel.receiveAsFlow()

    /** Subclasses call this first; it logs the action. */
    open fun handleAction(action: A) {
        Timber.d("handleAction $action")
    }

    /** Replaces the state with [reducer] applied to it. */
    protected fun updateState(reducer: S.() -> S) {
        mutableState.update { it.reducer() }
    }

    /** Sends [event] from the view model's scope, so the caller never waits on the channel. */
    protected fun sendEvent(event: E) {
        Timber.d("sendEvent $event")
        viewModelScope.launch { eventChannel.send(event) }
    }
}
