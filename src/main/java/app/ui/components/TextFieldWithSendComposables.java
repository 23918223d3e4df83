/*
 * Holds thirteen shared composable lambdas, each built once at class load by
 * composableLambdaInstance with a fixed key, tracked set to false, and a Function2 body. Six
 * bodies are TextFieldWithSendLambda instances that provide a value through
 * CompositionLocalProvider and then compose another constant from this class. For example,
 * uncheckedLambda runs lambdaThird, which composes checkedLambda. Those references are read only
 * when a body runs, so the order of these fields does not matter at load time.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TextFieldWithSendComposables {

    public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(184336184, false, AppButtonIconComposable.INSTANCE);

    public static final ComposableLambda checkedLambda = ComposableLambdaKt.composableLambdaInstance(1834979283, false, TextFieldWithSendLambda2.INSTANCE);

    public static final ComposableLambda uncheckedLambda = ComposableLambdaKt.composableLambdaInstance(-1638274285, false, TextFieldWithSendLambda.lambdaThird);

    public static final ComposableLambda dimmedLambda = ComposableLambdaKt.composableLambdaInstance(-1331632017, false, TextFieldWithSendLambda4.INSTANCE);

    public static final ComposableLambda disabledLambda = ComposableLambdaKt.composableLambdaInstance(-1406401617, false, TextFieldWithSendLambda.lambdaFourth);

    public static final ComposableLambda focusedLambda = ComposableLambdaKt.composableLambdaInstance(-155157434, false, TextFieldWithSendLambda6.INSTANCE);

    public static final ComposableLambda hintLambda = ComposableLambdaKt.composableLambdaInstance(-229927034, false, TextFieldWithSendLambda.lambdaFifth);

    public static final ComposableLambda errorLambda = ComposableLambdaKt.composableLambdaInstance(-906983197, false, TextFieldWithSendLambda8.INSTANCE);

    public static final ComposableLambda trailingLambda = ComposableLambdaKt.composableLambdaInstance(-613599837, false, TextFieldWithSendLambda.lambdaSixth);

    public static final ComposableLambda leadingLambda = ComposableLambdaKt.composableLambdaInstance(2035815348, false, DisposeEffect.INSTANCE);

    /**
     * The key 929271540 is the same one lambdaDefault passes to traceEventStart; the other
     * TextFieldWithSendLambda-backed constants pair up the same way.
     */
    public static final ComposableLambda prefixLambda = ComposableLambdaKt.composableLambdaInstance(929271540, false, TextFieldWithSendLambda.lambdaDefault);

    public static final ComposableLambda suffixLambda = ComposableLambdaKt.composableLambdaInstance(1366282623, false, StreamViewContent.INSTANCE);

    public static final ComposableLambda placeholderLambda = ComposableLambdaKt.composableLambdaInstance(1423162943, false, TextFieldWithSendLambda.lambdaSecond);
}
