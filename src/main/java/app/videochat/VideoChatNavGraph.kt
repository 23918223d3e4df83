/*
 * When invoked as the builder lambda, it registers three drawer destinations on the navigation
 * graph: settings, languages and web view. Each destination composes a content object built from
 * the constructor arguments. It passes that object the animated scope and the back-stack entry the
 * composable builder supplies.
 */
package app.videochat

import dialog.ChatActions
import android.app.Activity
import androidx.compose.material3.DrawerState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.selrario.features.language.LanguagesScreenDestination
import com.selrario.features.settings.SettingsScreenDestination
import com.selrario.features.webinfo.WebViewScreenDestination
import kotlinx.coroutines.CoroutineScope
import mvi.BaseViewModel

class VideoChatNavGraph(
    private val navigator: VideoChatView,
    private val navController: NavHostController,
    private val dialogCallbacks: ChatActions,
    private val activity: Activity?,
    private val viewModel: BaseViewModel<*, *>,
    private val coroutineScope: CoroutineScope,
    private val drawerState: DrawerState,
    private val isDeveloperMode: Boolean
) : (NavGraphBuilder) -> Unit {

    /**
     * Content objects are created each time their destination composes, not once per graph.
     */
    override fun invoke(builder: NavGraphBuilder) {
        // Only settings receives the view model, the dialog navigator and the activity, all
        // through DrawerContentLambda.
        builder.composable<SettingsScreenDestination> {
            DrawerContentLambda(
                navigator,
                navController,
                dialogCallbacks,
                activity,
                viewModel,
                coroutineScope,
                drawerState,
                isDeveloperMode
            )(this, it)
        }
        builder.composable<LanguagesScreenDestination> {
            // Back pops this screen and a chosen language closes the drawer (DrawerBackAction).
            NavDestinationContent(isDeveloperMode, navController, coroutineScope, drawerState)(this, it)
        }

        // The same four values go in a different order, so Kotlin picks a different
        // NavDestinationContent constructor from the one languages uses.
        builder.composable<WebViewScreenDestination> {
            NavDestinationContent(navController, coroutineScope, drawerState, isDeveloperMode)(this, it)
        }
    }
}
