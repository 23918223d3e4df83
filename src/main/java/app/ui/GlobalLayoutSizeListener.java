/*
 * On each global layout pass, reads the watched view's current width and height in pixels and
 * passes them as floats to InsetsState.setWindowSize.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;


public final class GlobalLayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;

    public GlobalLayoutSizeListener(View view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.view;
        float width = view.getWidth();
        float height = view.getHeight();
        InsetsState.setWindowSize(width, height);
    }
}
