package app.inject;

/**
 * Checks on values that a binding hands to the graph.
 */
public final class ProvisionChecks {
    private ProvisionChecks() {
    }

    /**
     * A binding that is not nullable must not yield null; the value is returned so the check can
     * sit inline.
     */
    public static <T> T requireProvided(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
