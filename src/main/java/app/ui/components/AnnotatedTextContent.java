/*
 * Holds the arguments of one WrapTextContentKt.WrapTextContent call so that Compose can run it
 * again. invoke takes the Composer and an Integer from the runtime and ignores the Integer's
 * value. It then forwards every stored field, in constructor order, with the two flag words
 * rewritten by RecomposeScopeImplKt.updateChangedFlags.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import text.InlineContent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AnnotatedTextContent implements Function2 {
    public final AnnotatedString text;
    public final Modifier.Companion modifier;
    public final long textColor;
    public final long backgroundColor;
    public final long decorationColor;
    public final long shadowColor;
    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final int minLines;
    public final InlineContent onTextLayout;
    public final Function1 onClick;
    public final TextStyle textStyle;
    /**
     * changedFlags and changedFlags2 are the only fields that invoke rewrites; every other field
     * is passed on exactly as it was stored.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public AnnotatedTextContent(AnnotatedString text, Modifier.Companion modifier, long textColor, long backgroundColor, long decorationColor, long shadowColor, int maxLines, boolean softWrap, int overflow, int minLines, InlineContent onTextLayout, Function1 onClick, TextStyle textStyle, int changedFlags, int changedFlags2) {
        this.text = text;
        this.modifier = modifier;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.decorationColor = decorationColor;
        this.shadowColor = shadowColor;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.minLines = minLines;
        this.onTextLayout = onTextLayout;
        this.onClick = onClick;
        this.textStyle = textStyle;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        // The Integer is unboxed but its value is never read, so a null argument throws
        // NullPointerException here.
        num.intValue();

        // OR-ing 1 sets bit 0 of the first flag word before the update; the second word is updated
        // without that change.
        int functionExecutionTime = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int functionStartTime = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);

        Function1 click = onClick;
        TextStyle style = textStyle;

        // The Composer comes last and the two flag words follow it, so this call relies on
        // WrapTextContent taking its parameters in this exact order.
        WrapTextContentKt.WrapTextContent(
                text,
                modifier,
                textColor,
                backgroundColor,
                decorationColor,
                shadowColor,
                maxLines,
                softWrap,
                overflow,
                minLines,
                onTextLayout,
                click,
                style,
                composer,
                functionExecutionTime,
                functionStartTime
        );

        return Unit.INSTANCE;
    }
}
