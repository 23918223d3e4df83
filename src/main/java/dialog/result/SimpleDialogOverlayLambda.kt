/*
 * Draws a simple dialog inside a Box. Each instance holds a destination, a visibility flag and a
 * result navigator. Each composition passes SimpleDialogContent one close handler per button.
 */
package dialog.result

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.navigation.ResultBackNavigator
import com.selrario.core.ui.components.dialog.SimpleDialogDestination

class SimpleDialogOverlayLambda(
    private val destination: SimpleDialogDestination,
    private val visibleState: MutableState<Boolean>,
    private val callbacks: ResultBackNavigator
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Keyed on all three inputs, so the handler lasts across recompositions and is rebuilt
        // only when one of them changes. The 0 here and the 1 below tell the positive handler from
        // the negative one.
        val onClickPositive: () -> Unit = remember(visibleState, callbacks, destination) {
            DialogCloseHandler(visibleState, callbacks, destination, 0)
        }
        val onClickNegative: () -> Unit = remember(visibleState, callbacks, destination) {
            DialogCloseHandler(visibleState, callbacks, destination, 1)
        }

        scope.SimpleDialogContent(
            params = destination,
            positiveCallback = onClickPositive,
            negativeCallback = onClickNegative
        )
    }
}
