/*
 * Restarts the logo composable with the height, modifier and flags captured from its first run.
 */
package login.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerWrapper implements Function2 {
    public final float height;
    public final Modifier modifier;
    public final int changedFlags;

    public SpacerWrapper(float f, Modifier modifier, int i) {
        this.height = f;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The height fills logo's first float argument, the same slot PhoneContentLambda fills
        // with spacing. Bit 0 is added to the saved flags.
        LoginScreens.logo(this.height, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
