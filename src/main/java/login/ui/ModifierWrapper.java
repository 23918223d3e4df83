/*
 * Restarts the online indicator composable with the padding, modifier, flags and extra value
 * captured on its first run.
 */
package login.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierWrapper implements Function2 {
    public final int padding;
    public final Modifier modifier;
    public final int changedFlags;
    public final int extra;

    /**
     * Argument order differs from field order. The second and third ints become changedFlags and
     * extra, and the modifier comes last.
     */
    public ModifierWrapper(int i, int j, int j2, Modifier modifier) {
        this.padding = i;
        this.modifier = modifier;
        this.changedFlags = j;
        this.extra = j2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        OnlineIndicator.showOnlineIndicator(this.padding, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extra);
        return Unit.INSTANCE;
    }
}
