package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.ui.geometry.Size;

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
        // Packs the raw float bits: width in the high 32 bits, height in the low 32, as Compose
        // Size expects.
        Size size = Size.box_impl(Size.constructor_impl((Float.floatToRawIntBits(height) & 4294967295L) | ((Float.floatToRawIntBits(width) & 4294967295L) << 32)));
        InsetsState.sizeState.setValue(size);
    }
}
