/*
 * AppTheme collects window insets while the lifecycle is at least STARTED. It also gathers the
 * display cutout, the dark-mode flag and the chosen language, and exposes them to content through
 * composition locals plus an overridden LocalConfiguration. rememberCutoutInfo reads the cutout
 * rectangles at first composition and reads them again when orientation or screen size changes.
 * logScreenInfo reads those locals back, so it reflects AppTheme's values only when called within
 * its content.
 */
package app.ui.theme

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.CompositionLocals
import app.ui.CutoutInfo
import app.ui.ScreenLayouts
import app.ui.InsetsState
import app.ui.CompositionLocals.localFirst as LocalFirst
import app.ui.CompositionLocals.localSecond as LocalSecond
import app.ui.CompositionLocals.localThird as LocalThird
import app.ui.ThemeParams
import com.syvitra.SharedPreferencesManager
import java.util.Locale
import kotlinx.coroutines.flow.map
import logging.Logger

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Seeded with the current insets so the first composition has a value before the collector
    // runs.
    val insetsState = remember { mutableStateOf(InsetsState.insets.value) }
    val insetsFlow = InsetsState.insetsFlow
    val lifecycleOwner = LocalLifecycleOwner.current
    val minActiveState = Lifecycle.State.STARTED
    // Launched once for this composition. repeatOnLifecycle cancels collection below STARTED and
    // restarts it on return, so no insets are collected while the lifecycle is below STARTED.
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            insetsFlow.collect { insetsState.value = it }
        }
    }
    val cutoutState = remember { mutableStateOf(CutoutInfo()) }
    val view: View = LocalView.current
    val localContext = LocalContext.current
    var localConfiguration = LocalConfiguration.current
    // Reassigned on every recomposition, so the empty CutoutInfo() set above is replaced on the
    // first pass.
    cutoutState.value = rememberCutoutInfo()
    // Remembered so a single manager serves every recomposition.
    val sharedPreferencesManager = remember { SharedPreferencesManager(view.context) }
    // The stored flag is the initial value, so the theme is right before the flow first emits.
    val themeParams = sharedPreferencesManager.isdDarkModeFlow
        .map { ThemeParams(it) }
        .collectAsState(ThemeParams(sharedPreferencesManager.isdDarkMode))
    val lang = sharedPreferencesManager.currentLangFlow.collectAsState(sharedPreferencesManager.currentLang)
    // Skipped in inspection mode, so previews keep the ambient configuration and default locale.
    if (!LocalInspectionMode.current) {
        val currentLang = lang.value
        // Applies the selected language to the resources and to the provided configuration.
        localConfiguration = remember(localContext, localConfiguration, currentLang) {
            // "pt_BR" lowercases to ["pt", "br"], giving Locale("pt", "br"). A code with no
            // underscore uses langCode as given, e.g. "EN" gives Locale("EN"). With three or more
            // parts, only the first two are used.
            val parts = currentLang.langCode.lowercase().split('_')
            val locale =
                if (parts.size == 1) Locale(currentLang.langCode) else Locale(parts[0], parts[1])
            // Sets the process-wide default locale, which also affects formatting outside Compose.
            Locale.setDefault(locale)
            val resources = localContext.resources
            // Copies the configuration so the one held by resources is not edited directly.
            val conf = Configuration(resources.configuration)
            conf.setLocale(locale)
            conf.locale = locale
            // Updates the context's resources in place so their string lookups use the new locale.
            // conf is then provided as LocalConfiguration.
            localContext.resources.updateConfiguration(conf, localContext.resources.displayMetrics)
            conf
        }
    }
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleDefaults.rippleWhite,
        LocalFirst provides themeParams.value,
        LocalSecond provides insetsState.value,
        LocalThird provides cutoutState.value,
        LocalConfiguration provides localConfiguration,
    ) {
        content()
    }
}

@Composable
fun rememberCutoutInfo(): CutoutInfo {
    val view: View = LocalView.current
    // Remembered without keys, so this initial read happens once. A null rootWindowInsets or
    // cutout leaves the list empty.
    val map = remember {
        var init = emptyList<Rect>()
        // Display cutouts exist from API 28; below that, CutoutInfo stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.rootWindowInsets?.displayCutout?.boundingRects?.let {
                init = it
            }
        }
        mutableStateOf(CutoutInfo(init))
    }
    val configuration = LocalConfiguration.current
    val orientation = configuration.orientation
    val sw = configuration.screenWidthDp
    val sh = configuration.screenHeightDp
    // Rotation or a screen-size change relaunches this effect and reads the cutout again.
    LaunchedEffect(orientation, sw, sh) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return@LaunchedEffect
        val displayCutout = view.rootWindowInsets?.displayCutout
        // No cutout on the current insets gives an empty list.
        val rects = if(displayCutout == null) emptyList() else displayCutout.boundingRects
        map.value = CutoutInfo(rects)
    }
    return map.value
}

/**
 * The Material scheme of the dark theme: the brand blue as primary and the pale blue that reads on
 * navy as secondary; every other slot keeps the darkColorScheme defaults. (ThemeKt.kt, the other
 * copy of this file, names the two source colours SchemeColors.)
 */
val DarkColorScheme = darkColorScheme(
   primary = AccentColors.active,
   secondary = AccentColors.secondary
)

/**
 * Logs the insets, the screen type and orientation, the navigation mode and the cutout. This reads
 * composition locals, so it must be called from composition and logs again on every recomposition.
 */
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
  val mode =
    if (orientation == Configuration.ORIENTATION_PORTRAIT) "portrait" else "landscape"
  Logger.log("$screenType: $mode")
  // Navigation mode 0 is three-button navigation; a missing system resource also counts as three-button.
  val res = LocalContext.current.resources
  val id = res.getIdentifier("config_navBarInteractionMode", "integer", "android")
  // When id is 0, getInteger is never called, so a missing resource cannot throw
  // Resources.NotFoundException.
  val isThreeButtonNav = id == 0 || res.getInteger(id) == 0
  Logger.log("isThreeButtonNavigation: $isThreeButtonNav")
  Logger.log("cutoutInfo: $cutoutInfo")
}
