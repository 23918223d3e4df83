/*
 * Builds the measuring container for auto-sized text. When invoked with a Composer it either skips
 * the group or lays out a BoxWithConstraints whose content is an AutoSizeTextContent carrying all
 * the stored text settings. The modifier and alignment go to BoxWithConstraints itself, and the
 * alignment is also handed to the content. The content is wrapped with rememberComposableLambda,
 * so the composer keeps one ComposableLambda for this group and gives it the new block each time.
 * Trace start and end calls bracket the work only while a trace is in progress.
 */
package app.ui.components;

import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

/**
 * Fields are set once by the constructor and never modified, so every invocation composes from the
 * same values.
 */
public final class BoxWithConstraintsLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier.Companion modifier;
    public final Alignment alignment;
    public final long color;
    public final TextStyle style;
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;
    public final long letterSpacing;
    public final float lineHeight;
    public final AnnotatedString text;
    public final int maxLines;
    public final boolean softWrap;
    public final kotlin.collections.EmptyList onLayout;
    public final TextValidity overflowState;
    public final int minLines;
    public final int overflowMode;
    public final java.util.Map onTextLayout;
    public final kotlin.jvm.functions.Function1 content;
    /**
     * minSize, maxSize and stepSize reach AutoSizeTextContent as its last three arguments, in that
     * order, after content.
     */
    public final long minSize;
    public final long maxSize;
    public final long stepSize;

    public BoxWithConstraintsLambda(Modifier.Companion modifier, Alignment alignment, long color,
                               TextStyle style, FontWeight fontWeight, FontFamily fontFamily,
                               long letterSpacing, float lineHeight, AnnotatedString text,
                               int maxLines, boolean softWrap, kotlin.collections.EmptyList onLayout,
                               TextValidity overflowState, int minLines, int overflowMode,
                               java.util.Map onTextLayout, kotlin.jvm.functions.Function1 content,
                               long minSize, long maxSize, long stepSize) {
        this.modifier = modifier;
        this.alignment = alignment;
        this.color = color;
        this.style = style;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.lineHeight = lineHeight;
        this.text = text;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.onLayout = onLayout;
        this.overflowState = overflowState;
        this.minLines = minLines;
        this.overflowMode = overflowMode;
        this.onTextLayout = onTextLayout;
        this.content = content;
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.stepSize = stepSize;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        Composer it = (Composer) param1;
        // The second argument carries the change bits for this call, and only its two lowest bits
        // are tested.
        int manualFocus = ((Number) param2).intValue();

        // Skipping needs both conditions. With a value of 2, 2 & 3 is 2, so the group is jumped
        // over if the composer also reports that it may skip. With 3 or 0 the test fails and the
        // body composes.
        if ((manualFocus & 3) == 2 && it.getSkipping()) {
            it.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(232340324,
                        manualFocus, -1,
                        "com.sampleapp.core.ui.components.AutoSizeText.<anonymous> (AutoSizeText.kt:185)");
            }
            // Check the right-hand side when editing these locals: prevPX takes maxSize, newPX
            // takes stepSize and fontSize takes color.
            final long prevPX = this.maxSize;
            final long newPX = this.stepSize;
            final long fontSize = this.color;
            final TextStyle style = this.style;
            final FontWeight fontWeight = this.fontWeight;
            final FontFamily fontFamily = this.fontFamily;
            final long letterSpacing = this.letterSpacing;
            final Alignment alignment = this.alignment;
            final float lineHeight = this.lineHeight;
            final AnnotatedString text = this.text;
            final int maxLines = this.maxLines;
            final boolean softWrap = this.softWrap;
            final kotlin.collections.EmptyList onLayout = this.onLayout;
            final TextValidity overflowState = this.overflowState;
            final int minLines = this.minLines;
            final int overflowMode = this.overflowMode;
            final java.util.Map onTextLayout = this.onTextLayout;
            final kotlin.jvm.functions.Function1 content = this.content;
            final long minSize = this.minSize;
            // The content is created only on the composing branch, so a skipped group neither
            // builds nor remembers a new AutoSizeTextContent.
            final ComposableLambda contBody = ComposableLambdaKt.rememberComposableLambda(
                    1952343118, true, new AutoSizeTextContent(fontSize, style,
                            fontWeight, fontFamily, letterSpacing, alignment, lineHeight, text, maxLines,
                            softWrap, onLayout, overflowState, minLines, overflowMode,
                            onTextLayout, content, minSize, prevPX, newPX),
                    it, 54);
            // The false argument leaves propagateMinConstraints of BoxWithConstraints off, so
            // incoming minimum constraints are not forced onto the content.
            BoxWithConstraintsKt.BoxWithConstraints(this.modifier, this.alignment, false,
                    contBody, it, 3072, 4);
            // The end event uses the same check as the start, so the two events stay paired while
            // tracing stays on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Unit is returned on both the skipped path and the composed path.
        return kotlin.Unit.INSTANCE;
    }
}
