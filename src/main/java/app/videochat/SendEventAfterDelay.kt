/*
 * Waits 200 ms, then sends a PermissionEvent carrying the ShowPermissionSettings message in a new
 * coroutine. The event must be ShowPermissionSettings, and cancelling the caller during the delay
 * sends nothing.
 */
package app.videochat

import androidx.lifecycle.viewModelScope
import logging.Logger
import app.ui.event.ChatEvent
import app.ui.event.PermissionEvent
import app.ui.event.ShowPermissionSettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SendEventAfterDelay(
    val viewModel: VideoChatViewModel,
    val event: ChatEvent
) {
    suspend operator fun invoke() {
        delay(200)
        val permissionEvent = PermissionEvent((event as ShowPermissionSettings).message)
        Logger.debug("sendEvent $permissionEvent")
        viewModel.viewModelScope.launch { viewModel.sendEvent(permissionEvent) }
    }
}
