/*
 * Static helpers that set a window's display cutout mode and create a text classification request
 * builder.
 */
package platform.compat;

import android.view.WindowManager;
import android.view.textclassifier.TextClassification;

public abstract class DisplayCutoutCompat {
    public static void setShortEdgesCutoutMode(WindowManager.LayoutParams layoutParams) {
        // Short edges mode lets the window's content extend into the cutout area on the screen's
        // short edges.
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static TextClassification.Request.Builder newClassificationRequestBuilder(CharSequence charSequence, int i, int i2) {
        // i and i2 are the start and end indices of the text span to classify.
        return new TextClassification.Request.Builder(charSequence, i, i2);
    }

    public static void noOp() {
    }

    public static void setDefaultCutoutMode(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 1;
    }
}
