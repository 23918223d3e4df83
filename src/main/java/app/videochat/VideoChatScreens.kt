/*
 * Builds the video chat screen, where a modal side drawer can host countries, rules or settings
 * screens over the call content. videoChatScreen collects the view model's UI state and shows a
 * temporary snapshot in its place when one tops the overlay list. It also owns the drawer state,
 * the item to show in the drawer, and the snackbar host. ObserveEvents routes view-model events
 * and dialog results. When drawer navigation is enabled, a drawer destination first sets the item
 * and then opens the drawer, and closing the drawer clears the item again.
 */
@file:JvmName("VideoChatScreens")

package app.videochat

import androidx.activity.compose.LocalActivity
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import dialog.ChatActions
import com.selrario.features.settings.SettingsScreenDestination
import com.selrario.features.webinfo.WebViewScreenDestination
import app.countries.CountriesScreen
import kotlinx.coroutines.launch
import navigator.VideoChatScreenState as DrawerItem
import navigator.VideoChatDrawerNavigatorImpl as DrawerNavigatingContentSlot
import navigator.SharedResultDialogNavigator
import org.webrtc.AppRTCGLView
import app.ui.theme.DrawerScrimColor
import app.ui.event.AreYouThere as UiStateSnapshot
import app.ui.event.UiEvent
import app.ui.WindowUtils
import app.videochat.ui.NavigationToolbar
import app.ui.DrawerWidth
import app.ui.LocalDimensions
import app.ui.LocalThemeParams
import app.ui.ObserveAsEvents
import app.ui.findActivity
import app.ui.isCompactScreen
import app.ui.isCompactWindow
import app.ui.isDrawerNavigationEnabled
import app.videochat.VideoChatView as ContentSlot
import app.videochat.VideoChatViewModel as BaseViewModel
import webinfo.WebInfoScreen
import webinfo.WebPage

/**
 * Renders the drawer panel for one item; every branch's close callback launches
 * drawerState.close() in a remembered scope, and a null item renders nothing, which is the state
 * whenever the drawer is closed. The settings branch creates its nav controller inside the when
 * branch, so its back stack is remembered only while SETTINGS stays selected and starts fresh on
 * the next opening.
 */
@Composable
fun DrawerContent(
    item: DrawerItem?,
    drawerState: DrawerState,
    viewModel: BaseViewModel,
    actions: ChatActions,
    content: ContentSlot
) {
    val activity = LocalActivity.current
    val scope = rememberCoroutineScope()
    val isCompact = isCompactWindow()
    // clipToBounds stops child screens from drawing past the fixed drawer width during
    // transitions.
    Box(modifier = Modifier.fillMaxHeight().width(DrawerWidth).clipToBounds()) {
        when (item) {
            DrawerItem.COUNTRIES ->
                CountriesScreen(
                    sendEvent = { scope.launch { drawerState.close() } },
                    showBackArrow = isCompact
                )
            DrawerItem.RULES ->
                WebInfoScreen(
                    WebViewScreenDestination(WebPage.RULES),
                    null,
                    { scope.launch { drawerState.close() } },
                    isCompact,
                    applyInsets = false
                )
            DrawerItem.SETTINGS -> {
                val navController = rememberNavController()
                NavHost(
                    navController = navController,
                    startDestination = SettingsScreenDestination,
                    enterTransition = { EnterTransition.None },
                    exitTransition = { ExitTransition.None },
                    popEnterTransition = { EnterTransition.None },
                    popExitTransition = { ExitTransition.None }
                ) {
                    // The builder returned by VideoChatNavGraph is applied to this NavHost's graph
                    // scope, sharing the drawer's state and close scope with the settings
                    // destinations.
                    VideoChatNavGraph(content, navController, actions, activity, viewModel, scope, drawerState, isCompact)(this)
                }
                // On compact windows the toolbar sits below the system bar inset
                val toolbarPadding = if (isCompact) LocalDimensions.current.insets.top else 8.dp
                val toolbarModifier = Modifier.padding(top = toolbarPadding).fillMaxWidth()
                // Declared after the NavHost inside the Box, so the toolbar is drawn on top of the
                // navigated screens.
                NavigationToolbar(
                    navController = navController,
                    modifier = toolbarModifier,
                    closeCallback = { scope.launch { drawerState.close() } }
                )
            }
            null -> {}
        }
    }
}

/**
 * Forwards each item of viewModel.events to UiEventEffect together with the keyboard, focus,
 * snackbar and context it may act on. It also hands simple-dialog results from the content to the
 * navigator's current callback; when no callback is set, the result is dropped.
 */
@Composable
fun ObserveEvents(
    viewModel: BaseViewModel,
    content: ContentSlot,
    dialogNavigator: SharedResultDialogNavigator,
    snackbarHostState: SnackbarHostState
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    ObserveAsEvents(viewModel.events, content) { event ->
        UiEventEffect(event as UiEvent, content, keyboardController, focusManager, snackbarHostState, context)
    }
    content.OnSimpleDialogResult { result ->
        dialogNavigator.resultCallback?.invoke(result)
    }
}

/**
 * Entry composable of the call screen that wires state collection, effects, drawer and snackbars;
 * the view model receives the video views before anything reads them.
 */
@Composable
fun videoChatScreen(
    remoteVideoView: AppRTCGLView? = null,
    localVideoView: AppRTCGLView?,
    content: ContentSlot,
    viewModel: BaseViewModel
) {
    // Re-attaches whenever either view instance changes, including to or from null.
    LaunchedEffect(localVideoView, remoteVideoView) {
        viewModel.attachVideoViews(localVideoView, remoteVideoView)
    }
    val uiState by viewModel.uiState.state.collectAsStateWithLifecycle()
    // A snapshot on top of the history is shown instead, keeping the current history
    val lastEntry = uiState.streamOverlays.lastOrNull()
    // Example: overlays [A, S] where S is a snapshot renders S.tempState but with overlays [A, S],
    // so the overlay list stays current while the rest comes from the snapshot.
    val screenState = if (lastEntry is UiStateSnapshot) {
        lastEntry.tempState.copy(streamOverlays = uiState.streamOverlays)
    } else {
        uiState
    }
    val themeParams = LocalThemeParams.current
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val activity = context.findActivity()
    val snackbarHostState = remember { SnackbarHostState() }
    val listState = rememberLazyListState()
    val isCompact = isCompactScreen()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val drawerItemState = rememberSaveable { mutableStateOf<DrawerItem?>(null) }
    val drawerNavigationEnabled = isDrawerNavigationEnabled()
    // Runs after every successful composition, so status bar icon contrast follows theme switches.
    SideEffect {
        WindowUtils.setLightStatusBars(activity, !themeParams.isDarkMode)
    }
    // Restarts, cancelling the previous run, each time startButtonEnabled flips.
    LaunchedEffect(screenState.startButtonEnabled) {
        SnackbarTimeoutEffect(screenState, snackbarHostState, context)
    }
    LaunchedEffect(drawerState.isOpen) {
        // Clearing the item once the drawer is closed lets the next drawer destination open with
        // its own content.
        if (!drawerState.isOpen) {
            drawerItemState.value = null
        }
    }
    // Keyed on targetValue rather than the current value, so system bars react as soon as an open
    // or close animation starts.
    LaunchedEffect(drawerState.targetValue, isCompact) {
        SystemBarsEffect(activity, isCompact, drawerState)
    }
    // With drawer navigation, drawer destinations open in the drawer instead of the main content
    val dialogContent = remember(drawerNavigationEnabled) {
        // The item is set before the open animation is launched, so the drawer already holds its
        // screen while sliding in.
        if (drawerNavigationEnabled) {
            DrawerNavigatingContentSlot(content) { item ->
                drawerItemState.value = item
                scope.launch { drawerState.open() }
            }
        } else {
            content
        }
    }
    // Remembered without a key, so it keeps wrapping the first content instance it saw.
    val dialogNavigator = remember { SharedResultDialogNavigator(content) }
    ObserveEvents(
        viewModel = viewModel,
        content = dialogContent,
        dialogNavigator = dialogNavigator,
        snackbarHostState = snackbarHostState
    )
    Box(modifier = Modifier.fillMaxSize()) {
        // Gestures are enabled only while open: the drawer can be swiped shut but only opened
        // through navigation.
        ModalNavigationDrawer(
            drawerContent = {
                DrawerContent(drawerItemState.value, drawerState, viewModel, dialogNavigator, content)
            },
            drawerState = drawerState,
            gesturesEnabled = drawerState.isOpen,
            scrimColor = DrawerScrimColor
        ) {
            // VideoChatContent yields a composable function that is invoked here as the drawer's
            // main content.
            VideoChatContent(screenState, isCompact, localVideoView, remoteVideoView, listState, viewModel)()
        }
        // Placed after the drawer in the Box so snackbars show above the drawer and its scrim,
        // lifted past the bottom inset plus 8dp.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = LocalDimensions.current.insets.bottom)
                .padding(8.dp),
            snackbar = { data -> Snackbar(data) }
        )
    }
}
