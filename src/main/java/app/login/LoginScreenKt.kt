/*
 * Renders the login screen: it collects the view model's state, shows a centered image until the
 * insets are initialized, then lays out a modal navigation drawer around the view model's content,
 * with a snackbar host at the bottom. One-off events from the view model go through ObserveEvents
 * to handleLoginEvent, which passes each one to a SnackbarEffect built from the actions, the
 * snackbar host and the context. When drawer navigation is enabled, the caller's actions are
 * wrapped in a ForwardingCallback with a DrawerCallback. That callback shares the coroutine scope,
 * drawer state and last-closed holder with the drawer content.
 */
@file:JvmName("LoginScreenKt")

package app.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import android.content.Context
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.login.WebInfoNavigator as ActionControls
import app.ui.BaseViewModel
import app.ui.CompositionLocals
import app.ui.ObserveAsEvents
import app.ui.ScreenLayouts
import app.ui.findActivity
import app.ui.noRippleClickable
import app.ui.animation.StatusBarAppearance
import app.ui.components.ContentLambda
import navigator.ForwardingCallback
import app.ui.theme.AccentColors
import app.ui.theme.AppColors
import kotlinx.coroutines.launch

@Composable
fun LoginScreen(
    actions: ActionControls,
    viewModel: BaseViewModel<LoginState, LoginAction, LoginEvent> = hiltViewModel<LoginViewModel>(),
) {
    val coroutineScope = rememberCoroutineScope()
    val state = viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val activity = context.findActivity()
    val snackbarHostState = remember { SnackbarHostState() }
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    // Starts as null and survives recomposition; the same holder goes to both DrawerCallback and
    // LoginDrawerContent, so both read and write one value.
    val lastClosedState = remember { mutableStateOf<Any?>(null) }
    val enabled = ScreenLayouts.isDrawerNavigationEnabled()
    // With drawer navigation, actions are routed through the drawer before reaching the caller
    val drawerActions = remember(enabled, actions) {
        if (enabled) {
            ForwardingCallback(actions, DrawerCallback(coroutineScope, lastClosedState, drawerState, 0))
        } else {
            actions
        }
    }
    // Events are handled with drawerActions, not the raw actions, so navigation caused by events
    // also goes through the drawer wrapper when it is enabled.
    ObserveEvents(viewModel, drawerActions, snackbarHostState)
    // SideEffect runs after every successful composition, so the status bar appearance is applied
    // again on each recomposition.
    SideEffect { StatusBarAppearance(activity, 1)() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.LoginBackground)
            .noRippleClickable {},
    ) {
        // Centered logo until the app is ready (skipped in previews)
        if (!CompositionLocals.localSecond.current.insets.isInitialized && !LocalInspectionMode.current) {
            Image(
                painter = painterResource(2131230982),
                contentDescription = null,
                modifier = Modifier
                    .size(288.dp)
                    .align(Alignment.Center),
            )
            // Box is inline, so this returns from LoginScreen itself. The drawer, the system-bar
            // effect and the snackbar host are not composed until the insets become initialized
            // and a later recomposition reaches them.
            return
        }
        // Keyed on targetValue, so the effect restarts as soon as the drawer starts moving toward
        // open or closed, not when the animation settles.
        LaunchedEffect(drawerState.targetValue) {
            SystemBarsEffect(activity, drawerState)()
        }
        // Gestures are enabled only while the drawer is open, so it can be swiped shut but not
        // swiped open.
        ModalNavigationDrawer(
            drawerContent = {
                LoginDrawerContent(coroutineScope, drawerState, lastClosedState)(currentComposer, 0)
            },
            drawerState = drawerState,
            gesturesEnabled = drawerState.isOpen,
            scrimColor = AccentColors.Scrim,
            content = {
                ContentLambda(3, viewModel, state)()
            },
        )
        // Composed after the drawer inside the Box, so snackbars draw above it; they are lifted by
        // the bottom inset plus 8dp.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = CompositionLocals.localSecond.current.insets.bottom)
                .padding(8.dp),
            snackbar = { data -> Snackbar(data) },
        )
    }
}

@Composable
fun ObserveEvents(
    viewModel: BaseViewModel<LoginState, LoginAction, LoginEvent>,
    actions: ActionControls,
    snackbarHostState: SnackbarHostState,
) {
    // The context is read here during composition because handleLoginEvent is a suspend function
    // and cannot read composition locals.
    val context = LocalContext.current
    ObserveAsEvents(
        flow = viewModel.events,
        key1 = actions,
        onEvent = { event -> handleLoginEvent(event, actions, snackbarHostState, context) },
    )
}

/**
 * Answers one event of the login view model on the screen (SnackbarEffect): a submitted login
 * (sent once Google sign-in has brought back a user) goes on to the chat through [actions].
 */
suspend fun handleLoginEvent(
    event: LoginEvent,
    actions: ActionControls,
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    // A new SnackbarEffect is built for each event from the same actions, host and context, then
    // invoked with the event.
    SnackbarEffect(actions, snackbarHostState, context)(event)
}
