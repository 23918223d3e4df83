/*
 * Restarts the login button composable with every argument from its original call, so a
 * recomposition redraws it as the parent last configured it.
 */
package login.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StyledButtonWrapper implements Function2 {
    public final Function0 onClick;
    public final String text;
    public final long containerColor;
    public final long contentColor;
    public final long borderColor;
    public final boolean enabled;
    public final float elevation;
    public final Modifier modifier;
    public final boolean loading;
    public final int changedFlags;

    /**
     * The three longs are stored in order as containerColor, contentColor and borderColor. z
     * becomes enabled and z2 becomes loading, with elevation and modifier between them. Swapping
     * same-typed arguments compiles silently but changes the button.
     */
    public StyledButtonWrapper(Function0 callback2, String str, long j, long j2, long j3, boolean z, float f, Modifier modifier, boolean z2, int i) {
        this.onClick = callback2;
        this.text = str;
        this.containerColor = j;
        this.contentColor = j2;
        this.borderColor = j3;
        this.enabled = z;
        this.elevation = f;
        this.modifier = modifier;
        this.loading = z2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Arguments go out in the same order they were captured, with bit 0 added to the saved
        // flags.
        LoginButton.showLoginButton(this.onClick, this.text, this.containerColor, this.contentColor, this.borderColor, this.enabled, this.elevation, this.modifier, this.loading, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
