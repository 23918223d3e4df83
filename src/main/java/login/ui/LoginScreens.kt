/*
 * Builds the portrait login screen in Compose: a full-screen gradient sits behind a centered
 * column holding the logo and a bottom section with an online indicator and the user agreement
 * switch. PortraitPhoneContent caps the content width and measures the column with
 * SubcomposeLayout. It then passes that width down, so Logo and BottomSection size themselves from
 * it. The same LoginState and onAction callback reach every child unchanged, and LoginScreens
 * exposes these composables under other names.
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
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.R
import app.login.LoginAction
import app.login.LoginState
import app.ui.ActivityUtils
import app.ui.CompositionLocals
import app.ui.theme.GradientBrushes
import app.ui.theme.RippleDefaults

/**
 * Caps the content width at 200dp / 6 * 10, about 333.3dp, which rounds to 1000px at density 3.
 */
private val maxContentWidth = 200.dp / 6f * 10f

@Composable
fun BottomSection(
    width: Dp,
    state: LoginState,
    onAction: (LoginAction) -> Unit,
) {
    val activity = ActivityUtils.findActivity(LocalContext.current)
    // Each column is a third of the given width, but never wider than Dimens.buttonAreaWidth minus
    // 44dp. For example, a width of 300dp gives 100dp columns unless that cap is lower.
    val columnWidth = (width / 3f).coerceAtMost(Dimens.buttonAreaWidth - 44.dp)

    val horizontalSpacing = (Dimens.buttonAreaWidth - columnWidth)

    // With a bottom inset the spacing is a fixed 16dp. Otherwise 48dp shrinks by whatever width
    // the three columns leave unused, with a floor of 24dp. Width 300dp with 100dp columns gives
    // 48dp, but with 80dp columns 48 - 60 is negative and becomes 24dp.
    val bottomSpacing = if (CompositionLocals.localSecond.current.insets.bottom > 0.dp) 16.dp else
        (48.dp - (width - columnWidth * 3f)).coerceAtLeast(24.dp)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxWidth()
    ) {
        showOnlineIndicator(state.count, Modifier.padding(vertical = 20.dp))
        CompositionLocalProvider(
            LocalRippleConfiguration provides RippleDefaults.rippleBlack,
        ) {
            // BottomSectionContent returns a composable lambda that is invoked here, inside the
            // provider, so its ripples use the black configuration.
            BottomSectionContent(activity, onAction, state, horizontalSpacing)()
        }
        Spacer(Modifier.padding(bottom = 20.dp))

        UserAgreementSwitch(
            state,
            onAction,
            Modifier.padding(horizontal = 24.dp),
        )
        Spacer(modifier = Modifier.height(bottomSpacing))
    }
}

@Composable
fun Logo(
    width: Dp,
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .size(width)
            .padding(width * 0.2f),
    ) {
        Image(
            painter = painterResource(R.mipmap.ruletka_rosa),
            contentDescription = "Example app logo",
            modifier = Modifier
                .aspectRatio(1f, matchHeightConstraintsFirst = true).align(Alignment.Center),
        )
    }
}

@Composable
fun PortraitPhoneContent(state: LoginState, onAction: (LoginAction) -> Unit) {
    val screenInfo = CompositionLocals.localSecond.current

    val sizeState = remember { mutableStateOf(IntSize.Zero) }

    // This box is drawn first, so the gradient fills the whole screen behind the inset-padded
    // content box.
    Box(
        Modifier
            .fillMaxSize()
            .background(GradientBrushes.primaryGradient)
    )

    // the layout size is captured only until it is known
    val modifier = if (sizeState.value == IntSize.Zero) {
        // Writing sizeState triggers a recomposition in which the size is no longer zero, so the
        // listener is dropped after the first layout.
        Modifier.onGloballyPositioned { sizeState.value = it.size }
    } else Modifier

    val insets = screenInfo.insets
    Box(
        Modifier
            .padding(top = insets.top, bottom = insets.bottom)
            .fillMaxSize()
    ) {
        SubcomposeLayout(
            Modifier.fillMaxWidth(),
        ) { constraint ->
            val width = minOf(constraint.maxWidth, maxContentWidth.roundToPx())

            val container = subcompose(0) {
                Column(
                    modifier,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Logo(width.toDp() / 2f, Modifier)
                    BottomSection(width.toDp(), state, onAction)
                }
            }[0].measure(constraint.copy(minWidth = 0, maxWidth = width))
            layout(constraint.maxWidth, constraint.maxHeight) {
                // The layout takes the full incoming constraints and centers the column
                // horizontally at the top. With maxWidth 1080px and a 1000px column, the column
                // sits at x = 40.
                container.place((constraint.maxWidth - container.width) / 2, 0)
            }
        }
    }
}

/**
 * The phone layout and its bottom section under the names their callers use: Java restart lambdas
 * call portraitPhoneContent statically, and the layout switch reaches the width-capped portrait
 * layout as maxContentWidth.
 */
object LoginScreens {
    @JvmStatic
    @Composable
    fun portraitPhoneContent(state: LoginState, onAction: (LoginAction) -> Unit) = PortraitPhoneContent(state, onAction)

    @Composable
    fun maxContentWidth(state: LoginState, onAction: (LoginAction) -> Unit) = PortraitPhoneContent(state, onAction)

    @Composable
    fun bottomSection(width: Dp, state: LoginState, onAction: (LoginAction) -> Unit) = BottomSection(width, state, onAction)
}
