package app.ui;

import androidx.compose.ui.unit.Dp;

public abstract class DialogDimens {
    /**
     * Fixed 336 dp dialog width, independent of screen size.
     */
    public static final float width = Dp.constructor_impl(336);
}
