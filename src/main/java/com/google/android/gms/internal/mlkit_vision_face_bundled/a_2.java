package com.google.android.gms.internal.mlkit_vision_face_bundled;

/**
 * The app's shared helper for generated toString methods (not an ML Kit class).
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * Appends the last value and the closing text, and returns the built string.
     */
    public static String m(StringBuilder sb, String value, String closing) {
        sb.append(value);
        sb.append(closing);
        return sb.toString();
    }
}
