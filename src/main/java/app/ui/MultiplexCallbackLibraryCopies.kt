package app.ui

import android.view.View
import androidx.arch.core.util.Function
import androidx.compose.runtime.ShouldPauseCallback
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.impl.model.WorkSpec
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.appevents.`AppEventsManager$start$1`
import com.facebook.internal.FeatureManager
import org.json.JSONObject

/*
 * The library lambdas that R8 merged into MultiplexCallback: WorkManager's and Facebook's
 * callbacks, Compose's colour-space transfer functions, text inclusion strategies, the identity
 * visual transformation and the subcomposition pause check. The app never creates them; they
 * reach into members the served libraries keep internal, so this file stays on the left-out list.
 * The app's own mode 0, the window insets listener, is MultiplexCallback.
 */
class MultiplexCallbackLibraryCopies(val mode: Int) : DoubleFunction, ShouldPauseCallback,
    TextInclusionStrategy, VisualTransformation, CallbackToFutureAdapter.Resolver<Any>, Function<Any?, Any?>,
    FacebookSdk.GraphRequestCreator, FeatureManager.Callback {
    /**
     * This throws ClassCastException unless input is a List. Mode is not consulted here.
     */
    override fun apply(input: Any?): Any? {
        return WorkSpec.a(input as List<*>)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any? {
        return ListenableWorker.a(completer)
    }

    override fun createPostRequest(
        accessToken: AccessToken?,
        path: String?,
        parameters: JSONObject?,
        callback: GraphRequest.Callback?
    ): GraphRequest = FacebookSdk.b(accessToken, path, parameters, callback)

    override fun filter(text: AnnotatedString): TransformedText {
        // Every mode takes the same path.
        return when (mode) {
            else -> VisualTransformation.a(text)
        }
    }
    /**
     * Modes 1 to 6 each pick a dedicated function. Any other mode, including 0 and negative
     * values, falls through to Rgb.e.
     */
    override fun invoke(value: Double): Double = when (mode) {
        1 -> ColorSpaces.b(value)
        2 -> ColorSpaces.e(value)
        3 -> ColorSpaces.c(value)
        4 -> ColorSpaces.f(value)
        5 -> ColorSpaces.d(value)
        6 -> ColorSpaces.a(value)
        else -> Rgb.e(value)
    }

    override fun isIncluded(first: Rect, second: Rect): Boolean {
        // Only modes 9 and 10 differ. Every other mode uses TextInclusionStrategy.b.
        return when (mode) {
            9 -> TextInclusionStrategy.c(first, second)
            10 -> TextInclusionStrategy.a(first, second)
            else -> TextInclusionStrategy.b(first, second)
        }
    }

    override fun onCompleted(enabled: Boolean) {
        // Modes 16 to 28 each map to one call. Any other mode reaches the d branch.
        when (mode) {
            16 -> FacebookSdk.g(enabled)
            17 -> FacebookSdk.f(enabled)
            18 -> FacebookSdk.a(enabled)
            19 -> FacebookSdk.c(enabled)
            20 -> FacebookSdk.h(enabled)
            21 -> `AppEventsManager$start$1`.j(enabled)
            22 -> `AppEventsManager$start$1`.k(enabled)
            23 -> `AppEventsManager$start$1`.i(enabled)
            24 -> `AppEventsManager$start$1`.o(enabled)
            25 -> `AppEventsManager$start$1`.c(enabled)
            26 -> `AppEventsManager$start$1`.e(enabled)
            27 -> `AppEventsManager$start$1`.a(enabled)
            28 -> `AppEventsManager$start$1`.h(enabled)
            else -> `AppEventsManager$start$1`.d(enabled)
        }
    }

    override fun shouldPause(): Boolean {
        // Mode is ignored here, so every instance behaves alike.
        return when (mode) {
            else -> LayoutNodeSubcompositionsState.a()
        }
    }
}
