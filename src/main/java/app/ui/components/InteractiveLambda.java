/*
 * Replays one AppDarkButton call from arguments captured at construction, using the Composer given
 * to invoke; these include the click handler, the selected state, the interaction source and the
 * content body. A single change-flag word is carried. invoke sets its bit 0, passes it through
 * RecomposeScopeImplKt.updateChangedFlags and hands the result over as the last argument, then
 * returns kotlin.Unit.INSTANCE.
 */
package app.ui.components;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

public final class InteractiveLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean enabled;
    public final ButtonColor shape;
    public final float elevation;
    public final long color;
    public final Modifier modifier;
    public final boolean selected;
    /**
     * The same interaction source object is passed on every invocation of this instance.
     */
    public final MutableInteractionSource interactionSource;
    public final ComposableLambda content;
    public final int changedFlags;

    public InteractiveLambda(kotlin.jvm.functions.Function0 onClick, boolean enabled,
                           ButtonColor shape, float elevation, long color,
                           Modifier modifier, boolean selected,
                           MutableInteractionSource interactionSource, ComposableLambda content,
                           int changedFlags) {
        this.onClick = onClick;
        this.enabled = enabled;
        this.shape = shape;
        this.elevation = elevation;
        this.color = color;
        this.modifier = modifier;
        this.selected = selected;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // With a stored 16 the value sent to updateChangedFlags is 17; with 17 it stays 17.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MutableInteractionSource interactionSource = this.interactionSource;
        ComposableLambda content = this.content;
        // Argument order matters here: elevation comes before color, and modifier follows them.
        AppButtonKt.AppDarkButton(onClick, enabled, shape, elevation, color,
                modifier, selected, interactionSource, content, (Composer) composer,
                updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
