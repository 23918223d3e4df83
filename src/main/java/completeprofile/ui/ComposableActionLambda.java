/*
 * A restart block for Compose that calls one of three composables again, chosen by classId, with a
 * label, size, callback and modifier it captured. Branch 0 treats label as a GenderAgeState.
 * Branch 1 treats it as a String and the modifier as a Modifier.Companion. Every other id treats
 * label as a VideoChatState for chatControls. Each branch sets bit 0 of the stored flags through
 * updateChangedFlags and returns Unit.
 */
package completeprofile.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.settings.dialog.SettingsContentKt;
import app.ui.event.VideoChatState;
import app.videochat.ui.ChatTabletLandscapeKt;
import profile.GenderAgeState;

public final class ComposableActionLambda implements kotlin.jvm.functions.Function2 {
    public final int classId;
    public final int changed;
    public final kotlin.jvm.functions.Function1 content;
    /**
     * The object stored here has a different type in each branch. An object that does not suit the
     * chosen classId makes the cast in invoke throw ClassCastException.
     */
    public final Object label;
    public final Modifier modifier;
    public final float size;

    /**
     * Fixes classId at 1 and only accepts a String label and a Modifier.Companion, so the casts in
     * branch 1 always succeed for objects built this way.
     */
    public ComposableActionLambda(float size, String label, kotlin.jvm.functions.Function1 content, Modifier.Companion modifier, int changed) {
        this.classId = 1;
        this.size = size;
        this.label = label;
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
                // Stored flags with bit 0 set, for example 2 becomes 3, mark this call as forced
                // for Compose.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CompleteProfileContent.GenderAndAgeContent((GenderAgeState) this.label, this.size, this.content, this.modifier, composer, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SettingsContentKt.SettingsItemWithSlider(this.size, (String) this.label, this.content, (Modifier.Companion) this.modifier, composer2, iUpdateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            // Any classId other than 0 or 1, for example 2, lands here.
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ChatTabletLandscapeKt.chatControls((VideoChatState) this.label, this.size, this.content, this.modifier, composer3, iUpdateChangedFlags3);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * General constructor. The caller must pass a label and modifier whose types match the branch
     * that classId selects.
     */
    public ComposableActionLambda(Object label, float size, kotlin.jvm.functions.Function1 content, Modifier modifier, int changed, int classId) {
        this.classId = classId;
        this.label = label;
        this.size = size;
        this.content = content;
        this.modifier = modifier;
        this.changed = changed;
    }
}
