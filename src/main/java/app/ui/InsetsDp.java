/*
 * An immutable value holding four Dp insets and an isInitialized flag. The no-argument constructor
 * gives all zeros with the flag false. equals and hashCode cover all five fields and use JavaDp
 * for the float edges, so two uninitialized zero values are equal. toString lists the fields in
 * declaration order.
 */
package app.ui;

import app.ui.theme.JavaDp;

public final class InsetsDp {
    public final boolean isInitialized;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    /**
     * isInitialized is the first field but comes last in the argument list. For example, new
     * InsetsDp(0f, 24f, 0f, 48f, true) sets top to 24 and bottom to 48.
     */
    public InsetsDp(float left, float top, float right, float bottom, boolean isInitialized) {
        this.isInitialized = isInitialized;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InsetsDp) {
                InsetsDp insetsDp = (InsetsDp) obj;
                if (this.isInitialized == insetsDp.isInitialized
                        && JavaDp.equals(this.left, insetsDp.left)
                        && JavaDp.equals(this.top, insetsDp.top)
                        && JavaDp.equals(this.right, insetsDp.right)
                        && JavaDp.equals(this.bottom, insetsDp.bottom)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the flag's Boolean hash (1231 for true, 1237 for false) times 31. It then
        // folds in left, top and right in that order, and bottom is added last through
        // JavaDp.hashCode.
        return JavaDp.hashCode(this.bottom) + androidx.compose.animation.c_2.b(this.right,
                androidx.compose.animation.c_2.b(this.top,
                        androidx.compose.animation.c_2.b(this.left,
                                (this.isInitialized ? 1231 : 1237) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        String leftText = JavaDp.toString(this.left);
        String topText = JavaDp.toString(this.top);
        String rightText = JavaDp.toString(this.right);
        String bottomText = JavaDp.toString(this.bottom);
        StringBuilder sb = new StringBuilder("InsetsDp(isInitialized=");
        sb.append(this.isInitialized);
        sb.append(", left=");
        sb.append(leftText);
        sb.append(", top=");
        androidx.compose.ui.input.pointer.d.u(sb, topText, ", right=", rightText, ", bottom=");
        return com.google.android.gms.internal.mlkit_vision_face_bundled.a_2.m(sb, bottomText, ")");
    }

    public InsetsDp() {
        this(0f, 0f, 0f, 0f, false);
    }
}
