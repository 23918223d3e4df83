/*
 * Holds every argument of one AutoSizeText call and replays that call when invoked with a
 * Composer, so the same text, font-size bounds, step size, styling and callbacks are drawn again.
 * The constructor only copies its arguments into final fields. invoke reads them back into locals
 * and forwards them, unchanged and in the same order, to AutoSizeTextKt.AutoSizeText. Its three
 * stored change-flag words pass through RecomposeScopeImplKt.updateChangedFlags before the call,
 * and the first also has its lowest bit set. The function returns kotlin.Unit.INSTANCE.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

/**
 * Instances are immutable once built, so one instance makes the same AutoSizeText call each time
 * it runs. Changing any value means building a new instance.
 */
public final class AutoSizeTextLambda implements kotlin.jvm.functions.Function2 {
    public final AnnotatedString text;
    public final Modifier.Companion modifier;
    public final long color;
    public final kotlin.collections.EmptyList onLayout;
    public final TextValidity overflowState;
    /**
     * minFontSize, maxFontSize and stepSize are passed on as raw longs exactly as received, with
     * no range checks here, so any ordering rule between them is left to AutoSizeText.
     */
    public final long minFontSize;
    public final long maxFontSize;
    public final long stepSize;
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;
    public final long letterSpacing;
    public final Alignment alignment;
    public final int maxLines;
    public final boolean softWrap;
    public final int minLines;
    public final int overflowMode;
    public final java.util.Map onTextLayout;
    public final kotlin.jvm.functions.Function1 content;
    public final TextStyle style;
    public final float lineHeightScale;
    /**
     * Three change-flag words travel with the call; each is stored as given and is only adjusted
     * inside invoke.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    public AutoSizeTextLambda(AnnotatedString text, Modifier.Companion modifier, long color,
                         kotlin.collections.EmptyList onLayout, TextValidity overflowState,
                         long minFontSize, long maxFontSize, long stepSize,
                         FontWeight fontWeight, FontFamily fontFamily, long letterSpacing,
                         Alignment alignment, int maxLines, boolean softWrap,
                         int minLines, int overflowMode,
                         java.util.Map onTextLayout, kotlin.jvm.functions.Function1 content, TextStyle style,
                         float lineHeightScale, int changedFlags, int changedFlags1,
                         int changedFlags2) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.onLayout = onLayout;
        this.overflowState = overflowState;
        this.minFontSize = minFontSize;
        this.maxFontSize = maxFontSize;
        this.stepSize = stepSize;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.alignment = alignment;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.minLines = minLines;
        this.overflowMode = overflowMode;
        this.onTextLayout = onTextLayout;
        this.content = content;
        this.style = style;
        this.lineHeightScale = lineHeightScale;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * composer must be a Composer and changed must be a Number, otherwise the casts throw before
     * AutoSizeText is reached.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();

        // Only this first word has bit 0 forced on before the update: a stored 0 becomes 1 and 6
        // becomes 7, while 1 stays 1.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The second and third words go to updateChangedFlags as stored, without the extra bit.
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        final AnnotatedString text = this.text;
        final Modifier.Companion modifier = this.modifier;
        final long color = this.color;
        final kotlin.collections.EmptyList onLayout = this.onLayout;
        final TextValidity overflowState = this.overflowState;
        final long minFontSize = this.minFontSize;
        final long maxFontSize = this.maxFontSize;
        final long stepSize = this.stepSize;
        final FontWeight fontWeight = this.fontWeight;
        final FontFamily fontFamily = this.fontFamily;
        final long letterSpacing = this.letterSpacing;
        final Alignment alignment = this.alignment;
        final int maxLines = this.maxLines;
        final boolean softWrap = this.softWrap;
        final int minLines = this.minLines;
        final int overflowMode = this.overflowMode;
        final java.util.Map onTextLayout = this.onTextLayout;
        final kotlin.jvm.functions.Function1 content = this.content;
        final TextStyle style = this.style;
        final float lineHeightScale = this.lineHeightScale;
        // The untyped first argument is cast here; every other value was captured at construction.
        Composer composer2 = (Composer) composer;
        AutoSizeTextKt.AutoSizeText(text, modifier, color,
                onLayout, overflowState,
                minFontSize, maxFontSize, stepSize,
                fontWeight, fontFamily, letterSpacing,
                alignment, maxLines, softWrap,
                minLines, overflowMode,
                onTextLayout, content, style,
                lineHeightScale, composer2, updateChangedFlags,
                updateChangedFlags1, updateChangedFlags2);
        return kotlin.Unit.INSTANCE;
    }
}
