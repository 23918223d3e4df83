/*
 * Applies the app's Material theme and logs screen details for diagnostics. AppTheme always uses
 * DarkColorScheme with AppTypography, whatever the system setting. logScreenInfo gathers insets
 * and cutout data from composition locals, the orientation from the configuration and the
 * navigation mode from a system resource, then writes each to Logger.
 */
package app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.ui.CompositionLocals
import app.ui.ScreenLayouts
import logging.Logger

/**
 * Only primary and secondary are set; every other role keeps darkColorScheme's defaults.
 */
val DarkColorScheme = darkColorScheme(
   primary = SchemeColors.primary,
   secondary = SchemeColors.secondary
)

@Composable
fun AppTheme(
  content: @Composable () -> Unit
) {
  MaterialTheme(
    colorScheme = DarkColorScheme,
    typography = AppTypography.typography,
    content = content
  )
}

@Composable
fun logScreenInfo() {
  val info = CompositionLocals.localSecond.current
  val insets = info.insets
  val ignoringVisibility = info.insetsIgnoringVisibility
  val orientation = LocalConfiguration.current.orientation
  val cutoutInfo = CompositionLocals.localThird.current
  Logger.log("Visible insets: " + insets)
  Logger.log("Ignoring visibility insets: " + ignoringVisibility)
  val screenType = if (ScreenLayouts.isMobile()) "Mobile" else "Tablet"
  // Any orientation other than portrait, including an undefined one, is logged as landscape.
  val mode =
    if (orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) "portrait" else "landscape"
  Logger.log("$screenType: $mode")
  // Navigation mode 0 is three-button navigation; a missing system resource also counts as three-button.
  val res = LocalContext.current.resources
  val id = res.getIdentifier("config_navBarInteractionMode", "integer", "android")
  val isThreeButtonNav = id == 0 || res.getInteger(id) == 0
  Logger.log("isThreeButtonNavigation: $isThreeButtonNav")
  Logger.log("cutoutInfo: $cutoutInfo")
}
