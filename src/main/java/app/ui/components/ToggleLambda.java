/*
 * Replays one of two button calls chosen by variant. A variant of 0 calls
 * AppButtonKt.videoChatLightButton, and any other value, negative values included, calls
 * secondaryLightButton. Both branches pass the same stored checked state, elevation, callback,
 * color, modifier, enabled flag and content body, together with the Composer given to invoke. A
 * single change-flag word gets bit 0 set and goes through RecomposeScopeImplKt.updateChangedFlags
 * before either call.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

public final class ToggleLambda implements kotlin.jvm.functions.Function2 {
    /**
     * variant is the constructor's last parameter, yet it selects which whole call invoke makes.
     */
    public final int variant;
    public final boolean checked;
    public final float elevation;
    public final kotlin.jvm.functions.Function0 onCheckedChange;
    public final long color;
    public final Modifier modifier;
    public final boolean enabled;
    public final ComposableLambda content;
    public final int changedFlags;

    /**
     * The parameters follow the order used by the button calls, so checked comes first and variant
     * comes last.
     */
    public ToggleLambda(boolean checked, float elevation, kotlin.jvm.functions.Function0 onCheckedChange,
                            long color, Modifier modifier, boolean enabled,
                            ComposableLambda content, int changedFlags, int variant) {
        this.variant = variant;
        this.checked = checked;
        this.elevation = elevation;
        this.onCheckedChange = onCheckedChange;
        this.color = color;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object paramComposer, Object paramChangedMask) {
        switch (this.variant) {
            case 0: {
                ((Number) paramChangedMask).intValue();

                // A stored 4 becomes 5 before the update, and the default branch does the same.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                boolean enabled = this.enabled;
                ComposableLambda content = this.content;
                app.ui.components.AppButtonKt.videoChatLightButton(this.checked, this.elevation,
                        this.onCheckedChange, this.color, this.modifier, enabled, content,
                        (Composer) paramComposer, updateChangedFlags);

                return kotlin.Unit.INSTANCE;
            }
            // Every variant other than 0 lands here, so adding a third button needs a new case
            // placed before this default.
            default: {
                ((Number) paramChangedMask).intValue();

                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                boolean enabled = this.enabled;
                ComposableLambda content = this.content;
                app.ui.components.AppButtonKt.secondaryLightButton(this.checked, this.elevation,
                        this.onCheckedChange, this.color, this.modifier, enabled, content,
                        (Composer) paramComposer, updateChangedFlags);

                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
