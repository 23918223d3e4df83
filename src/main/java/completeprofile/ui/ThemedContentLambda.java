/*
 * A restart block for Compose shared by two composables that take the same arguments. classId 0
 * calls CompleteProfileToolbar again, and any other id calls CompleteButton. Both use the captured
 * ToolbarState, callback and modifier, set bit 0 of the stored flags and return Unit.
 */
package completeprofile.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import profile.ToolbarState;

public final class ThemedContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Only 0 selects the toolbar. Every other value, for example 1, selects the button.
     */
    public final int classId;
    public final int changed;
    public final kotlin.jvm.functions.Function1 content;
    public final Modifier modifier;
    public final ToolbarState state;

    public ThemedContentLambda(ToolbarState state, kotlin.jvm.functions.Function1 content, Modifier modifier, int changed, int classId) {
        this.classId = classId;
        this.state = state;
        this.content = content;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // OR-ing in 1 marks the call as forced. Stored flags of 6 become 7 before
                // updateChangedFlags.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CompleteProfileContent.CompleteProfileToolbar(this.state, this.content, this.modifier, composer, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The button receives the same state, callback and modifier the toolbar branch
                // would.
                CompleteProfileContent.CompleteButton(this.state, this.content, this.modifier, composer2, iUpdateChangedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
