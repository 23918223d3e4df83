/*
 * Builds six ripple configurations once at class initialisation, each pairing a base colour with
 * four alpha values. The primary and secondary ripples share the teal palette colour and differ
 * only in alpha. Tertiary and error use palette blue and red, and white and black share one set of
 * alpha values.
 */
package app.ui.theme;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material3.RippleConfiguration;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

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
        // RippleAlpha takes its values in the order dragged, focused, hovered, pressed, so the
        // pressed state is the last and largest here at 0.5.
        final RippleAlpha rippleAlpha = new RippleAlpha(0.3f, 0.3f, 0.3f, 0.5f);
        ripplePrimary = JavaColors.rippleConfiguration(teal, rippleAlpha);
        rippleSecondary = JavaColors.rippleConfiguration(teal, new RippleAlpha(0.3f, 0.3f, 0.5f, 0.75f));
        rippleTertiary = JavaColors.rippleConfiguration(ColorPalette.blue, new RippleAlpha(0.1f, 0.15f, 0.1f, 0.2f));
        rippleError = JavaColors.rippleConfiguration(ColorPalette.red, new RippleAlpha(0.15f, 0.2f, 0.25f, 0.25f));
        rippleWhite = JavaColors.rippleConfiguration(ColorKt.Color(0xFFFFFFFFL), new RippleAlpha(0.08f, 0.12f, 0.1f, 0.1f));
        rippleBlack = JavaColors.rippleConfiguration(ColorKt.Color(0xFF000000L), new RippleAlpha(0.08f, 0.12f, 0.1f, 0.1f));
    }
}
