/*
 * A single Function1 whose kind chooses one of five transforms, each using the stored Int value.
 * The state casts throw if the input does not match the kind.
 */
package app.completeprofile

import androidx.compose.foundation.lazy.grid.GridItemSpan
import app.streams.StreamItem
import app.streams.StreamListState
import app.ui.event.ReportAbuse
import app.ui.event.VideoChatState

class ProfileStateUpdater(private val value: Int, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(state: Any?): Any? = when (kind) {
        // With value 7, every StreamItem in the list gets streamingId 7, and other items stay the
        // same.
        0 -> (state as StreamListState).run {
            copy(items = items.map { if (it is StreamItem) it.copy(streamingId = value) else it })
        }
        // Kinds 1 and 2 ignore the state and return a span of value cells.
        1 -> GridItemSpan(value)
        2 -> GridItemSpan(value)
        // Kind 3 sets selectedIndex on ReportAbuse overlays, and any other kind sets
        // participantCount.
        3 -> (state as VideoChatState).run {
            copy(streamOverlays = streamOverlays.map { if (it is ReportAbuse) it.copy(selectedIndex = value) else it })
        }
        else -> (state as VideoChatState).run { copy(onlineState = onlineState.copy(participantCount = value)) }
    }
}
