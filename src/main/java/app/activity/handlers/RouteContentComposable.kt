/*
 * Renders the login screen for one navigation destination. It remembers a single DispatchAction
 * built from the activity and login navigator and rebuilds it only when either instance changes.
 * The action and the nav controller go into a WebInfoNavigatorImpl that LoginScreen receives. That
 * navigator wrapper is created anew on each composition, while the action keeps its identity
 * between compositions.
 */
package app.activity.handlers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.dispatch.DispatchAction
import app.login.LoginScreen
import com.selrario.MainActivity
import navigator.LoginRouteChecker
import navigator.WebInfoNavigatorImpl

public class RouteContentComposable(
    @JvmField public val navController: NavHostController,
    @JvmField public val activity: MainActivity,
    @JvmField public val loginNavigator: LoginRouteChecker) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(`$this$composable`: AnimatedContentScope, it: NavBackStackEntry, `$composer`: Composer, `$changed`: Int) {
        if (isTraceInProgress()) {
            traceEventStart(-1542419886, `$changed`, -1, "com.selrario.MainActivityContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivityContent.kt:115)");
        }

        `$composer`.startReplaceGroup(829224329);
        val activity: MainActivity = this.activity
        // changedInstance compares by identity with the instance stored last time. The
        // non-short-circuit or makes both checks run, so each one records its current instance on
        // every composition.
        val activityChanged: Boolean = `$composer`.changedInstance(activity);
        val loginNavigator: LoginRouteChecker = this.loginNavigator
        val invalid: Boolean = activityChanged or `$composer`.changedInstance(loginNavigator);
        var remembered: Any? = `$composer`.rememberedValue();
        // Composer.Empty marks a slot that has never held a value, so the first composition always
        // creates the action.
        if (invalid || remembered == Composer.Empty) {
            remembered = DispatchAction(21, activity, loginNavigator);
            `$composer`.updateRememberedValue(remembered);
        }

        @Suppress("UNCHECKED_CAST")
        val onAction: () -> Unit = remembered as () -> Unit;
        `$composer`.endReplaceGroup();
        // A composable lambda compiles to a (Composer, Int) function: invoking it as one runs
        // LoginScreen in this composition with the view model at its default.
        val navController: NavHostController = this.navController
        val content: @Composable () -> Unit = { LoginScreen(WebInfoNavigatorImpl(navController, onAction)) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(`$composer`, 0);
        if (isTraceInProgress()) {
            traceEventEnd();
        }
    }
}
