package dialog

import androidx.compose.runtime.Composable
import com.selrario.core.ui.components.dialog.SimpleDialogDestination

/**
 * Opens simple dialogs and hands their answers back to the screen that opened them.
 */
interface ChatActions {
    fun showSimpleDialog(destination: SimpleDialogDestination)

    /** Registers [callback] for the answers of the dialogs opened through this navigator. */
    @Composable
    fun OnSimpleDialogResult(callback: (Int?) -> Unit)
}
