/*
 * Turns each ActionControls action into a new WebInfoUiState after the base class has seen it:
 * InitialState resets the screen to Initial, and WebInfoLoadAction re-emits the current state
 * after a pause.
 */
package webinfo

import viewmodel.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WebInfoViewModel : BaseViewModel<WebInfoUiState, ActionControls>(Initial) {
    override fun sendAction(action: ActionControls) {
        super.sendAction(action)
        when (action) {
            is InitialState -> {
                emitNewState {
                    Initial
                }
            }
            WebInfoLoadAction -> {
                // The delay runs in a viewModelScope coroutine, so sendAction returns at once and
                // the emit is dropped if the scope is cancelled first.
                viewModelScope.launch {
                    delay(50L)
                    // Re-emits the current state unchanged after a short delay
                    emitNewState {
                        this
                    }
                }
            }
        }
    }
}
