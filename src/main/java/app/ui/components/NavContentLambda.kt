/*
 * Returns one of two composable bodies, chosen by kind; each casts the untyped captured value and
 * argument to the types it needs.
 */
package app.ui.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextStyle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import webinfo.WebInfoScreen
import com.selrario.features.webinfo.WebViewScreenDestination

fun NavContentLambda(captured: Any, kind: Int): @Composable AnimatedContentScope.(Any?) -> Unit =
    when (kind) {
        // Kind 0 needs a Char argument and a TextStyle in captured; any other types throw
        // ClassCastException.
        0 -> { param2 ->
            Text(
                text = (param2 as Char).toString(),
                style = captured as TextStyle
            )
        }
        else -> { param2 ->
            val navBackStackEntry = param2 as NavBackStackEntry
            // Every other kind decodes the back stack entry's route into a
            // WebViewScreenDestination and uses captured as the NavHostController.
            val subDestination = navBackStackEntry.toRoute<WebViewScreenDestination>()
            val navController = captured as NavHostController
            // Keyed on the controller, the same back callback survives recompositions until the
            // controller changes.
            val onBack: () -> Unit = remember(navController) {
                {
                    navController.popBackStack()
                }
            }
            WebInfoScreen(
                subDestination,
                onBack
            )
        }
    }
