/*
 * Renders a one-line toolbar title for a navigation entry. The entry's route picks a string
 * resource: settings and languages match their class names exactly, and web view routes match by
 * prefix, with the typed route's page type index choosing privacy or rules text. Any other route,
 * or a null route, gives an empty title. The colour follows highlight, and the font size steps
 * between 20 and 24 sp to fit.
 */
package app.videochat.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.ui.theme.AppFontFamily
import app.ui.theme.AccentColors
import com.selrario.features.language.LanguagesScreenDestination
import com.selrario.features.settings.SettingsScreenDestination
import com.selrario.features.webinfo.WebViewScreenDestination
import webinfo.WebPage

class NavigationToolbarTitle(private val highlight: Boolean) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Exact equality with the destination class's qualified name; any other route string falls
        // through to the else branch.
        val titleRes = when (entry.destination.route) {
            SettingsScreenDestination::class.java.name -> R.string.title_s
            LanguagesScreenDestination::class.java.name -> R.string.choose_lang
            else -> {
                entry.destination.route?.run {
                    // A prefix test with case kept, so a route that adds text after the class name
                    // still matches here.
                    if (startsWith("com.selrario.features.webinfo.WebViewScreenDestination", false))
                        // pageTypeIndex indexes WebPage.entries directly; index 0 picks the first
                        // declared entry, and an index outside the entries range throws.
                        when (WebPage.entries[entry.toRoute<WebViewScreenDestination>().pageTypeIndex]) {
                            WebPage.PRIVACY -> R.string.privacy_policy
                            WebPage.RULES -> R.string.rules_screen_name
                        }
                    else null
                }
            }
        }
        // stringResource is composable, so the lookup runs during composition; a null resource id
        // yields an empty string.
        val title = titleRes?.run { stringResource(this) } ?: ""
        val c = if (highlight) AccentColors.active else AccentColors.inactive
        val style = TextStyle(
            color = c,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamily.fontFamily
        )
        val maxFontSize = 24.sp
        val minFontSize = 20.sp
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp), contentAlignment = Alignment.Center
        ) {
            // StepBased auto-size tries sizes from 24 sp down to 20 sp. If the title still doesn't
            // fit on one line within the 44 dp side padding, it is cut with an ellipsis.
            BasicText(
                title,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 44.dp),
                style = style,
                autoSize = TextAutoSize.StepBased(
                    minFontSize, maxFontSize,
                ), overflow = TextOverflow.Ellipsis, maxLines = 1,
            )
        }//box
    }
}//NavigationToolbarTitle
