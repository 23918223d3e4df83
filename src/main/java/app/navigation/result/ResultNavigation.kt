package app.navigation.result

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.navigation.DialogResultState
import app.navigation.ResultBackNavigator
import com.selrario.core.ui.components.dialog.SimpleDialogDestination

/** The key under which a dialog of [destination] leaves its answer. */
fun resultKey(destination: Class<*>): String = "${destination.name}@result"

/** The key flagging that a dialog of [destination] closed without an answer. */
fun pendingKey(destination: Class<*>): String = "${destination.name}@pending"

/**
 * A [ResultBackNavigator] for a dialog of type [destination] answering with [resultType]. The keys
 * depend on the destination alone, so a recipient needs only the dialog type.
 */
@Composable
fun rememberResultBackNavigator(
    destination: Class<*>,
    @Suppress("UNUSED_PARAMETER") resultType: Class<*>,
    navController: NavController,
): ResultBackNavigator = remember(navController, destination) {
    ResultBackNavigator(navController, resultKey(destination), pendingKey(destination))
}

/**
 * The [DialogResultState] through which [entry] receives the answers of the simple dialogs it
 * opens.
 */
@Composable
fun rememberResultRecipient(entry: NavBackStackEntry): DialogResultState = remember(entry) {
    val destination = SimpleDialogDestination::class.java
    DialogResultState(entry, resultKey(destination), pendingKey(destination))
}
