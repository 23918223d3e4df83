/*
 * Publishes nine ComposableLambda singletons, each built by composableLambdaInstance from an
 * integer key, false as the second argument, and a Function body. lambda2 through lambda9 wrap the
 * same-named instances of ComposableLambdaImpl2 under the key that body also traces with. The
 * provider bodies reach their neighbours through these fields, e.g. ComposableLambdaImpl2 case 1
 * runs lambda2 here.
 */
package app.countries;

import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CountriesComposables {
    /**
     * lambda1 is the only entry whose body comes from SpacerItemContent rather than
     * ComposableLambdaImpl2.
     */
    @NonNull
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1270739505, false, SpacerItemContent.lambda1);

    @NonNull
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-233625068, false, ComposableLambdaImpl2.lambda2);

    @NonNull
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1483429204, false, ComposableLambdaImpl2.lambda3);

    @NonNull
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1988922139, false, ComposableLambdaImpl2.lambda4);

    @NonNull
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1286721499, false, ComposableLambdaImpl2.lambda5);

    @NonNull
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1340718324, false, ComposableLambdaImpl2.lambda6);

    @NonNull
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-299198028, false, ComposableLambdaImpl2.lambda7);

    @NonNull
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-1068907687, false, ComposableLambdaImpl2.lambda8);

    @NonNull
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(1699627033, false, ComposableLambdaImpl2.lambda9);
}
