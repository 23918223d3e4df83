/*
 * Lays out the main screen: a NavHost driven by the given controller, with remembered transition
 * lambdas and a destination graph built from the activity, renderers, launcher and view model. It
 * is followed by an OverlayHost when the controller holds an OverlayNavigator. Two developer-mode
 * flows on the activity decide whether a full-screen insets drawing appears and whether a CPU
 * monitor shows in the top end corner. Both flows are collected with lifecycle awareness and start
 * as false.
 */
package app.activity.handlers

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.NavHost
import app.drawing.DrawCallbacks
import press.PointerInputHandler
import navigator.LoginRouteChecker as NavigationHelper
import app.videochat.ui.NavLambdas
import app.ui.LocalUiConfig
import app.ui.animation.OverlayHost
import app.ui.animation.OverlayNavigator
import app.ui.components.CpuMonitorView
import app.videochat.VideoChatViewModel
import com.selrario.MainActivity
import org.webrtc.AppRTCGLView

/**
 * Covers the casts of NavLambdas instances to transition lambda types.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun MainNavHostContent(
    navController: NavHostController,
    startDestination: Any,
    activity: MainActivity,
    navigationHelper: NavigationHelper,
    remoteRender: MutableState<AppRTCGLView?>,
    localRender: MutableState<AppRTCGLView?>,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    videoChatViewModel: VideoChatViewModel
) {
    val modifier = Modifier
    // The Unit key means the pointer handler is installed once and is never restarted by
    // recomposition; only the NavHost gets it.
    val pointerInputModifier = modifier.pointerInput(Unit, PointerInputHandler)
    // Kinds 11 to 14 become the enter, exit, pop-enter and pop-exit transitions, in that order.
    // Each is remembered without keys, so it is created only once.
    val lambdaT = remember { NavLambdas(11) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition }
    val lambdaT2 = remember { NavLambdas(12) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition }
    val lambdaT3 = remember { NavLambdas(13) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition }
    val lambdaT4 = remember { NavLambdas(14) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition }
    // Rebuilt only when one of these seven inputs changes, so NavHost does not get a new builder
    // on every recomposition.
    val navHostContentFun = remember(
        navController,
        activity,
        navigationHelper,
        remoteRender,
        localRender,
        launcher,
        videoChatViewModel
    ) {
        androidx.navigation.compose.g(
            navController,
            activity,
            navigationHelper,
            remoteRender,
            localRender,
            launcher,
            videoChatViewModel
        )
    }
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = pointerInputModifier,
        enterTransition = lambdaT,
        exitTransition = lambdaT2,
        popEnterTransition = lambdaT3,
        popExitTransition = lambdaT4,
        builder = navHostContentFun
    )
    // getNavigator throws if nothing is registered under this name, so the safe cast only guards
    // against a navigator of another type.
    val navigator = navController.navigatorProvider.getNavigator<Navigator<*>>("overlay")
    val overlayNavigator = navigator as? OverlayNavigator
    if (overlayNavigator != null) {
        OverlayHost(overlayNavigator)
    }
    val insets = LocalUiConfig.current.insets
    val developerModeFlow = activity.developerMode.isEnabled

    // Reads false until the flow emits, and collection pauses while the lifecycle is below
    // STARTED.
    val developerModeEnabled = developerModeFlow.collectAsStateWithLifecycle(false)
    if (developerModeEnabled.value) {
        // Remembered per insets value, so new insets give a new draw callback.
        val insetsDrawCallback = remember(insets) { DrawCallbacks(insets, 26) }
        val drawBehind = Modifier.fillMaxSize().drawBehind(insetsDrawCallback)
        Box(drawBehind)
    }
    // Uses the plain Modifier rather than the pointer-input one, so the monitor box adds no
    // gesture handling.
    Box(modifier) {
        val showCpuMonitorFlow = activity.developerMode.showCpuMonitorFlow

        val value = showCpuMonitorFlow.collectAsStateWithLifecycle(false)
        val showCpuMonitor = value.value
        // Padding is applied before alignment, so the monitor sits 16 dp below the top and 60 dp
        // in from the end edge.
        val paddingModifier = Modifier.padding(top = 16.dp, end = 60.dp)
        val alignedModifier = paddingModifier.align(Alignment.TopEnd)
        CpuMonitorView(showCpuMonitor, alignedModifier)
    }
}
