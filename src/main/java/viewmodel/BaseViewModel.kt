package viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * A screen's view model: the screen state [S] in [state], the user's actions [A] through
 * [sendAction], each new state made by [emitNewState].
 */
abstract class BaseViewModel<S, A>(initialState: S) : ViewModel() {
    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<S> = mutableState.asStateFlow()

    /** Subclasses call this first; it logs the action. */
    open fun sendAction(action: A) {
        Timber.d("sendAction $action")
    }

    /** Replaces the state with [reducer] applied to it. */
    protected fun emitNewState(reducer: S.() -> S) {
        mutableState.update { it.reducer() }
    }
}
