/*
 * Replays one AppButton call with the arguments captured at construction and draws it with the
 * Composer passed to invoke. It returns kotlin.Unit.INSTANCE.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

public final class IconLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean enabled;
    public final ButtonColor shape;
    public final Modifier modifier;
    public final float elevation;
    public final long color;
    public final ComposableLambda content;
    public final int changedFlags;
    public final int changedFlags1;

    public IconLambda(kotlin.jvm.functions.Function0 onClick, boolean enabled,
                 ButtonColor shape, Modifier modifier, float elevation, long color,
                 ComposableLambda content, int changedFlags, int changedFlags1) {
        this.onClick = onClick;
        this.enabled = enabled;
        this.shape = shape;
        this.modifier = modifier;
        this.elevation = elevation;
        this.color = color;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    /**
     * paramComposer must be a Composer and paramChangedMask a Number, or the casts throw.
     */
    @Override
    public final Object invoke(Object paramComposer, Object paramChangedMask) {
        ((Number) paramChangedMask).intValue();

        // The first flag word has bit 0 set and is refreshed by updateChangedFlags; a stored 8
        // becomes 9 first.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        final ComposableLambda contentBody = this.content;
        // This local holds changedFlags1 exactly as stored, and updateChangedFlags is not applied
        // to it.
        final int updateChangedFlags1 = this.changedFlags1;
        AppButtonKt.AppButton(onClick, enabled, shape, modifier, elevation, color, contentBody,
                (Composer) paramComposer, updateChangedFlags, updateChangedFlags1);

        return kotlin.Unit.INSTANCE;
    }
}
