/*
 * Shows simple dialogs by navigating the NavController to their destination, and passes dialog
 * results from the shared DialogResultState to the caller's callback.
 */
package navigator

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.selrario.core.ui.components.dialog.SimpleDialogDestination
import dialog.ChatActions
import app.navigation.DialogResultState

// Навигатор диалогов
class DialogNavigatorImpl(
    private val navController: NavController,
    private val simpleDialogResult: DialogResultState
) : ChatActions {

    override fun showSimpleDialog(destination: SimpleDialogDestination) {
        navController.navigate(destination)
    }

    @Composable
    override fun OnSimpleDialogResult(callback: (Int?) -> Unit) {
        // Registers through onNavResult on each composition and forwards the result, possibly
        // null, unchanged.
        simpleDialogResult.onNavResult { result -> callback(result) }
    }
}
