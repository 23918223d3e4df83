/*
 * Defines the app's fixed palette once, at class initialisation, as packed Compose colour values.
 * Other theme classes read these fields directly, and only red and blue also have getter methods.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette
{
    // Read by other classes only to make this palette initialise first.
    public static final int initToken;
    public static final long blue;
    public static final long lightBlue;
    public static final long purple;
    public static final long green;
    public static final long teal;
    public static final long gray;
    public static final long red;
    public static final long orange;
    
    static {
        initToken = 0;
        blue = ColorKt.Color(4280585202L);
        lightBlue = ColorKt.Color(858033138);
        ColorKt.Color(220498930);
        purple = ColorKt.Color(4280066136L);
        green = ColorKt.Color(4282429439L);
        teal = ColorKt.Color(4280177569L);
        gray = ColorKt.Color(2149471137L);
        red = ColorKt.Color(4294924633L);
        orange = ColorKt.Color(4279847078L);
    }

    /**
     * Returns the same value as reading the red field; it exists only as a method form of that
     * field.
     */
    public static long getRed() {
        return red;
    }

    public static long getBlue() {
        return blue;
    }
}
