package modifiers;

/**
 * Shared static helpers.
 */
public final class InteractionModifiers {
    private InteractionModifiers() {
    }

    /**
     * A provided value that is not nullable must not be null; the value is returned so the check
     * can sit inline.
     */
    public static <T> T checkNotNullFromProvides(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
