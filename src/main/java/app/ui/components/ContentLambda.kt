/*
 * A single composable function object that chooses what to render from the integer kind, casting
 * content and payload to whatever that branch needs. Kinds 0, 1 and 5 forward to a
 * ComposableLambda, 2 renders an OverlayDestination for a back stack entry, 3 picks a login layout
 * from the screen shape, 4 draws the login bottom section, and every other kind builds the main
 * activity content. The casts are unchecked, so each kind must be paired with matching content and
 * payload or a ClassCastException follows at composition.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.activity.handlers.ActivityCallback
import app.activity.handlers.MainActivityContent
import com.selrario.MainActivity
import kotlin.jvm.internal.Ref
import app.login.LoginAction
import app.login.LoginState
import login.ui.LandscapeTabletContent
import login.ui.LoginLayout
import login.ui.LoginScreens
import app.ui.BaseViewModel as MviViewModel
import app.ui.animation.OverlayDestination
import app.ui.ScreenLayouts

class ContentLambda(
    val kind: Int,
    val content: Any?,
    val payload: Any?,
) : @Composable () -> Unit {
    // The JVM bridge the compose compiler leaves out of a class implementing a composable function type.
    @Suppress("UNCHECKED_CAST")
    fun invoke(composer: Any?, changed: Any?): Any? = (composable as (Any?, Any?) -> Any?)(composer, changed)
    /**
     * Wraps invoke(); the two-argument invoke above casts this value to a plain two-argument
     * function and calls it with the composer and change flags.
     */
    private val composable: @Composable () -> Unit = { invoke() }


    @Composable
    override fun invoke() {
        val element = payload
        val target = content

        when (kind) {
            0 -> {
                // The payload ref is handed to a TextWidthCalculator in mode 0, so the content
                // lambda receives a callback that stores the rounded-up width of the widest text
                // line into that ref.
                @Suppress("UNCHECKED_CAST")
                val measure = TextWidthCalculator(element as Ref.ObjectRef<Any?>, 0)
                (target as ComposableLambda).invoke(measure, currentComposer, 0)
            }

            1 -> (target as ComposableLambda).invoke(element, currentComposer, 0)

            2 -> {
                (target as OverlayDestination).content(element as NavBackStackEntry, currentComposer, 0)
            }

            3 -> {
                val state = element as State<*>
                @Suppress("UNCHECKED_CAST")
                val viewModel = target as MviViewModel<LoginState, LoginAction, *>
                // Landscape always uses the landscape layout, whatever the width or aspect ratio.
                if (ScreenLayouts.isLandscape()) {
                    LandscapeTabletContent(
                        state.value as LoginState,
                        viewModel::onAction
                    )
                } else {
                    val config = LocalConfiguration.current
                    // Both ends of LoginLayout.timeRange are inclusive.
                    val isTablet = (config.screenWidthDp <= LoginLayout.timeRange.last && config.screenWidthDp >= LoginLayout.timeRange.first)
                    // Width over height, for example 400 / 800 gives 0.5, checked inclusively
                    // against scaleRange below.
                    val aspectRatio = config.screenWidthDp.toFloat() / config.screenHeightDp
                    val isStandardPhone = aspectRatio >= LoginLayout.scaleRange.start && aspectRatio <= LoginLayout.scaleRange.endInclusive

                    // The portrait layout is used when the width falls outside the range or the
                    // ratio falls inside scaleRange; maxContentWidth is reached only when the
                    // width is in range and the ratio is not.
                    if (!isTablet || isStandardPhone) {
                        LoginLayout.PortraitTabletContent(
                            state.value as LoginState,
                            viewModel::onAction
                        )
                    } else {
                        LoginScreens.maxContentWidth(
                            state.value as LoginState,
                            viewModel::onAction
                        )
                    }
                }
            }

            4 -> {
                // Here content is the LoginState itself and payload must be a one-argument
                // callback; the section is drawn with a 0.dp argument.
                @Suppress("UNCHECKED_CAST")
                LoginScreens.bottomSection(
                    0.dp,
                    target as LoginState,
                    element as (Any?) -> Unit
                )
            }

            5 -> {
                (target as ComposableLambda).invoke(element, currentComposer, 0)
            }

            else -> {
                val activity = target as MainActivity
                val chatVM = activity.chatViewModel
                // Keyed on the activity, so one ActivityCallback (mode 6) is kept across
                // recompositions and replaced only when the activity instance changes.
                val openMap = remember(activity) { ActivityCallback(activity, 6) }
                // payload!! throws a NullPointerException if this branch is reached without a
                // payload.
                MainActivityContent(activity, payload!!, chatVM, activity.localViewState, activity.remoteViewState, openMap)
            }
        }
    }
}
