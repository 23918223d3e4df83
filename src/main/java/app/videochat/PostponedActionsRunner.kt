/*
 * The coroutine body for a throttled VideoChatActive. It opens the buffer's queue with that action
 * and waits out the rest of the window. It then replays the action and any messages ActionBuffer
 * appended meanwhile, in order.
 */
package app.videochat

import app.ui.event.InputEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logging.Logger

class PostponedActionsRunner(
    private val buffer: ActionBuffer,
    private val action: InputEvent,
    private val elapsedMillis: Long,
    private val handler: ChatActionHandler
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        buffer.pendingActions = arrayListOf(action)

        val delayTime = BUFFER_DELAY_MILLIS - elapsedMillis

        Logger.tag("MviViewModel")
        Logger.d("Postpone active chat for $delayTime ms")
        delay(delayTime)

        Logger.tag("MviViewModel")
        val actionsToRun = buffer.pendingActions
        Logger.d("Postpone active chat run all messages count ${actionsToRun?.size}")
        // Cleared before the replay, so messages raised during the replay run at once and do not
        // join the list being iterated.
        buffer.pendingActions = null

        actionsToRun?.forEach { postponedAction ->
            Logger.tag("MviViewModel")
            Logger.d("Postponed handleAction $postponedAction")
            handler(postponedAction)
        }
        buffer.delayedJob = null
    }
}
