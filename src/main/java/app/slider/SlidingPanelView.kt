package app.slider

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import app.dispatch.DelegatingHolder
import app.layout.LayoutBounds
import app.layout.PanelInterface

/**
 * Wraps an activity's content so that dragging it from the left edge to the right slides it away,
 * showing a scrim that fades as the content leaves. The values come from [config]: top is the
 * touch sensitivity, topType the scrim colour, left the scrim's starting alpha, right the fling
 * velocity and bottom the share of the width past which a release closes the panel.
 */
class SlidingPanelView(
    activity: Activity,
    private val content: View,
    private val config: LayoutBounds,
) : FrameLayout(activity) {

    /** Told about drag state changes, the slide position and the panel closing or reopening. */
    interface OnPanelSlideListener {
        fun onStateChanged(state: Int)

        fun onClosed()

        fun onOpened()

        fun onSlideChange(percent: Float)
    }

    /** While true, touches pass through to the content and no drag starts. */
    var locked = false

    private var listener: OnPanelSlideListener? = null

    private val scrimPaint = Paint()

    private var slidePercent = 0f

    private val dragCallback = object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return !locked && child === content && dragger.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId)
        }

        override fun getViewHorizontalDragRange(child: View): Int = width

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // The content only moves right, and never further than the panel is wide.
            return left.coerceIn(0, width)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // A fast enough fling to the right, or a release past the distance threshold, closes
            // the panel; anything else slides the content back.
            val closes = xvel > config.right || (xvel >= 0f && releasedChild.left > width * config.bottom)
            dragger.settleCapturedViewAt(if (closes) width else 0, releasedChild.top)
            invalidate()
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            slidePercent = if (width > 0) left.toFloat() / width else 0f
            listener?.onSlideChange(slidePercent)
            invalidate()
        }

        override fun onViewDragStateChanged(state: Int) {
            listener?.onStateChanged(state)
            if (state == ViewDragHelper.STATE_IDLE) {
                if (content.left == 0) {
                    listener?.onOpened()
                } else {
                    listener?.onClosed()
                }
            }
        }
    }

    /** Tracks the drag; BaseActivity cancels it before changing the lock. */
    val dragger: ViewDragHelper = ViewDragHelper.create(this, config.top, dragCallback).apply {
        minVelocity = config.right
        setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT)
    }

    /** The handle the activity keeps; its delegate is this view. */
    val defaultInterface: PanelInterface = DelegatingHolder(this, 18)

    init {
        setWillNotDraw(false)
        scrimPaint.color = config.topType
    }

    fun setOnPanelSlideListener(listener: OnPanelSlideListener) {
        this.listener = listener
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (locked) {
            return false
        }
        return dragger.shouldInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (locked) {
            return false
        }
        dragger.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        super.computeScroll()
        if (dragger.continueSettling(true)) {
            postInvalidateOnAnimation()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The scrim covers the uncovered strip left of the content and fades out as it slides.
        val alpha = (config.left * (1f - slidePercent)).coerceIn(0f, 1f)
        scrimPaint.alpha = (alpha * 255).toInt()
        if (content.left > 0) {
            canvas.drawRect(0f, 0f, content.left.toFloat(), height.toFloat(), scrimPaint)
        }
    }
}
