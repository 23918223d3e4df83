/*
 * A recomposition callback that calls ThemeKt.logScreenInfo again with the stored changed flags.
 * It ORs 1 into them before updateChangedFlags; for example, stored flags 6 become 7.
 */
package app.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewLambda implements Function2
{
    public final int changed;

    public PreviewLambda(final int changed) {
        this.changed = changed;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        ThemeKt.logScreenInfo(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
        return Unit.INSTANCE;
    }
}
