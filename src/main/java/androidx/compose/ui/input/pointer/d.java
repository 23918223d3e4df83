package androidx.compose.ui.input.pointer;

/**
 * The app's shared helper for generated toString methods (not a Compose class).
 */
public final class d {
    private d() {
    }

    /**
     * Appends four parts in order: a value, the next field's label, its value and the label after
     * it.
     */
    public static void u(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }
}
