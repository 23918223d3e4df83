package app.ui.animation;

import androidx.compose.runtime.MutableState;

import app.functions.Callback2;
import app.lang.Unit;
import app.settings.dialog.AllButtonsDialogKt;

/**
 * The kind field only picks a switch branch.
 */
public final class StateSetter implements Callback2 {
    public final int kind;
    public final MutableState state;
    public final Callback2 value;

    public StateSetter(Callback2 value, MutableState state, int kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override // app.functions.Callback2
    public final Object invoke() {
        int kind = this.kind;
        Callback2 value = this.value;
        MutableState state = this.state;
        Unit unit = Unit.INSTANCE;
        // Every branch stores the callback object itself into the state, not the result of calling
        // it.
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
