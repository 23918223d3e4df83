/*
 * Replays one ActionButton call and draws it through the Composer passed to invoke. The stored
 * values are the click handler, an int indication, the enabled state, the content and disabled
 * colors, the ripple configuration and the modifier. The first change-flag word gets bit 0 set and
 * goes through RecomposeScopeImplKt.updateChangedFlags, while the second is forwarded unchanged.
 * The call returns kotlin.Unit.INSTANCE.
 */
package app.ui.components;

import androidx.compose.material3.RippleConfiguration;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class RippleLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onClick;
    public final int indication;
    public final boolean enabled;
    /**
     * contentColor and disabledColor are kept as raw longs and passed straight through with no
     * conversion.
     */
    public final long contentColor;
    public final long disabledColor;
    public final RippleConfiguration rippleConfiguration;
    public final Modifier modifier;
    public final int changedFlags;
    public final int changedFlags1;

    public RippleLambda(kotlin.jvm.functions.Function0 onClick, int indication,
                        boolean enabled, long contentColor, long disabledColor,
                        RippleConfiguration rippleConfiguration, Modifier modifier, int changedFlags,
                        int changedFlags1) {
        this.onClick = onClick;
        this.indication = indication;
        this.enabled = enabled;
        this.contentColor = contentColor;
        this.disabledColor = disabledColor;
        this.rippleConfiguration = rippleConfiguration;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object paramComposer, Object paramChangedMask) {
        ((Number) paramChangedMask).intValue();

        // A stored 0 becomes 1 before the update; the second word skips this step.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        final Modifier modifier = this.modifier;
        final int updateChangedFlags1 = this.changedFlags1;
        ActionButtonKt.ActionButton(onClick, indication, enabled, contentColor, disabledColor,
                rippleConfiguration, modifier, (Composer) paramComposer, updateChangedFlags,
                updateChangedFlags1);

        return kotlin.Unit.INSTANCE;
    }
}
