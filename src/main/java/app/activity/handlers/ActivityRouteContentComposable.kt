/*
 * Renders the video chat screen for one navigation destination. Each call reads the two current
 * renderer views from their state holders and gets a dialog-result state tied to the back stack
 * entry. It then builds a navigator around the nav controller, activity and result launcher, and
 * composes videoChatScreen with the stored view model. The views are read from MutableState during
 * composition, so a change to either holder recomposes this content.
 */
package app.activity.handlers

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation.DialogResultState
import app.videochat.VideoChatViewModel
import app.videochat.videoChatScreen
import com.selrario.MainActivity
import modifiers.InteractionModifiers
import navigator.VideoChatNavigatorImpl
import org.webrtc.AppRTCGLView

/**
 * Its function type matches the content signature of a composable navigation destination, so one
 * instance can serve as that route's content while holding the objects the screen needs.
 */
public class ActivityRouteContentComposable(
    @JvmField public val firstView: MutableState<AppRTCGLView?>,
    @JvmField public val secondView: MutableState<AppRTCGLView?>,
    @JvmField public val navController: NavHostController,
    @JvmField public val activity: MainActivity,
    @JvmField public val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    @JvmField public val chatViewModel: VideoChatViewModel) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(`$this$composable`: AnimatedContentScope, backStackEntry: NavBackStackEntry, `$composer`: Composer, `$changed`: Int) {
        // Trace events start only while a composition trace is recording, and the end call below
        // has the same guard, so every start stays paired with an end.
        if (isTraceInProgress()) {
            traceEventStart(-1393501957, `$changed`, -1, "com.selrario.MainActivityContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivityContent.kt:128)");
        }

        val firstView: AppRTCGLView? = this.firstView.value;
        val secondView: AppRTCGLView? = this.secondView.value;
        `$composer`.startReplaceGroup(-1163833492);
        // The shift and mask pass on only the back stack entry's change bits: bits 4 to 6 of
        // $changed move down to bits 1 to 3, and 14 (binary 1110) keeps just those three.
        val dialogResultNavigator: DialogResultState = InteractionModifiers.rememberDialogResultState(backStackEntry, `$composer`, `$changed` shr 3 and 14);
        `$composer`.endReplaceGroup();
        // The activity fills two separate parameters of VideoChatNavigatorImpl. The navigator is
        // rebuilt on each composition.
        // A composable lambda compiles to a (Composer, Int) function, so it runs in this composition.
        val navigator = VideoChatNavigatorImpl(this.navController, dialogResultNavigator, this.activity, this.launcher, this.activity)
        val chatViewModel: VideoChatViewModel = this.chatViewModel
        // The lambda captures the local copies read above, so the screen gets the view values as
        // they were at this composition.
        val content: @Composable () -> Unit = { videoChatScreen(firstView, secondView, navigator, chatViewModel) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(`$composer`, 0);
        if (isTraceInProgress()) {
            traceEventEnd();
        }
    }
}
