/*
 * Stores a captured callback into a Compose state when invoked and returns Unit.
 */
package app.ui.animation;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.settings.dialog.AllButtonsDialogKt;

public final class StateSetter implements Function0 {
    public final int kind;
    public final MutableState state;
    public final Function0 value;

    /**
     * kind accepts any int; values other than 0 and 1 take the default branch.
     */
    public StateSetter(Function0 value, MutableState state, int kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Function0 value = this.value;
        MutableState state = this.state;
        Unit unit = Unit.INSTANCE;
        // Every kind writes value into state in the same way, so kind picks only the branch and
        // not the result; a null value stores null.
        switch (kind) {
            case 0:
                state.setValue(value);
                return unit;
            case 1:
                state.setValue(value);
                return unit;
            default:
                float buttonHeight = AllButtonsDialogKt.buttonHeight;
                state.setValue(value);
                return unit;
        }
    }
}
