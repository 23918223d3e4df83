/*
 * Exposes a fixed Float through Compose's State interface. The value given at construction is
 * returned on every read and nothing updates it.
 */
package login.ui;

import androidx.compose.runtime.State;

public final class FloatState2 implements State<Float> {
    public final Float value;

    public FloatState2(Float f) {
        this.value = f;
    }

    @Override
    public final Float getValue() {
        return this.value;
    }
}
