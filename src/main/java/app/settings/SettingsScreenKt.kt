/*
 * Builds the settings screen by connecting the view model to the UI. One-off events from the view
 * model's eventFlow go to a SettingsEffectCollector, while ongoing state comes from stateFlow and
 * is rendered by SettingsContent. User input, back presses and navigator events all go back to the
 * view model through handleAction. A remembered showDialog flag is shared between the collector,
 * which sets it, and the dialog shown here, which clears it on dismiss.
 */
package app.settings

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.settings.dialog.AllButtonsDialog
import app.settings.dialog.SettingsContent
import app.ui.findActivity
import app.videochat.action.BackPressedAction
import app.ui.LocalFirst as localFirst
import settings.SettingsNavigator

@Composable
fun SettingsScreen(
    navigator: SettingsNavigator,
    showHeader: Boolean = true,
    isDrawer: Boolean = false,
    viewModel: VideoChatViewModel = hiltViewModel(),
    isCompact: Boolean = false
) {
    val showDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val activity = context.findActivity()
    val theme = localFirst.current
    val isDark = theme.isDarkMode
    // Event effect
    val effectFlow = viewModel.eventFlow
    val owner = LocalLifecycleOwner.current
    // Keyed on navigator and context, so a new collector is built only when one of them changes;
    // the same showDialog state is passed each time.
    val collector = remember(navigator, context) {
        SettingsEffectCollector(navigator, context, showDialog)
    }
    LaunchedEffect(Unit) {
        // Collection stops when the lifecycle drops below STARTED and starts again on return, so
        // events are handled only while the screen is started.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            effectFlow.collect { collector(it) }
        }
    }
    //BackPressed
    BackHandler { viewModel.handleAction(BackPressedAction) }
    //ProfileEvent handler
    navigator.observe { event ->
        viewModel.handleAction(ProfileEventAction(event))
    }
    //State
    val uiState by viewModel.stateFlow.collectAsStateWithLifecycle()
    // Runs after every successful composition, so the bar colours follow theme changes; dark mode
    // takes priority over the drawer colour, and nothing is set when no activity is found.
    SideEffect {
        activity?.let {
            it.window.statusBarColor =
                (if (isDark) 0xff1b1d1d else if (isDrawer) 0xfff2f2f2 else 0xffffffff).toInt()
            it.window.navigationBarColor =
                (if (isDark) 0xff1b1d1d else if (isDrawer) 0xfff2f2f2 else 0xffffffff).toInt()
        }
    }
    SettingsContent(uiState, showHeader, isCompact, actionListener = { viewModel.handleAction(it) })
    if (showDialog.value)
        AllButtonsDialog { showDialog.value = false }
}
