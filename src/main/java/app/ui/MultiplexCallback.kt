package app.ui

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import g3.d

// Dispatches to one of several callbacks, selected by [mode]. The app uses mode 0, the window
// insets listener; the library callbacks merged into it are in MultiplexCallbackLibraryCopies.
class MultiplexCallback(val mode: Int) : OnApplyWindowInsetsListener {
    // Publishes the system bar insets in dp and returns the insets unconsumed.
    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The systemBars type leaves out the IME, so opening the keyboard does not change these
        // values.
        val insetsNoIme = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // These insets keep the full bar size even while the bars are hidden. So maxInsets stays
        // stable when currentInsets drops to zero.
        val insetsIgnoringVisibility = windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
        val newInsets = WindowInsets2(
            insetsNoIme.toDpInsets(),
            insetsIgnoringVisibility.toDpInsets()
        )
        InsetsState.insetsFlow.value = newInsets
        val logger = d.a
        logger.l("InsetsProvider")
        logger.b("new inset $newInsets")
        // The insets are returned unconsumed, so child views still receive the same values.
        return windowInsets
    }
}
