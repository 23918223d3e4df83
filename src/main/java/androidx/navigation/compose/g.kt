package androidx.navigation.compose

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.activity.handlers.ActivityRouteContentComposable
import app.activity.handlers.RouteContentComposable
import app.activity.handlers.UpdateAppDialogRoute
import app.settings.ActivityDialogEntry
import app.settings.DialogEntryContent
import app.ui.components.NavContentLambda
import app.videochat.VideoChatViewModel
import com.selrario.MainActivity
import com.selrario.core.ui.components.dialog.SimpleDialogDestination
import com.selrario.features.completeprofile.CompleteProfileDialogDestination
import com.selrario.features.fenterio.FenteRioDestination
import com.selrario.features.login.LoginScreenDestination
import com.selrario.features.updateapp.UpdateAppDialogDestination
import com.selrario.features.videochat.VideoChatScreenDestination
import com.selrario.features.webinfo.WebViewScreenDestination
import navigator.LoginRouteChecker
import org.webrtc.AppRTCGLView

/**
 * The graph of MainActivity's NavHost (see MainNavHostContent): the login and video-chat screens,
 * the web pages, and the dialogs the activity's navigators open over them (update app, complete
 * profile, simple dialogs and the ban notice).
 */
class g(
    private val navController: NavHostController,
    private val activity: MainActivity,
    private val navigationHelper: LoginRouteChecker,
    private val remoteRender: MutableState<AppRTCGLView?>,
    private val localRender: MutableState<AppRTCGLView?>,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val videoChatViewModel: VideoChatViewModel,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        // The screen bodies are the activity's content lambdas, called with the current composer
        // as their compiled form takes it.
        builder.composable<LoginScreenDestination> { entry ->
            RouteContentComposable(navController, activity, navigationHelper)
                .invoke(this, entry, currentComposer, 0)
        }
        builder.composable<VideoChatScreenDestination> { entry ->
            ActivityRouteContentComposable(remoteRender, localRender, navController, activity, launcher, videoChatViewModel)
                .invoke(this, entry, currentComposer, 0)
        }
        // Web pages open over the login screen (privacy policy and rules) and pop back to it.
        builder.composable<WebViewScreenDestination> { entry ->
            NavContentLambda(navController, 1).invoke(this, entry)
        }
        builder.dialog<UpdateAppDialogDestination> { entry ->
            UpdateAppDialogRoute(entry)
        }
        builder.dialog<SimpleDialogDestination> { entry ->
            DialogEntryContent(navController, 0).invoke(entry)
        }
        // The dialog draws its own full-screen scrim and card: its window takes the screen's width
        // at once, rather than a platform dialog's, which measured the card 320dp wide first on
        // every layout and kept its pages' size animation from settling (their right part cut off).
        builder.dialog<CompleteProfileDialogDestination>(dialogProperties = DialogProperties(usePlatformDefaultWidth = false)) { entry ->
            DialogEntryContent(navController, 1).invoke(entry)
        }
        // The ban notice needs the MainActivity, which ActivityDialogEntry's default case takes.
        builder.dialog<FenteRioDestination> { entry ->
            ActivityDialogEntry(navController, 3, activity).invoke(entry)
        }
    }
}
