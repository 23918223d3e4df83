/*
 * Static wrappers that each forward one platform builder, drawable or context call, so callers
 * reach these APIs through a single class.
 */
package platform.compat;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaDescription;
import android.net.Uri;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.view.WindowManager;

public abstract class BuilderCompat {
    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }

    public static Object getWindowManager(Context context) {
        // getSystemService with a class argument returns the WindowManager, typed here as Object.
        return context.getSystemService(WindowManager.class);
    }

    public static void setLayerGravityCenter(LayerDrawable layerDrawable) {
        // Index 1 is the second layer; 17 is Gravity.CENTER.
        layerDrawable.setLayerGravity(1, 17);
    }

    public static void setLayerSize(LayerDrawable layerDrawable, int i, int i2) {
        layerDrawable.setLayerSize(1, i, i2);
    }
}
