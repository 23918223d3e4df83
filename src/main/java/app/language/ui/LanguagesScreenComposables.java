/*
 * Holds the Compose lambda singletons for the languages screen. Each one wraps either the spacer
 * item or one LanguagesScreenLambdas block under a fixed group key and is created untracked.
 * lambda3, lambda5, lambda7 and lambda9 wrap blocks that provide a composition local and then
 * render the lambda numbered one below it. Those lambdas draw the screen with sample language
 * data.
 */
package app.language.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LanguagesScreenComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-901006049, false, LanguagesSpacerItem.INSTANCE);


    /**
     * Its key equals the trace key used inside LAMBDA_0, so groups and traces line up.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(316466492, false, LanguagesScreenLambdas.LAMBDA_0);


    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(926044668, false, LanguagesScreenLambdas.LAMBDA_1);


    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1819921739, false, LanguagesScreenLambdas.LAMBDA_2);


    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(180005387, false, LanguagesScreenLambdas.LAMBDA_3);


    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1039488522, false, LanguagesScreenLambdas.LAMBDA_4);


    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(432398666, false, LanguagesScreenLambdas.LAMBDA_5);

    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-1615510651, false, LanguagesScreenLambdas.LAMBDA_6);


    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-1110561083, false, LanguagesScreenLambdas.LAMBDA_7);
}
