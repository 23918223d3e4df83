package app.mvi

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
 * A screen's view model: the screen state [S] in [stateFlow], the user's actions [A] through
 * [handleAction]. One-shot events of any type go into [events] and reach the screen through
 * [eventFlow].
 */
abstract class BaseViewModel<S, A>(initialState: S) : ViewModel() {
    private val mutableState = MutableStateFlow(initialState)
    val stateFlow: StateFlow<S> = mutableState.asStateFlow()

    /** Buffered, so events sent while no screen collects wait for the next collector. */
    protected val events = Channel<Any>(Channel.BUFFERED)
    val eventFlow: Flow<Any> = events.receiveAsFlow()

    /** Subclasses call this first; it logs the action. */
    open fun handleAction(action: A) {
        Timber.d("handleAction $action")
    }

    /** Replaces the state with [reducer] applied to it. */
    protected fun updateState(reducer: S.() -> S) {
        mutableState.update { it.reducer() }
    }
}
