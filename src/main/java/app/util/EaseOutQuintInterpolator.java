/*
 * Eases out as (t-1)^5+1, so 0 gives 0, 0.5 gives 0.96875 and 1 gives 1.
 */
package app.util;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float f) {
        float f2 = f - 1.0f;
        return (f2 * f2 * f2 * f2 * f2) + 1.0f;
    }
}
