/*
 * Renders the settings screen inside the drawer. The settings destination builds it from the nav
 * graph's arguments. Its navigator sends profile, ban and update dialogs to VideoChatView methods
 * and carries the chat dialog callbacks and an overlay callback built from the view model, scope
 * and drawer state.
 */
package app.videochat

import dialog.ChatActions
import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.settings.SettingsScreen
import app.ui.animation.OverlayLambda
import kotlinx.coroutines.CoroutineScope
import mvi.BaseViewModel
import navigator.SettingsComposeNavigatorImpl

class DrawerContentLambda(
    private val navigator: VideoChatView,
    private val navController: NavHostController,
    private val dialogCallbacks: ChatActions,
    private val activity: Activity?,
    private val viewModel: BaseViewModel<*, *>,
    private val coroutineScope: CoroutineScope,
    private val drawerState: DrawerState,
    private val isDeveloperMode: Boolean
) {

    /**
     * Accepts the scope and back-stack entry that the composable builder passes; neither is read.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A new navigator is built on every recomposition. isDrawer = true tells the screen it is
        // hosted in the drawer.
        SettingsScreen(
            SettingsComposeNavigatorImpl(
                navController,
                navigator::showCompleteProfileDialog,
                navigator::showBabDialog,
                navigator::showUpdateAppDialog,
                dialogCallbacks,
                activity,
                OverlayLambda(viewModel, 12, coroutineScope, drawerState) as (Int?) -> Unit
            ),
            isDeveloperMode,
            isDrawer = true
        )
    }
}
