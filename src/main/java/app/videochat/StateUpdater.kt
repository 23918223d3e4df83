/*
 * State reducers dispatched as functions: RESET and IDLE are shared instances built with types 0
 * and 1, and invoke returns a copy of the given state.
 */
package app.videochat

import app.ui.event.VideoChatState

class StateUpdater(private val type: Int) :
    (VideoChatState) -> VideoChatState {
    companion object {
        val RESET = StateUpdater(0)
        val IDLE = StateUpdater(1)
    }

    override fun invoke(state: VideoChatState): VideoChatState {
        return when (type) {
            0 -> state.copy()
            else -> state.copy()
        }
    }
}
