/*
 * Gathers the inputs for memory sizing from a Context: the activity manager, the display metrics
 * wrapped in a holder, and a scale factor.
 */
package app.cache;

import app.dispatch.DelegatingHolder;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public final class MemorySizeCalculator {

    /**
     * This is 4 on devices below API 26 and 1 from API 26 on, and it is the starting value of
     * memoryScale.
     */
    public static final int MEMORY_FACTOR = Build.VERSION.SDK_INT < 26 ? 4 : 1;
    public final ActivityManager activityManager;
    public final Context context;
    public final DelegatingHolder bitmapSizeCalculator;
    public float memoryScale;

    public MemorySizeCalculator(final Context context) {
        memoryScale = MEMORY_FACTOR;
        this.context = context;
        activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        bitmapSizeCalculator = new DelegatingHolder(displayMetrics, 13);
        // From API 26 on, a low-RAM device drops the scale to 0.
        if (Build.VERSION.SDK_INT >= 26 && activityManager.isLowRamDevice()) {
            memoryScale = 0;
        }
    }

}
