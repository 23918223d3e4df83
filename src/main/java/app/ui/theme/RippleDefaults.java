package app.ui.theme;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material3.RippleConfiguration;
import androidx.compose.ui.graphics.Color;

/**
 * Ripple configurations created once at class load from palette colours.
 */
public abstract class RippleDefaults
{
    public static final RippleConfiguration rippleBlack;
    public static final RippleConfiguration rippleError;
    public static final RippleConfiguration ripplePrimary;
    public static final RippleConfiguration rippleSecondary;
    public static final RippleConfiguration rippleTertiary;
    public static final RippleConfiguration rippleWhite;
    
    static {
        // Read only so that the palette initialises first.
        final int paletteToken = ColorPalette.initToken;
        final Color.Companion companion = Color.Companion;
        final long teal = ColorPalette.teal;
        // RippleAlpha takes dragged, focused, hovered and pressed alpha in that order, so the
        // primary ripple presses at 0.5.
        final RippleAlpha rippleAlpha = new RippleAlpha(0.3f, 0.3f, 0.3f, 0.5f);
        ripplePrimary = new RippleConfiguration(teal, rippleAlpha, null);
        // Shares teal with ripplePrimary and differs only in alpha.
        rippleSecondary = new RippleConfiguration(teal, new RippleAlpha(0.3f, 0.3f, 0.5f, 0.75f), null);
        rippleTertiary = new RippleConfiguration(ColorPalette.blue, new RippleAlpha(0.1f, 0.15f, 0.1f, 0.2f), null);
        rippleError = new RippleConfiguration(ColorPalette.red, new RippleAlpha(0.15f, 0.2f, 0.25f, 0.25f), null);
        // White and black use identical alpha sets.
        rippleWhite = new RippleConfiguration(companion.getWhite_0d7_KjU(), new RippleAlpha(0.08f, 0.12f, 0.1f, 0.1f), null);
        rippleBlack = new RippleConfiguration(companion.getBlack_0d7_KjU(), new RippleAlpha(0.08f, 0.12f, 0.1f, 0.1f), null);
    }
}
