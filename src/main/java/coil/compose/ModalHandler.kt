package coil.compose

import android.app.Activity
import app.slider.SlidingPanelView

/**
 * The app's merged two-value holder, read under the name that fits each use: an activity with
 * its navigation controller for the settings and ban dialogs (the dialog's effects open pages
 * from the activity and pop the controller's back stack), an activity with its sliding-panel
 * settings as the panel's slide listener, and a pending call for the call-result callbacks.
 */
class ModalHandler(val first: Any, val second: Any) : SlidingPanelView.OnPanelSlideListener {

    /** The activity the dialog or the sliding panel belongs to. */
    val activity: Any
        get() = first

    /** The call whose result is being delivered. */
    val call: Any
        get() = first

    /** The navigation controller the dialog was opened on. */
    val navController: Any
        get() = second

    override fun onStateChanged(state: Int) {
        // The panel view itself tracks the drag; the activity has nothing to do per state.
    }

    /**
     * The content was slid fully away, so the activity is finished without a closing animation:
     * the slide already showed the transition.
     */
    override fun onClosed() {
        val activity = first as Activity
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }

    override fun onOpened() {
        // The content settled back in place; the activity stays as it was.
    }

    override fun onSlideChange(percent: Float) {
        // The panel view draws the fading scrim itself from the slide position.
    }
}
