package press

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * The pointer handler of a screen's root: only the first finger down acts, and the touches of
 * other fingers are consumed until it lifts (see trackPointerIds), so two buttons can't be pressed
 * at once.
 */
object PointerInputHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        trackPointerIds()
    }
}
