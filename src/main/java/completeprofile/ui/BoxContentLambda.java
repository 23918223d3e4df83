/*
 * A restart block for Compose that calls CompleteProfileScreen again with the box scope, screen
 * state and content callback it captured. Compose calls invoke with the current Composer and an
 * integer. That integer is only null-checked, and the stored flags are used in its place.
 */
package completeprofile.ui;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import profile.CompleteProfileScreenState;

public final class BoxContentLambda implements kotlin.jvm.functions.Function2 {
    public final int classId;
    public final BoxScopeInstance boxScope;
    /**
     * Changed-flags bitmask from the first call, reused each time the block restarts.
     */
    public final int changed;
    public final kotlin.jvm.functions.Function1 content;
    public final CompleteProfileScreenState state;

    public BoxContentLambda(BoxScopeInstance boxScope, CompleteProfileScreenState state, kotlin.jvm.functions.Function1 content, int changed, int classId) {
        this.classId = classId;
        this.boxScope = boxScope;
        this.state = state;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same call with the same arguments, so classId has no effect on
        // the result here.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // OR-ing in 1 sets bit 0, which Compose reads as a forced call. For example,
                // stored flags of 6 become 7 before conversion.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CompleteProfileContent.CompleteProfileScreen(this.boxScope, this.state, this.content, composer, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CompleteProfileContent.CompleteProfileScreen(this.boxScope, this.state, this.content, composer2, iUpdateChangedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
