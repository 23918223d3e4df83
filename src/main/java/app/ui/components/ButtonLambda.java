/*
 * Carries two change-flag words that are treated differently. The first gets bit 0 set and is run
 * through RecomposeScopeImplKt.updateChangedFlags, while the second is forwarded exactly as
 * stored. The content body goes through as the same ComposableLambda object it was built with. The
 * result is always kotlin.Unit.INSTANCE.
 */
package app.ui.components;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.RippleConfiguration;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

/**
 * Повторно вызывает ButtonRippleUnderContent с сохранёнными параметрами.
 */
public final class ButtonLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final Shape shape;
    public final ButtonColors colors;
    public final RippleConfiguration rippleConfiguration;
    public final PaddingValues contentPadding;
    public final MutableInteractionSource interactionSource;
    public final kotlin.jvm.functions.Function0 trailingContent;
    public final ComposableLambda content;
    /**
     * These two flag words are the only values that invoke alters or passes differently; all other
     * fields go through untouched.
     */
    public final int changedFlags;
    public final int changedFlags1;

    public ButtonLambda(kotlin.jvm.functions.Function0 onClick, Modifier modifier,
                          boolean enabled, Shape shape, ButtonColors colors,
                          RippleConfiguration rippleConfiguration, PaddingValues contentPadding,
                          MutableInteractionSource interactionSource,
                          kotlin.jvm.functions.Function0 trailingContent, ComposableLambda content,
                          int changedFlags, int changedFlags1) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.rippleConfiguration = rippleConfiguration;
        this.contentPadding = contentPadding;
        this.interactionSource = interactionSource;
        this.trailingContent = trailingContent;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    /**
     * composer must be a Composer instance, because it is cast directly inside the call.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // Setting bit 0 first means a stored 2 becomes 3 before the runtime update.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ComposableLambda contentBody = this.content;
        // changedFlags1 skips updateChangedFlags entirely and reaches ButtonRippleUnderContent
        // unchanged as the last argument.
        int changedMask = this.changedFlags1;
        ActionButtonKt.ButtonRippleUnderContent(onClick, modifier, enabled, shape, colors,
                rippleConfiguration, contentPadding, interactionSource,
                trailingContent, contentBody, (Composer) composer,
                updateChangedFlags, changedMask);
        return kotlin.Unit.INSTANCE;
    }
}
