/*
 * Holds one shared composable lambda, built once at class load around the overlay navigator's
 * empty entry content.
 */
package app.ui.animation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableHolder {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(2115861417, false, OverlayNavigatorLambdaKt.getEmptyEntryContent());
}
