/*
 * Restart lambda for Compose: when invoked with a Composer it redraws either the landscape or the
 * portrait layout with the scope, state, modifier and callback captured at construction, then
 * returns Unit. The second argument is ignored.
 */
package app.ui.layout;

import app.ban.FenteRioState;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {
    public final int variant;
    public final BoxScope scope;
    public final FenteRioState state;
    public final Modifier.Companion modifier;
    public final Function1 callback;
    /**
     * Change flags from the original call, passed on again with the lowest bit set.
     */
    public final int changed;

    public ContentWrapper(BoxScope boxScope, FenteRioState fenteRioState, Modifier.Companion companion, Function1 function1, int i, int i3) {
        this.variant = i3;
        this.scope = boxScope;
        this.state = fenteRioState;
        this.modifier = companion;
        this.callback = function1;
        this.changed = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 picks the landscape content; every other value picks the portrait layout.
        switch (this.variant) {
            case 0:
                BoxScope scope = this.scope;
                FenteRioState state = this.state;
                Modifier.Companion modifier = this.modifier;
                Function1 function1 = this.callback;
                int i = this.changed;
                // The first argument must be a Composer, or the cast throws ClassCastException.
                Composer composer = (Composer) obj;
                // changed | 1 sets bit 0 before updateChangedFlags adjusts the flags, e.g. a
                // changed value of 6 becomes 7 here.
                FenteRioLandscape.LandscapeContent(scope, state, modifier, function1, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            default:
                BoxScope scope2 = this.scope;
                FenteRioState state2 = this.state;
                Modifier.Companion modifier2 = this.modifier;
                Function1 function12 = this.callback;
                int i3 = this.changed;
                Composer composer2 = (Composer) obj;
                FenteRioPortraitKt.FenteRioPortrait(scope2, state2, modifier2, function12, composer2, RecomposeScopeImplKt.updateChangedFlags(i3 | 1));
                return Unit.INSTANCE;
        }
    }
}
