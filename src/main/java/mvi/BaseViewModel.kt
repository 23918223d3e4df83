package mvi

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * A screen's view model: the screen state [S] is held in [uiState], the events [E] that reach the
 * view model go through [handleEvent], and each change of state is a reducer passed to [dispatch].
 * One-shot events for the screen (of any type) are sent with [sendEvent] and read from [events].
 */
abstract class BaseViewModel<S, E>(initialState: S) : ViewModel() {
    val uiState = UiStateStore(initialState)

    /** Buffered, so events sent while no screen collects wait for the next collector. */
    private val eventChannel = Channel<Any>(Channel.BUFFERED)
    val events: Flow<Any> = eventChannel.receiveAsFlow()

    /** Subclasses call this first; it logs the event. */
    open fun handleEvent(event: E) {
        Timber.d("handleEvent $event")
    }

    /**
     * Applies [reducer] to the current state at once; the reducer returns the new state. The write
     * is atomic, so dispatches from several threads are not lost.
     */
    fun dispatch(reducer: (S) -> Any?) {
        uiState.reduce(reducer)
    }

    /** Suspends while the event buffer is full; callers launch it in viewModelScope. */
    suspend fun sendEvent(event: Any) {
        eventChannel.send(event)
    }
}

/**
 * Holds the screen state; [state] is what the screen and the view model read.
 */
class UiStateStore<S>(initialState: S) {
    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<S> = mutableState.asStateFlow()

    /** Replaces the state with [reducer] applied to it; a reducer must return a state of type S. */
    @Suppress("UNCHECKED_CAST")
    fun reduce(reducer: (S) -> Any?) {
        mutableState.update { reducer(it) as S }
    }
}
