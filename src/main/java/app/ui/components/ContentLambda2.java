/*
 * The stored values are forwarded with the Composer given to invoke. Of the three flag words, the
 * first two pass through RecomposeScopeImplKt.updateChangedFlags, and flags is forwarded as
 * stored. The call then returns kotlin.Unit.INSTANCE.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

/**
 * Повторно вызывает AppTextButton с сохранёнными параметрами.
 */
public final class ContentLambda2 implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onClick;
    public final String text;
    public final long color;
    /**
     * iconRes is a boxed Integer, so it may be null, and it is passed on without unboxing.
     */
    public final Integer iconRes;
    public final int maxLines;
    public final boolean enabled;
    public final boolean selected;
    public final long containerColor;
    public final ButtonColor shape;
    public final Modifier modifier;
    public final int changedFlags;
    public final int changedFlags1;
    public final int flags;

    public ContentLambda2(kotlin.jvm.functions.Function0 onClick, String text, long color,
                              Integer iconRes, int maxLines, boolean enabled,
                              boolean selected, long containerColor,
                              ButtonColor shape, Modifier modifier, int changedFlags,
                              int changedFlags1, int flags) {
        this.onClick = onClick;
        this.text = text;
        this.color = color;
        this.iconRes = iconRes;
        this.maxLines = maxLines;
        this.enabled = enabled;
        this.selected = selected;
        this.containerColor = containerColor;
        this.shape = shape;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // Only the first word gets bit 0 set: with both words stored as 4, the first becomes 5 and
        // the second stays 4 before each update call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        Modifier modifier = this.modifier;
        // flags goes last to AppTextButton without any update call.
        int flags = this.flags;
        AppButtonKt.AppTextButton(onClick, text, color, iconRes, maxLines, enabled,
                selected, containerColor, shape, modifier,
                (Composer) composer, updateChangedFlags, updateChangedFlags1, flags);
        return kotlin.Unit.INSTANCE;
    }
}
