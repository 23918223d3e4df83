/*
 * The restart lambda that OptimizedIcon.Icon registers with its scope. invoke reruns Icon with the
 * stored resource id, modifier and tint. It sets bit 0 on the first flag word before
 * updateChangedFlags and passes the second word unchanged.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class OptimizedIconContent implements Function2 {
    public final int resId;
    public final Modifier modifier;
    public final long tint;
    public final int changedFlags;
    public final int changedFlags2;

    public OptimizedIconContent(int resId, Modifier modifier, long tint, int changedFlags, int changedFlags2) {
        this.resId = resId;
        this.modifier = modifier;
        this.tint = tint;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        // The Integer is unboxed only, and its value is ignored.
        num.intValue();

        // If bit 0 survives updateChangedFlags, Icon's test (flags & 1171) == 1170 fails, so the
        // rerun composes instead of skipping.
        int functionExecutionTime = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        long iconTint = this.tint;
        int functionStartTime = this.changedFlags2;

        // modifier and tint were already resolved by Icon, but changedFlags2 still carries the
        // default bits, so Icon reapplies its defaults when it composes.
        OptimizedIcon.Icon(
                this.resId,
                modifier,
                iconTint,
                composer,
                functionExecutionTime,
                functionStartTime
        );

        return Unit.INSTANCE;
    }
}
