/*
 * Base activity that swaps its base context for a FontScaleContextWrapper and plays a slide
 * animation on finish. On API 25 and above it can move the window's content into a
 * SlidingPanelView. setupSlidingPanel must run after the content view is in the decor, because it
 * takes the decor's first child. It stores the panel in slidingPanel and sets panelCollapsed.
 * updatePanelForOrientation, also run on every configuration change, picks the lock state from the
 * orientation through setPanelLocked, which reaches the view by casting the stored interface back
 * to its delegate.
 */
package app.activity.handlers

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import app.dispatch.DelegatingHolder
import coil.compose.ModalHandler
import app.layout.LayoutBounds
import app.layout.PanelInterface
import app.slider.SlidingPanelView
import app.ui.ScreenLayouts
import com.utils.DeviceInfoUtil
import com.utils.VersionChecker
import platform.compat.DisplayCutoutCompat

/**
 * Base activity that wraps its base context and can wrap its content in a sliding panel.
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Null until setupSlidingPanel builds the panel; it holds the panel's defaultInterface, not
     * the view itself.
     */
    var slidingPanel: PanelInterface? = null

    /**
     * Set to true by setupSlidingPanel; in portrait it is the argument passed to setPanelLocked.
     */
    var panelCollapsed = false

    /**
     * Final, so subclasses cannot skip wrapping their base context.
     */
    public final override fun attachBaseContext(newBase: Context) {
        val wrappedContext = FontScaleContextWrapper(newBase)
        super.attachBaseContext(wrappedContext)
    }

    final override fun finish() {
        super.finish()
        // Called right after finish so the slide animation applies to this exit.
        overridePendingTransition(app.R.anim.slide_in_left, app.R.anim.slide_out_right)
    }

    fun updatePanelForOrientation() {
        // In landscape the panel is locked; in portrait, panelCollapsed true unlocks it.
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        var slidingPanel = this.slidingPanel
        if (slidingPanel != null) {
            if (isLandscape) {
                // Trace: landscape gives setPanelLocked(false), which sets the view's locked to
                // true. Portrait after setupSlidingPanel gives setPanelLocked(true), which sets
                // locked to false.
                setPanelLocked(false)
            } else {
                setPanelLocked(this.panelCollapsed)
            }
        }
    }

    /**
     * Stops any drag in progress and locks (false) or unlocks (true) the sliding panel.
     */
    fun setPanelLocked(locked: Boolean) {
        if (!locked) {
            val panel = this.slidingPanel
            if (panel != null) {
                // Relies on defaultInterface being a DelegatingHolder whose delegate is the
                // SlidingPanelView; any other wiring throws ClassCastException. Any drag in
                // progress is cancelled before the flag changes.
                val panelView = (panel as DelegatingHolder).delegate as SlidingPanelView
                panelView.dragger.cancel()
                panelView.locked = true
            }
        } else {
            val panel = this.slidingPanel
            if (panel != null) {
                val panelView = (panel as DelegatingHolder).delegate as SlidingPanelView
                panelView.dragger.cancel()
                panelView.locked = false
            }
        }
    }

    fun setupSlidingPanel() {
        this.panelCollapsed = true
        // Only API 25 and above build a panel. On lower levels panelCollapsed is still set, but
        // slidingPanel stays null, so both lock methods do nothing.
        if (Build.VERSION.SDK_INT > 24) {
            val panel = this.slidingPanel
            if (panel == null) {
                val layoutBounds = LayoutBounds().apply {
                    flags = 1
                    top = 1.0f
                    topType = -16777216
                    left = 0.8f
                    right = 2400.0f
                    bottom = 0.25f
                    listener = ExplicitWordsCallback()
                }
                // Move the activity content into a sliding panel placed at the root of the decor view
                val rootView = window.decorView as ViewGroup
                // The content must leave the decor before it is added to the panel, since a view
                // can have only one parent. The panel then takes its place at index 0.
                val activityContent = rootView.getChildAt(0)
                rootView.removeViewAt(0)
                val slidingPanel = SlidingPanelView(this, activityContent, layoutBounds)
                slidingPanel.id = 2131362213
                activityContent.id = 2131362212
                slidingPanel.addView(activityContent)
                rootView.addView(slidingPanel, 0)
                slidingPanel.setOnPanelSlideListener(ModalHandler(this, layoutBounds))
                this.slidingPanel = slidingPanel.defaultInterface
                // Applies the lock at once; with panelCollapsed just set to true, portrait leaves
                // the panel unlocked.
                updatePanelForOrientation()
            } else {
                setPanelLocked(true)
            }
        }
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rerun on each configuration change so the screen parameters and the panel lock follow a
        // rotation.
        DeviceInfoUtil.updateSreenParametres(this)
        updatePanelForOrientation()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DeviceInfoUtil.updateSreenParametres(this)
        if (VersionChecker.isApplySafeAreaPadding()) {
            // Only when VersionChecker allows it does content draw edge to edge behind the system
            // bars.
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        var defaultFlag = ScreenLayouts.tabletMinWidth
        if (Build.VERSION.SDK_INT >= 28) {
            // Display cutouts exist from API 28, so the cutout mode is set on the window
            // attributes only there.
            DisplayCutoutCompat.setDefaultCutoutMode(window.attributes)
        }
    }
}
