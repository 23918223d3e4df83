/*
 * Holds the fixed dimensions used by the video chat UI as static floats. Each is created once in
 * the static initializer through Dp.constructor_impl, so it carries a raw dp value rather than
 * pixels.
 */
package app.videochat.ui;

import androidx.compose.ui.unit.Dp;

public abstract class ChatDimens {

    public static final float buttonSize;
    public static final float cardWidth;
    public static final float iconSize;
    public static final float maxWidth;
    public static final float mediumSpacing;
    public static final float paddingLarge;
    public static final float smallSpacing;
    public static final float spacingSmall;
    public static final float strokeWidth;
    public static final float thumbnailHeight;
    public static final float thumbnailWidth;

    static {
        thumbnailWidth = Dp.constructor_impl(125);
        thumbnailHeight = Dp.constructor_impl(147);
        // spacingSmall and mediumSpacing both come from this one local, so both equal 8 dp and
        // change together if it is edited.
        float spacing = 8;
        spacingSmall = Dp.constructor_impl(spacing);
        strokeWidth = Dp.constructor_impl(2);
        cardWidth = Dp.constructor_impl(200);
        buttonSize = Dp.constructor_impl(72);
        smallSpacing = Dp.constructor_impl(10);
        mediumSpacing = Dp.constructor_impl(spacing);
        maxWidth = Dp.constructor_impl(680);
        iconSize = Dp.constructor_impl(32);
        paddingLarge = Dp.constructor_impl(16);
    }
}
