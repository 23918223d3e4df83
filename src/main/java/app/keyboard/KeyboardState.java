/*
 * Immutable value pairing a keyboard height in dp with an animation progress fraction; the
 * complement of progress is derived once in the constructor.
 */
package app.keyboard;

import androidx.compose.ui.unit.Dp;

public final class KeyboardState {
    public final float height;
    public final float inverseProgress;
    public final float progress;

    public KeyboardState(float height, float progress) {
        this.height = height;
        this.progress = progress;
        // Derived from progress, so equals and hashCode leave it out; for example, progress 0.25
        // gives 0.75.
        this.inverseProgress = 1.0f - progress;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyboardState)) {
            return false;
        }
        KeyboardState other2 = (KeyboardState) other;
        // Float.compare counts NaN as equal to NaN, so two states whose height is unspecified
        // (NaN) still compare equal.
        return Float.compare(this.height, other2.height) == 0 && Float.compare(this.progress, other2.progress) == 0;
    }

    @Override
    public final int hashCode() {
        // floatToIntBits and Float.hashCode both map every NaN to one value, which keeps the hash
        // consistent with equals.
        return Float.floatToIntBits(this.progress) + (Float.hashCode(this.height) * 31);
    }

    @Override
    public final String toString() {
        // A NaN height prints as Dp.Unspecified; otherwise a height of 300.0 prints as 300.0.dp.
        return "Keyboard(height=" + (Float.isNaN(this.height) ? "Dp.Unspecified" : this.height + ".dp") + ", progress=" + this.progress + ")";
    }
}
