/*
 * Composable body of a dialog button. Unless Compose can skip it, it draws a text button with 8 dp
 * rounded corners, labelled by a DialogButtonText built from the stored text and color. The
 * captured click handler, modifier and content padding are passed straight to TextButton.
 */
package dialog.result;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogButtonContent implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final PaddingValues contentPadding;
    public final String text;
    public final long color;

    public DialogButtonContent(Function0 onClick, Modifier modifier, PaddingValues contentPadding, String text, long color) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.contentPadding = contentPadding;
        this.text = text;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) flagsArg).intValue();
        // When bits 0 and 1 of the flags equal 2, no argument changed; only then, and only if the
        // composer allows skipping, is the whole group skipped.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1904532071, intValue, -1,
                        "com.selrario.core.ui.components.dialog.DialogButton.<anonymous> (SimpleDialog.kt:178)");
            }
            // Dp.constructor_impl(8) wraps 8 as a Dp value, which gives every corner an 8 dp
            // radius.
            RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(8));
            // Wraps a new DialogButtonText in a lambda remembered under a fixed key, so TextButton
            // receives a stable content lambda between recompositions.
            ComposableLambda lambda = ComposableLambdaKt.rememberComposableLambda(-890738372, true, new DialogButtonText(text, color),
                    composer, 54);
            ButtonKt.TextButton(onClick, modifier, false, shape, null, null, null, contentPadding, null, lambda, composer, 805306368, 372);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
