/*
 * Builds the activity's Compose root. It wraps a VideoChatCallback in an activity-result launcher
 * and creates a NavController that also holds an OverlayNavigator. It hands a NavigationHelper to
 * the caller once, then renders MainNavHostContent inside AppTheme.
 */
package app.activity.handlers

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import navigator.LoginRouteChecker as NavigationHelper
import app.ui.theme.AppTheme
import app.ui.animation.OverlayNavigator
import app.videochat.ChatActionHandler as VideoChatCallback
import app.videochat.VideoChatViewModel
import com.selrario.MainActivity
import org.webrtc.AppRTCGLView

/**
 * Main Compose content for the activity
 * Sets up navigation and theme
 */
@Composable
fun MainActivityContent(
    activity: MainActivity,
    startDestination: Any,
    videoChatViewModel: VideoChatViewModel,
    localRender: MutableState<AppRTCGLView?>,
    remoteRender: MutableState<AppRTCGLView?>,
    navigationProvider: (NavigationHelper) -> Unit
) {
    // Keyed on the view model, so a new view model gets a new callback; otherwise the same
    // callback survives recomposition.
    val resultCallback = remember(videoChatViewModel) { VideoChatCallback(videoChatViewModel, 1) }
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        // The handler's kind 1 takes the ActivityResult; its Unit result is dropped.
        @Suppress("UNCHECKED_CAST") (resultCallback as (ActivityResult) -> Unit)
    )
    val overlayNavigator = remember { OverlayNavigator() }
    // MainNavHostContent looks up a navigator under the name overlay and renders OverlayHost only
    // if that navigator is an OverlayNavigator.
    val navController = rememberNavController(overlayNavigator)
    val navigationHelper = remember { NavigationHelper(activity, navController) }
    // Keyed on Unit, so the helper is handed out once when this content enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        navigationProvider(navigationHelper)
    }
    AppTheme {
        MainNavHostContent(
            navController,
            startDestination,
            activity,
            navigationHelper,
            remoteRender,
            localRender,
            launcher,
            videoChatViewModel
        )
    }
}
