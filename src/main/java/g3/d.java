package g3;

/**
 * Holder of the shared short-named logger; callers log through {@code d.a}.
 */
public final class d {
    public static final b_2 a = new b_2();

    private d() {
    }
}
