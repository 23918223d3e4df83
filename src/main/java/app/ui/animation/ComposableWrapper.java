/*
 * Captures the arguments of one composable call so Compose can run it again later as a (Composer,
 * changed) function: kind 0 re-enters AnimatedOverlayBox and any other kind re-enters
 * CountriesScreen. Each invoke rebuilds the changed flags from responseData and passes
 * requestedData unchanged as the last argument.
 */
package app.ui.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.countries.CountriesScreenKt;
import app.countries.VoidAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.base.BaseViewModel;

public final class ComposableWrapper implements Function2 {
    public final int kind;
    public final int requestedData;
    public final int responseData;
    public final Object self;
    public final Object state;
    public final Object action;
    public final boolean value1;
    public final boolean value2;

    /**
     * value2 is the second parameter and value1 the third, and invoke passes value2 before value1,
     * so the callee receives them in constructor order.
     */
    public ComposableWrapper(Object action, boolean value2, boolean pingTimeoutMillis, Object json, Object self, int responseData, int requestedData, int kind) {
        this.kind = kind;
        this.action = action;
        this.value2 = value2;
        this.value1 = pingTimeoutMillis;
        this.state = json;
        this.self = self;
        this.responseData = responseData;
        this.requestedData = requestedData;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) changed).getClass();
                // Bit 1 is set before updateChangedFlags, so for example a responseData of 6
                // enters it as 7.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.responseData | 1);
                AnimatedOverlayBoxKt.AnimatedOverlayBox((Function0) this.action, this.value2, this.value1, (MutableState) this.state, (ComposableLambda) this.self, composer, changedFlags, this.requestedData);
                return Unit.INSTANCE;
            default:
                Composer screenComposer = (Composer) obj;
                ((Integer) changed).getClass();
                int screenChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.responseData | 1);
                CountriesScreenKt.CountriesScreen((VoidAction) this.action, this.value2, this.value1, (BaseViewModel) this.state, (Modifier) this.self, screenComposer, screenChangedFlags, this.requestedData);
                return Unit.INSTANCE;
        }
    }
}
