package androidx.compose.animation;

/**
 * The app's shared helper for generated hashCode methods (not a Compose class): one step of the
 * 31-multiplier hash over a float field.
 */
public final class c_2 {
    private c_2() {
    }

    /**
     * Adds the hash of a float (a Dp value) to the running hash and multiplies by the factor, the
     * step a data class's hashCode takes for each field before the last.
     */
    public static int b(float value, int hash, int factor) {
        return (Float.hashCode(value) + hash) * factor;
    }
}
