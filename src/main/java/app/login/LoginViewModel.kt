/*
 * Holds the login state and turns each LoginAction into state changes and one-off LoginEvent
 * values for the screen. Most state changes use a loop that reads _state, copies it and writes
 * with compareAndSet. The loop stops early without logging or writing when the copy equals the
 * current state. Every value from the data source's lastStateFlow restarts a timer that adds a
 * random offset to the count every two seconds. Google sign-in sets loading and then registers
 * success and failure callbacks with the screen-state provider.
 */
package app.login

import androidx.lifecycle.viewModelScope
import app.dispatch.ScreenState
import network.CurrentOnlineDataSource as ChatRepository
import app.ui.BaseViewModel
import logging.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val appStateProvider: ScreenState,
    onlineDataSource: ChatRepository,
) : BaseViewModel<LoginState, LoginAction, LoginEvent>(LoginState()) {

    /**
     * Emits a randomized counter every 2 seconds and writes it into the state.
     * Stops when [viewModelScope] is cancelled.
     */
    init {
        onlineDataSource.lastStateFlow
            .flatMapLatest {
                flow {
                    delay(2000L)
                    while (true) {
                        // The upper bound is exclusive, so delta ranges from -10 to 19; a count of
                        // 5 can become anything from -5 to 24, and the count can go negative.
                        val delta = Random.nextInt(-10, 20)
                        // The count is read from the state at emission time, so it builds on any
                        // change made in between. For example, 5 with delta 3 emits 8.
                        emit(state.value.count + delta)
                        delay(2000L)
                    }
                }
            }
            .onEach { count ->
                while (true) {
                    // The loop retries when another writer changed _state between this read and
                    // compareAndSet, so that update is not overwritten.
                    val currentState = _state.value
                    val newState = currentState.copy(count = count)
                    // A delta of 0 gives an equal state, so nothing is logged or written.
                    if (newState == currentState) {
                        break
                    }
                    Logger.d("new state $newState")
                    if (_state.compareAndSet(currentState, newState)) {
                        break
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    override fun onAction(action: LoginAction) {
        super.onAction(action)
        when (action) {
            is LoginAction.Event -> {
                updateState { copy(isChecked = action.isChecked) }
            }

            LoginAction.Refresh -> {
                val event = LoginEvent.Refresh
                Logger.d("sendEvent $event")
                // send may suspend if the channel cannot take the event yet, so it runs in a
                // coroutine and onAction returns at once.
                viewModelScope.launch { eventChannel.send(event) }
            }

            LoginAction.Submit -> {
                val event = LoginEvent.Submit
                Logger.d("sendEvent $event")
                viewModelScope.launch { eventChannel.send(event) }
            }

            LoginAction.Clear -> {
                while (true) {
                    val currentState = _state.value
                    val newState = currentState.copy(errorMessage = null)
                    // Clearing an errorMessage that is already null leaves the state untouched.
                    if (newState == currentState) {
                        break
                    }
                    Logger.d("new state $newState")
                    if (_state.compareAndSet(currentState, newState)) {
                        break
                    }
                }
            }

            // The agreement text's links open the privacy page and, for the terms, the rules page.
            menu.PrivacyClicked -> sendEvent(LoginEvent.OpenPrivacy)

            menu.TermsClicked -> sendEvent(LoginEvent.OpenRules)

            is GoogleSignInRequest -> {
                val currentState = state.value
                // A request made while a sign-in is loading, or after signedIn is set, does
                // nothing, so no second handler is registered.
                if (!currentState.signedIn && !currentState.loading) {
                    while (true) {
                        val current = _state.value
                        val newState = current.copy(loading = true)
                        if (newState == current) {
                            break
                        }
                        Logger.d("new state $newState")
                        if (_state.compareAndSet(current, newState)) {
                            break
                        }
                    }
                    // On success, signedIn is set and loading is cleared before Submit is sent. On
                    // failure, only loading is cleared, so the guard above lets a new request
                    // through.
                    appStateProvider.addHandler(
                        action.activity,
                        // The screen answers Submit by going on to the chat.
                        { updateState { copy(signedIn = true, loading = false) }; sendEvent(LoginEvent.Submit) },
                        { updateState { copy(loading = false) } },
                    )
                }
            }
        }
    }
}
