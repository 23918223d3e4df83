/*
 * Lays out the landscape tablet login screen: a gradient background, a logo pane on the left half,
 * and a form on the right half with an online indicator, a Google sign-in button and a user
 * agreement switch. A scale factor, taken from the screen height against contentMaxWidth, shrinks
 * the vertical spacing, the button height and the trailing margin on short screens. The sign-in
 * button writes its measured size and root position into two state holders. Once the size is
 * non-zero, an effect logs it, waits 100 ms and sets the visibility flag. That flag, size and
 * position feed updateSplashTransition, whose state drives the background alpha and the form's
 * graphics layer.
 */
@file:JvmName("LandscapeTabletKt")

package login.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.ui.ActivityUtils
import app.ui.dpToFloatPx
import app.ui.layout.NavigationInvoker
import app.ui.theme.AccentColors
import app.ui.theme.GradientBrushes
import app.ui.theme.RippleDefaults
import androidx.compose.ui.geometry.Size
import app.login.LoginAction
import kotlinx.coroutines.delay
import logging.Logger
import com.chat.api.domain.model.SocialURL as AuthProvider
import app.login.LoginState

/**
 * Used as the reference length for the scale factor: at density 2 it is 1000 px, so an 800 px tall
 * screen gives scale 0.8.
 */
val contentMaxWidth: Dp = 500.dp

@Composable
public fun LandscapeTabletContent(state: LoginState, actionListener: (LoginAction) -> Unit) {
    val activity = ActivityUtils.findActivity(LocalContext.current)
    val density = LocalDensity.current
    // The returned width and height are converted to pixels with the current density, so every
    // comparison below is in px.
    val screenSize = com.bumptech.glide.c_2.r().let { with(density) { Size(it.width.toPx(), it.height.toPx()) } }

    // 1 when the screen height reaches the max content width in px, proportionally smaller otherwise
    val scale = remember(screenSize) {
        val widthPx = density.dpToFloatPx(contentMaxWidth)
        val screenHeight = screenSize.height
        val ratio = if (screenHeight >= widthPx) {
            1.0f
        } else {
            screenHeight / widthPx
        }
        ratio
    }

    // Both holders stay at zero until the sign-in button's onGloballyPositioned callback runs
    // after its first layout pass.
    val sizeState = remember { mutableStateOf<IntSize>(IntSize.Zero) }
    val positionOffsetState = remember { mutableStateOf<Offset>(Offset.Zero) }
    // Starts hidden; the effect below shows the content once the button is measured.
    val visibleState = remember { mutableStateOf(false) }
    val isVisible = visibleState.value
    val halfWidth = screenSize.width / 2.0f
    @Suppress("UNCHECKED_CAST")
    val onTransitionComplete = remember(actionListener) { NavigationInvoker(actionListener, 8) as () -> Unit }
    // The transition receives the visibility flag, the screen size, the button's measured size and
    // root position, and half the screen width.
    val splashTransitionState = updateSplashTransition(
        showAuthUi = isVisible,
        desiredSize = screenSize,
        screenSize = sizeState.value,
        screenCenter = positionOffsetState.value,
        kLogoStartOffsetY = halfWidth,
        animationEnd = onTransitionComplete
    )

    val sizeInt = sizeState.value

    // Once the measured size is known, wait briefly and then mark the content as visible
    LaunchedEffect(key1 = sizeInt, key2 = screenSize) {
        // Skips the zero size seen before the first layout, so the content is not shown before the
        // button has been measured.
        if (sizeState.value != IntSize.Zero) {
            val sizeStr = sizeState.value.toString()
            val offsetStr = positionOffsetState.value.toString()
            val sizeFloatStr = screenSize.toString()
            val logMsg = "size " + sizeStr + " positionOffset " + offsetStr + " height " + sizeFloatStr
            Logger.instance.log(logMsg)
            // If the button size or screen size changes during this delay, the effect is cancelled
            // and restarted, so the flag waits for a size that holds for 100 ms.
            delay(100L)
            visibleState.value = true
        }
    }

    val graphicsLayerBlock = remember(splashTransitionState) {
        GraphicsLayerLambda(splashTransitionState, 0)
    }

    // Drawn first so it sits behind the Row, with its alpha taken from the transition's bgAlpha.
    Box(
        modifier = Modifier.Companion.fillMaxSize().background(GradientBrushes.primaryGradient)
            .alpha(splashTransitionState.bgAlpha.value)
    )

    // Two children of weight 1 split the width equally: the logo on the left and the form on the
    // right.
    Row(
        modifier = Modifier.Companion.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        BoxWithConstraints(
            modifier = Modifier.Companion.weight(1.0f).fillMaxHeight(),
            content = { with(LandscapeLogoSingleton.instance) { getContent() } }
        )

        // The weights are 0.05 for the leading spacer, 0.75 for the form and a trailing value. At
        // scale 1 the form gets 0.75 of the width; at scale 0.8 the trailing weight is 0.04, so
        // the form gets 0.75/0.84, about 89%.
        Row(
            modifier = Modifier.Companion.weight(1.0f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.Companion.weight(0.05f))

            Box(
                modifier = Modifier.Companion.weight(0.75f).graphicsLayer(graphicsLayerBlock),
                contentAlignment = Alignment.Center
            ) {
                // Limits the form to between 52 dp and 460 dp wide, within the space the weighted
                // Box gives it.
                Column(
                    modifier = Modifier.Companion.widthIn(52.dp, 460.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // state.count is passed on as the loggedInUsers value.
                    val isOnline = state.count
                    showOnlineIndicator(loggedInUsers = isOnline)
                    Spacer(modifier = Modifier.Companion.height(20.dp * scale))

                    // Only the sign-in button is wrapped, so only it gets the black ripple.
                    CompositionLocalProvider(
                        LocalRippleConfiguration provides RippleDefaults.rippleBlack,
                        content = {
                            @Suppress("UNCHECKED_CAST")
                            val onGoogleClick = remember(activity, actionListener) { GoogleSignInAction(activity, actionListener, 0) as () -> Unit }
                            val provider = AuthProvider.GOOGLE
                            val loginButtonText = LoginLayout.getLoginButtonText()
                            val gradientStart = AccentColors.buttonGradientStart
                            val gradientEnd = AccentColors.buttonGradientEnd
                            val shadowColor = AccentColors.buttonShadow
                            val loading = state.loading
                            val height = Dp(LoginLayout.compactSize * scale)
                            val buttonEnabled = state.isChecked
                            showLoginButton(
                                onClick = onGoogleClick,
                                text = loginButtonText,
                                textColor = gradientStart,
                                containerColor = gradientEnd,
                                contentColor = shadowColor,
                                loading = loading,
                                height = height,
                                modifier = Modifier.Companion.fillMaxWidth().onGloballyPositioned { coordinates ->
                                    sizeState.value = coordinates.size
                                    positionOffsetState.value = coordinates.positionInRoot()
                                },
                                enabled = buttonEnabled
                            )
                        }
                    )

                    // Below full scale the gap is 24 dp times scale (19.2 dp at 0.8). At scale 1
                    // it becomes 60 dp, a jump rather than a smooth change.
                    Spacer(
                        modifier = Modifier.Companion.height(
                            if (scale < 1.0f) 24.dp * scale else 60.dp
                        )
                    )

                    UserAgreementSwitch(state = state, actionListener = actionListener)
                }
            }

            // At scale 0.5 the weight is 0.025, against 0.2 at full scale, so the form takes more
            // of the right half on short screens.
            Spacer(
                modifier = Modifier.Companion.weight(
                    if (scale < 1.0f) scale * 0.05f else 0.2f
                )
            )
        }
    }
}
