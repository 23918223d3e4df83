package login.ui;

import androidx.compose.runtime.State;

/**
 * The value is final, so reads never see it change.
 */
public final class FloatState2 implements State {
    public final Float value;

    public FloatState2(Float f) {
        this.value = f;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
