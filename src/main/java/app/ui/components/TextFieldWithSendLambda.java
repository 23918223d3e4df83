/*
 * Six shared Function2 bodies for composable lambdas, told apart by index. When invoked with a
 * Composer and a changed-flags number, each case either skips its group or wraps one constant of
 * TextFieldWithSendComposables in CompositionLocalProvider, passing a value built by
 * ComposeUtil.provideValue$default. Index 0 composes leadingLambda, 1 suffixLambda, 2
 * checkedLambda, 3 dimmedLambda, 4 focusedLambda, and 5 or any other index errorLambda. The cases
 * differ only in that target, the boolean given to provideValue$default, and the key and label
 * sent to tracing.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;

import app.ui.UiDefaults;
import kotlin.jvm.functions.Function2;

public final class TextFieldWithSendLambda implements Function2 {

    /**
     * Chooses the switch case in invoke; the shared instances below use 0 to 5, and values outside
     * that range reach the default case just as 5 does.
     */
    public final int index;
    /**
     * One instance per index, reused by the TextFieldWithSendComposables constants instead of
     * being created per call.
     */
    public static final TextFieldWithSendLambda lambdaDefault = new TextFieldWithSendLambda(0);
    public static final TextFieldWithSendLambda lambdaSecond = new TextFieldWithSendLambda(1);
    public static final TextFieldWithSendLambda lambdaThird = new TextFieldWithSendLambda(2);
    public static final TextFieldWithSendLambda lambdaFourth = new TextFieldWithSendLambda(3);
    public static final TextFieldWithSendLambda lambdaFifth = new TextFieldWithSendLambda(4);
    public static final TextFieldWithSendLambda lambdaSixth = new TextFieldWithSendLambda(5);

    public TextFieldWithSendLambda(int index) {
        super();
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.index) {
            case 0:
                Composer $composer = (Composer)p1;
                int $changed = ((Number)p2).intValue();
                // Skips only when the low two bits of the flags equal 2 and the composer allows
                // skipping. Flags 2 or 6 can skip, while 3 has the lowest bit set and runs the
                // body.
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    // skipToGroupEnd leaves the previously composed content in place, so nothing
                    // below runs on this pass.
                    $composer.skipToGroupEnd();
                } else {
                    // The trace start and end are both guarded by isTraceInProgress, so they stay
                    // paired; the key matches the one this body is registered under in
                    // TextFieldWithSendComposables.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(929271540, $changed, -1, "com.selrario.core.ui.components.ComposableSingletons$TextFieldWithSendKt.lambda-11.<anonymous> (TextFieldWithSend.kt:401)");
                    }
                    // Cases 1 and 5 also pass false here, while 2, 3 and 4 pass true; the other
                    // arguments to provideValue$default are the same in every case.
                    CompositionLocalKt.CompositionLocalProvider(ComposeUtil.provideValue$default(false, 2, UiDefaults.DEFAULT), TextFieldWithSendComposables.leadingLambda, $composer, ProvidedValue.$stable | 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Every branch, skipped or not, returns the same kotlin.Unit.INSTANCE value.
                return kotlin.Unit.INSTANCE;
            // Same steps as case 0 with false, composing suffixLambda, which wraps
            // StreamViewContent.
            case 1:
                Composer $composer2 = (Composer)p1;
                int $changed2 = ((Number)p2).intValue();
                if (($changed2 & 3) == 2 && $composer2.getSkipping()) {
                    $composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1423162943, $changed2, -1, "com.selrario.core.ui.components.ComposableSingletons$TextFieldWithSendKt.lambda-13.<anonymous> (TextFieldWithSend.kt:421)");
                    }
                    CompositionLocalKt.CompositionLocalProvider(ComposeUtil.provideValue$default(false, 2, UiDefaults.DEFAULT), TextFieldWithSendComposables.suffixLambda, $composer2, ProvidedValue.$stable | 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            // Passes true and composes checkedLambda, which wraps TextFieldWithSendLambda2.
            case 2:
                Composer $composer3 = (Composer)p1;
                int $changed3 = ((Number)p2).intValue();
                if (($changed3 & 3) == 2 && $composer3.getSkipping()) {
                    $composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1638274285, $changed3, -1, "com.selrario.core.ui.components.ComposableSingletons$TextFieldWithSendKt.lambda-3.<anonymous> (TextFieldWithSend.kt:315)");
                    }
                    CompositionLocalKt.CompositionLocalProvider(ComposeUtil.provideValue$default(true, 2, UiDefaults.DEFAULT), TextFieldWithSendComposables.checkedLambda, $composer3, ProvidedValue.$stable | 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            // Passes true and composes dimmedLambda, which wraps TextFieldWithSendLambda4.
            case 3:
                Composer $composer4 = (Composer)p1;
                int $changed4 = ((Number)p2).intValue();
                if (($changed4 & 3) == 2 && $composer4.getSkipping()) {
                    $composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1406401617, $changed4, -1, "com.selrario.core.ui.components.ComposableSingletons$TextFieldWithSendKt.lambda-5.<anonymous> (TextFieldWithSend.kt:335)");
                    }
                    CompositionLocalKt.CompositionLocalProvider(ComposeUtil.provideValue$default(true, 2, UiDefaults.DEFAULT), TextFieldWithSendComposables.dimmedLambda, $composer4, ProvidedValue.$stable | 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            // Passes true and composes focusedLambda, which wraps TextFieldWithSendLambda6.
            case 4:
                Composer $composer5 = (Composer)p1;
                int $changed5 = ((Number)p2).intValue();
                if (($changed5 & 3) == 2 && $composer5.getSkipping()) {
                    $composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-229927034, $changed5, -1, "com.selrario.core.ui.components.ComposableSingletons$TextFieldWithSendKt.lambda-7.<anonymous> (TextFieldWithSend.kt:356)");
                    }
                    CompositionLocalKt.CompositionLocalProvider(ComposeUtil.provideValue$default(true, 2, UiDefaults.DEFAULT), TextFieldWithSendComposables.focusedLambda, $composer5, ProvidedValue.$stable | 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            // Reached by index 5 and by any index the cases above do not name; passes false and
            // composes errorLambda, which wraps TextFieldWithSendLambda8.
            default:
                Composer $composer6 = (Composer)p1;
                int $changed6 = ((Number)p2).intValue();
                if (($changed6 & 3) == 2 && $composer6.getSkipping()) {
                    $composer6.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-613599837, $changed6, -1, "com.selrario.core.ui.components.ComposableSingletons$TextFieldWithSendKt.lambda-9.<anonymous> (TextFieldWithSend.kt:379)");
                    }
                    CompositionLocalKt.CompositionLocalProvider(ComposeUtil.provideValue$default(false, 2, UiDefaults.DEFAULT), TextFieldWithSendComposables.errorLambda, $composer6, ProvidedValue.$stable | 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
