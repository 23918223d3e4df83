/*
 * Decides when each chat input event reaches the handler. Some events run at once and drop any
 * pending work. A VideoChatActive that arrives within BUFFER_DELAY_MILLIS of the last clear is
 * postponed through PostponedActionsRunner. Message events that arrive while that runner waits are
 * queued behind it. dispatchAction and the runner share pendingActions and delayedJob.
 */
package app.videochat

import app.ui.event.AddOtherMessage
import app.ui.event.AddRemoteMessage
import app.ui.event.AddSelfMessage
import app.ui.event.ClearBufferEvent
import app.ui.event.ImmediateEvent
import app.ui.event.InputEvent
import app.ui.event.NoOpEvent
import app.ui.event.VideoChatActive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Length of the throttle window; a postponed action waits out whatever is left of it.
 */
const val BUFFER_DELAY_MILLIS = 500L

class ActionBuffer(
    val lifecycleScope: CoroutineScope
) {
    /**
     * Only the ClearBufferEvent branch writes this. At 0 the difference is huge, so the first
     * VideoChatActive runs at once.
     */
    var lastDispatchTime: Long = 0L
    /**
     * Non-empty only while a postponed runner waits; message events join it then.
     */
    var pendingActions: ArrayList<InputEvent>? = null
    /**
     * These fields are public because the public inline dispatchAction may only touch public
     * members.
     */
    var delayedJob: Job? = null

    inline fun dispatchAction(
        action: InputEvent,
        handler: ChatActionHandler
    ) {
        when (action) {
            is ImmediateEvent,
            NoOpEvent -> {
                // Immediate execution. Clear state immediately.
                delayedJob?.cancel()
                delayedJob = null
                // Nulling the list discards queued messages without running them.
                pendingActions = null
                handler(action)
            }

            is ClearBufferEvent -> {
                // Force clear state
                delayedJob?.cancel()
                delayedJob = null
                pendingActions = null
                lastDispatchTime = System.currentTimeMillis()
                handler(action)
            }

            is VideoChatActive -> {
                // Throttle active chat actions
                val now = System.currentTimeMillis()
                val diff = now - lastDispatchTime

                // Example: a clear at 1000 and an active event at 1200 give diff 200, so it waits
                // 300 ms.
                if (diff >= BUFFER_DELAY_MILLIS) {
                    // Enough time passed. Execute immediately.
                    handler(action)
                } else {
                    // Too soon. Delay this action.
                    delayedJob?.cancel()
                    // The new runner replaces pendingActions with a list holding only this action.
                    delayedJob = lifecycleScope.launch(
                        block = PostponedActionsRunner(this@ActionBuffer, action, diff, handler)
                    )
                }
            }

            is AddOtherMessage,
            is AddSelfMessage,
            is AddRemoteMessage -> {
                // Message buffering logic

                // Existing buffer has items? Append to existing buffer.
                if (pendingActions?.isNotEmpty() == true) {
                    // Appended in arrival order; the runner replays them after the VideoChatActive
                    // that opened the list.
                    pendingActions?.add(action)
                } else {
                    // No waiting items. Execute immediately.
                    handler(action)
                }
            }

            else -> {
                // Fallback: Execute immediately
                handler(action)
            }
        }
    }
}
