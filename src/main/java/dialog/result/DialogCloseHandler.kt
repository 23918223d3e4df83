package dialog.result

import androidx.compose.runtime.MutableState
import app.navigation.ResultBackNavigator
import com.selrario.core.ui.components.dialog.SimpleDialogDestination

/**
 * A button of a simple dialog: [kind] 0 is the positive button, 1 the negative one. A click
 * hides the dialog and hands the answer (confirm or negative, with the dialog's id) to the entry
 * below it, closing the dialog (DismissDialogAction).
 */
class DialogCloseHandler(
    private val visibleState: MutableState<Boolean>,
    private val navigator: ResultBackNavigator,
    private val destination: SimpleDialogDestination,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
        // DismissDialogAction reads 1 as the negative button and any value but 0 and 1 as confirm.
        DismissDialogAction(navigator, destination, if (kind == 0) 2 else 1).invoke()
    }
}
