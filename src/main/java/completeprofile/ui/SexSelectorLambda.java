/*
 * A restart block for Compose that redraws drawGenderRadioButton with the select callback, sex
 * model, size, enabled flag and modifier it captured. On each invoke the caller's integer is only
 * null-checked.
 */
package completeprofile.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.model.commonModels.SexModel;

public final class SexSelectorLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onSelect;
    public final SexModel sex;
    public final float width;
    public final float height;
    public final boolean enabled;
    public final Modifier.Companion modifier;
    /**
     * Bitmask from the first call. Restarts OR in 1 to mark the call as forced.
     */
    public final int changed;

    public SexSelectorLambda(kotlin.jvm.functions.Function0 onSelect, SexModel sex, float width, float height, boolean enabled, Modifier.Companion modifier, int changed) {
        this.onSelect = onSelect;
        this.sex = sex;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, stored flags of 0 become 1 before conversion by updateChangedFlags.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        GenderRadioButton.drawGenderRadioButton(this.onSelect, this.sex, this.width, this.height, this.enabled, this.modifier, composer, iUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
