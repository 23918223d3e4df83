/*
 * Hides the flag at once when no reconnection is pending, and otherwise shows it after one second.
 */
package app.videochat.ui

import androidx.compose.runtime.MutableState
import app.ui.event.VideoChatState
import kotlinx.coroutines.delay

suspend fun DelayedVisibilityEffect(state: VideoChatState, visible: MutableState<Boolean>) {

    if (state.interlocutorReconnection.not()) {

        visible.value = false

    } else {

        delay(1000)

        visible.value = true

    }

}
