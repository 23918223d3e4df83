/*
 * State reducers for VideoChatState that add a ReportAbuse overlay or replace the users inside
 * existing ones, plus an index lookup over a list.
 */
package app.ui.components

import app.models.ReportedUser
import app.ui.event.ReportAbuse
import app.ui.event.VideoChatState

class ListFunction(
    private val items: List<ReportedUser>
) : (VideoChatState) -> VideoChatState {
    override fun invoke(
        state: VideoChatState
    ): VideoChatState {
        // Appends without checking for an existing ReportAbuse, so two calls leave two overlays.
        return state.copy(
            streamOverlays =
                state.streamOverlays + ReportAbuse(items, 0, null)
        )
    }
}

class ReportedUsersUpdate(
    private val items: List<ReportedUser>
) : (VideoChatState) -> VideoChatState {
    override fun invoke(
        state: VideoChatState
    ): VideoChatState {
        return state.copy(
            streamOverlays =
                state.streamOverlays.map { overlay ->
                    if (overlay is ReportAbuse) {
                        // Each ReportAbuse overlay gets the new list, and other overlays pass
                        // through unchanged.
                        overlay.copy(reportedUsers = items)
                    } else {
                        overlay
                    }
                }
        )
    }
}

class ListItemAt(
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(
        index: Int
    ): Any? {
        // Throws IndexOutOfBoundsException for an index outside 0 until size.
        return items[index]
    }
}
