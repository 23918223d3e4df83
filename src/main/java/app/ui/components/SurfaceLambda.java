/*
 * Replays one AppLightButton call with values captured at construction and draws it through the
 * Composer given to invoke. These values are the enabled state, the ButtonColor, the elevation,
 * the click handler, the color, the modifier, the selected state and the content body. A single
 * change-flag word is carried; it gets bit 0 set and is refreshed by
 * RecomposeScopeImplKt.updateChangedFlags before the call. kotlin.Unit.INSTANCE is returned.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

public final class SurfaceLambda implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final ButtonColor shape;
    public final float elevation;
    public final kotlin.jvm.functions.Function0 onClick;
    public final long color;
    public final Modifier modifier;
    public final boolean selected;
    public final ComposableLambda content;
    public final int changedFlags;

    /**
     * In both the constructor and the AppLightButton call, onClick sits fourth, after elevation.
     */
    public SurfaceLambda(boolean enabled, ButtonColor shape,
                              float elevation, kotlin.jvm.functions.Function0 onClick, long color,
                              Modifier modifier, boolean selected, ComposableLambda content,
                              int changedFlags) {
        this.enabled = enabled;
        this.shape = shape;
        this.elevation = elevation;
        this.onClick = onClick;
        this.color = color;
        this.modifier = modifier;
        this.selected = selected;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object paramComposer, Object paramChangedMask) {
        ((Number) paramChangedMask).intValue();

        // A stored 2 becomes 3 before updateChangedFlags runs.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        final ButtonColor shape = this.shape;
        final boolean selected = this.selected;
        final ComposableLambda content = this.content;
        AppButtonKt.AppLightButton(enabled, shape, elevation, onClick, color,
                modifier, selected, content, (Composer) paramComposer, updateChangedFlags);

        return kotlin.Unit.INSTANCE;
    }
}
