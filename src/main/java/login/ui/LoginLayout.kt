/*
 * Builds the portrait login screen as a column holding a logo, an online counter, login buttons
 * and an agreement switch, over a background whose alpha animates. The screen size gives a scale
 * factor that shrinks paddings and spacers on short screens. A launched effect centres the logo
 * and sets a flag. updateSplashTransition takes that flag and the sizes and returns the state that
 * drives the background alpha and the alpha of the counter and switch. The LoginLayout object
 * exposes the layout and a button-label helper to Java callers.
 */
package login.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.R as AppR
import app.login.LoginAction
import app.login.LoginState
import app.ui.CompositionLocals
import app.ui.dpToFloatPx as dpToPx
import app.ui.layout.NavigationInvoker
import app.ui.findActivity
import app.ui.theme.RippleDefaults.rippleBlack as AppRippleConfiguration
import app.ui.theme.AppColors.LoginBackground

/**
 * Login screen layout for tablets in portrait orientation.
 */
val TIME_RANGE = 0 until 690
/**
 * Read only through LoginLayout.scaleRange in the code shown.
 */
val SCALE_RANGE = 0.7f..1f
val COMPACT_LOGO_SIZE = 80.dp
/**
 * Used below as a height threshold for the scale factor, not as a width limit.
 */
val MAX_CONTENT_WIDTH = 700.dp

/**
 * Needed for LocalRippleConfiguration, an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PortraitTabletContent(
    state: LoginState,
    actionListener: (LoginAction) -> Unit,
) {
    // Get current activity for Google Sign-In
    val activity = LocalContext.current.findActivity()
    val density = LocalDensity.current
    // The result's width and height are converted to pixels with the current density, so every
    // later size comparison is in px.
    val screenSize: Size = com.bumptech.glide.c_2.r().let { with(density) { Size(it.width.toPx(), it.height.toPx()) } }
    // Nothing here assigns it, so it stays IntSize.Zero and the logo position works out to the
    // exact screen centre, e.g. (800, 1280) for a 1600×2560 px screen.
    val logoSize by remember { mutableStateOf(IntSize.Zero) }
    var logoPosition by remember { mutableStateOf(Offset.Zero) }
    val insets = CompositionLocals.localSecond.current.insets
    // Content is scaled down on screens lower than the reference size
    val scale = remember(screenSize) {
        // At density 2, 700.dp is 1400 px, so a 1120 px tall screen gives a scale of 0.8.
        val maxHeightPx = density.dpToPx(MAX_CONTENT_WIDTH)
        if (screenSize.height >= maxHeightPx) 1f else screenSize.height / maxHeightPx
    }
    // Starts hidden; the effect below sets it to true once it runs.
    var tabletResponsive by remember { mutableStateOf(false) }
    // The NavigationInvoker is cast unchecked to () -> Unit, and the suppression silences the
    // warning for that cast.
    @Suppress("UNCHECKED_CAST")
    val animationState = updateSplashTransition(
        tabletResponsive,
        screenSize,
        logoSize,
        logoPosition,
        screenSize.height / 2,
        NavigationInvoker(actionListener, 9) as () -> Unit,
    )

    // Reruns whenever the logo size or screen size changes, so the position is recomputed before
    // the flag is set again.
    LaunchedEffect(logoSize, screenSize) {
        // Centres the logo on the screen and starts the transition
        logoPosition = Offset(
            (screenSize.width - logoSize.width) / 2f,
            (screenSize.height - logoSize.height) / 2f
        )
        // Set after the position so that the transition starts from the centred logo.
        tabletResponsive = true
    }

    // Emitted before the Column, so a parent that stacks its children draws it beneath the
    // content.
    Box(
        Modifier.fillMaxSize()
            .background(LoginBackground)
            .alpha(animationState.bgAlpha.value)
    )

    // Layout column for logo and form (vertical arrangement)
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Top padding of 60dp only at full scale; on scaled-down screens the logo starts at the
        // top.
        val logoPaddingTop = if (scale >= 1f) 60 else 0

        // weight(1f) gives the logo area all the height that is left once the other children are
        // measured.
        val logoContainerModifier = Modifier.padding(top = logoPaddingTop.dp).weight(1f).fillMaxWidth()
        Box(modifier = logoContainerModifier) {
            Box(modifier = Modifier.fillMaxSize(0.6f).align(Alignment.Center)) {
                // With matchHeightConstraintsFirst set, the square is sized from the height, e.g.
                // a 300×384 dp box yields a 300 dp square.
                val logoAspectRatioModifier = Modifier.aspectRatio(1f, true).align(Alignment.Center)
                Box(modifier = logoAspectRatioModifier) {
                    Image(
                        painter = painterResource(AppR.drawable.chatruletka_logo_v2),
                        contentDescription = "Chatruletka logo",
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }

        showOnlineIndicator(
            state.count,
            Modifier.padding(bottom = 32.dp * scale).graphicsLayer {
                // Reading the state inside the graphicsLayer block updates only the layer when the
                // alpha changes, without recomposing.
                alpha = animationState.buttonsTransition.value
            }
        )

        // Starts at 428.dp and is updated through onWidthChanged. Below 180.dp the buttons drop
        // their text, e.g. at 150.dp.
        var buttonWidth by remember { mutableStateOf(428.dp) }
        val isWideButton = buttonWidth >= 180.dp
        // The app's ripple configuration applies only to the buttons.
        CompositionLocalProvider(LocalRippleConfiguration provides AppRippleConfiguration) {
            LoginButtons(
                activity = activity,
                actionListener = actionListener,
                showText = isWideButton,
                state = state,
                scale = scale,
                animationState = animationState,
                onWidthChanged = { buttonWidth = it },
            )
        }

        // Spacer for better visual spacing (responding to the scale factor)
        Spacer(Modifier.height(if (scale < 1f) 24.dp * scale else 48.dp))

        UserAgreementSwitch(
            state,
            actionListener,
            Modifier.align(Alignment.CenterHorizontally).graphicsLayer {
                alpha = animationState.buttonsTransition.value
            }
        )

        // With a bottom inset at full scale, the gap is 24.dp instead of 48.dp. When scaled, both
        // branches give 24.dp times the scale.
        if (insets.bottom > 0.dp) {
            Spacer(Modifier.height(if (scale < 1f) 24.dp * scale else 24.dp))
        } else {
            Spacer(Modifier.height(if (scale < 1f) 24.dp * scale else 48.dp))
        }
        // Added after the scaled gap so that the content clears the bottom inset.
        Spacer(Modifier.height(insets.bottom))
    }
}

/** Helper function to get login button text using current locale */
@Composable
fun getLoginButtonText(): String {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current

    // Keyed on the configuration, so the string is read again when the configuration, such as the
    // locale, changes.
    return remember(configuration) {
        context.getString(AppR.string.login_with_google).replace("{{platform}}", "Google")
    }
}

/**
 * The portrait tablet layout and its sizes under the names their callers use (the layout switch
 * and the landscape layout in Kotlin, the restart lambdas in Java).
 */
object LoginLayout {
    /** Screen widths, in dp, that count as a tablet in portrait. */
    val timeRange: IntRange get() = TIME_RANGE

    /** Width-to-height ratios that count as a standard phone screen. */
    val scaleRange: ClosedFloatingPointRange<Float> get() = SCALE_RANGE

    /** The compact logo and button size, in dp, before scaling. */
    val compactSize: Float get() = COMPACT_LOGO_SIZE.value

    @JvmStatic
    @Composable
    fun PortraitTabletContent(state: LoginState, actionListener: (LoginAction) -> Unit) =
        login.ui.PortraitTabletContent(state, actionListener)

    /**
     * Forwards with a qualified name for the same reason as above.
     */
    @JvmStatic
    @Composable
    fun getLoginButtonText(): String = login.ui.getLoginButtonText()
}
