/*
 * A restart block for Compose that calls AgePicker again with the count, start and end
 * coordinates, modifier and content callback it captured. invoke only null-checks the caller's
 * integer and passes the stored flags with bit 0 set.
 */
package completeprofile.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class LayoutContentLambda implements kotlin.jvm.functions.Function2 {
    public final int count;
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function1 content;
    /**
     * Flags from the first call. Each restart ORs in 1, for example 8 becomes 9, before
     * updateChangedFlags.
     */
    public final int changed;

    public LayoutContentLambda(int count, float startX, float startY, float endX, float endY, Modifier modifier, kotlin.jvm.functions.Function1 content, int changed) {
        this.count = count;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Arguments go out in the same order the constructor took them, so the captured call is
        // reproduced exactly.
        AgePickerKt.AgePicker(this.count, this.startX, this.startY, this.endX, this.endY, this.modifier, this.content, composer, iUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
