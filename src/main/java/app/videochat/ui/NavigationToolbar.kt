/*
 * Draws a navigation toolbar that follows the back stack: it animates a title between entries and
 * shows a back button and a close button. The visible entries flow is collected into state, and
 * its last entry seeds a seekable transition that animates to each new top entry. The target
 * entry's route sets a target opacity. That opacity is animated and applied to the back button,
 * which fades and accepts clicks only at full opacity. Nothing is drawn while the visible entries
 * list is empty.
 */
package app.videochat.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.rememberTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.ComposeNavigator
import app.ui.LocalThemeSettings
import app.ui.components.ActionButton
import app.ui.theme.ToolbarColors
import app.ui.AnimationSpecs.tweenWithDuration
import com.selrario.features.language.LanguagesScreenDestination
import com.selrario.features.settings.SettingsScreenDestination

@Composable
fun NavigationToolbar(
    navController: NavHostController,
    modifier: Modifier,
    closeCallback: () -> Unit
) {
    val isDarkMode = LocalThemeSettings.current.isDarkMode

    val backgroundColor = if (isDarkMode) ToolbarColors.selected
    else ToolbarColors.unselected

    val visibleEntries = navController.visibleEntries.collectAsState()
    val entries = remember { derivedStateOf { visibleEntries.value } }
    // The safe cast leaves navigator null when the navigator registered as "composable" is not a
    // ComposeNavigator; the value is passed on to the transition spec.
    val navigator = navController.navigatorProvider.getNavigator<Navigator<*>>("composable") as? ComposeNavigator

    // Null when no entries are visible, in which case the let block is skipped and the toolbar
    // renders nothing.
    val currentBackStackEntry = entries.value.lastOrNull()

    currentBackStackEntry?.let { initialState ->
        val transitionState = remember { SeekableTransitionState(initialState) }
        val transition = rememberTransition(transitionState, "entry")

        // Keyed on the entry, so each new top entry cancels the previous launch and animates the
        // seekable state toward the new one.
        LaunchedEffect(initialState) {
            transitionState.animateTo(initialState)
        }

        val targetEntry = transition.targetState

        // Only the languages route and routes starting with the web view class name give 1; every
        // other route gives 0. The prefix match is case-sensitive and also accepts routes that
        // carry extra text after the class name.
        val targetEntryOpacity = when {
            targetEntry.destination.route == SettingsScreenDestination::class.java.name -> 0.0f
            targetEntry.destination.route == LanguagesScreenDestination::class.java.name -> 1.0f
            targetEntry.destination.route?.startsWith("com.selrario.features.webinfo.WebViewScreenDestination", false) == true -> 1f
            else -> 0.0f
        }

        transition.AnimatedContent(
            modifier = modifier,
            contentKey = { it },
            transitionSpec = { navigationTransition(navigator, entries) },
            content = { entry -> NavigationToolbarTitle(isDarkMode)(this, entry) })

        // Example: going from a web view entry to the settings entry moves the target from 1 to 0,
        // so the back button fades out and turns non-interactive as soon as the value drops below
        // 1.
        val titleOpacity: Float by animateFloatAsState(
            targetValue = targetEntryOpacity,
            animationSpec = tweenWithDuration(156),
        )

        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center,
        ) {
            // Strict equality makes the back button clickable only once the fade has fully settled
            // at 1, so it ignores clicks while partly visible.
            val interactive = titleOpacity == 1f

            val iconColor = if (isDarkMode) Color.White else Color.Unspecified

            // Popping changes the visible entries flow, which recomposes this toolbar with a new
            // top entry and starts the next transition.
            ActionButton(
                onClick = { navController.popBackStack() },
                icon = R.drawable.arrow_left,
                interactive = interactive,
                backgroundColor = backgroundColor,
                iconColor = iconColor,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(48.dp)
                    .graphicsLayer {
                        // Alpha set in graphicsLayer affects only drawing, so the button keeps its
                        // 48 dp slot in the layout even when fully transparent.
                        alpha = titleOpacity
                    }
            )

            // The close button has no opacity or interactive setting, so it stays visible and
            // clickable on every destination.
            ActionButton(
                onClick = closeCallback,
                icon = R.drawable.x,
                modifier = Modifier.align(Alignment.CenterEnd).size(48.dp),
                backgroundColor = backgroundColor,
                iconColor = iconColor
            )
        }
    }
}
