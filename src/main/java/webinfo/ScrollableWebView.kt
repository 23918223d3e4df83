/*
 * A WebView that reports its largest vertical scroll offset and halts any running fling when a new
 * touch starts.
 */
package webinfo

import android.content.Context
import android.view.MotionEvent
import android.webkit.WebView

class ScrollableWebView(context: Context) : WebView(context) {
    /**
     * For example, a 3000 px scroll range in a 1000 px view gives 2000.
     */
    fun getMaxScrollY(): Int {
        return this.computeVerticalScrollRange() - this.height
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            this.flingScroll(0, 0)
        }
        return super.onTouchEvent(event)
    }
}
