package app.ui;

public abstract class DialogDimens {
    /**
     * Fixed 336 dp dialog width, independent of screen size.
     */
    public static final float width = 336f; // A Dp is its float value in Java.
}
