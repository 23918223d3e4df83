/*
 * Supplies one fixed palette through the FieldColors getters a() to x(), each returning one static
 * long color. The static block takes values from AppColors, SurfaceColors, ToolbarColors and
 * ColorPalette and reuses several of them under more than one role. It sets three roles to
 * Transparent and seven to Unspecified. INSTANCE holds no state, because all colors live in static
 * fields assigned once during class initialization.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public final class ThemeColors implements FieldColors {
    public static final ThemeColors INSTANCE = new ThemeColors();
    public static final long background;
    public static final long surface;
    public static final long surfaceVariant;
    public static final long onSurface;
    public static final long transparent;
    public static final long outline;
    public static final long primary;
    public static final long onPrimary;
    public static final long secondary;
    public static final long tertiary;
    public static final long scrim;
    public static final long container;
    public static final long border;
    public static final long containerSecondary;
    public static final long containerPrimary;
    public static final long clearTransparent;
    public static final long clearTransparent2;
    public static final long disabled;
    public static final long hint;
    public static final long selected;
    public static final long cursor;
    public static final long highlight;
    public static final long indicator;
    public static final long divider;

    static {
        // The unused reads make sure each palette class is initialized before its colors are taken.
        int appColorsInit = AppColors.l;

        background = AppColors.g;
        // surface equals background, and containerSecondary and containerPrimary chain from
        // surface, so all four hold the value of AppColors.g.
        surface = background;
        surfaceVariant = AppColors.f;

        int surfaceColorsInit = SurfaceColors.h;

        onSurface = SurfaceColors.b;

        Color.Companion companion = Color.Companion;

        transparent = companion.getTransparent_0d7_KjU();
        outline = SurfaceColors.f;

        int toolbarColorsInit = ToolbarColors.g;

        primary = ToolbarColors.d;
        // onPrimary takes surfaceVariant and container takes onPrimary, so all three equal
        // AppColors.f.
        onPrimary = surfaceVariant;
        secondary = SurfaceColors.d;

        int paletteInit = ColorPalette.i;

        tertiary = ColorPalette.c;
        // scrim is the only color built here from a packed ARGB int rather than taken from a
        // palette class.
        scrim = ColorKt.Color(859412467);
        container = onPrimary;
        // border repeats outline, which is SurfaceColors.f.
        border = outline;
        containerSecondary = surface;
        containerPrimary = containerSecondary;
        // Each Transparent call returns the same constant, so transparent, clearTransparent and
        // clearTransparent2 are equal.
        clearTransparent = companion.getTransparent_0d7_KjU();
        clearTransparent2 = companion.getTransparent_0d7_KjU();
        // These seven roles are Color.Unspecified, the sentinel for no color set, so their getters
        // give callers no concrete color.
        disabled = companion.getUnspecified_0d7_KjU();
        hint = companion.getUnspecified_0d7_KjU();
        selected = companion.getUnspecified_0d7_KjU();
        cursor = companion.getUnspecified_0d7_KjU();
        highlight = companion.getUnspecified_0d7_KjU();
        indicator = companion.getUnspecified_0d7_KjU();
        divider = companion.getUnspecified_0d7_KjU();
    }

    /**
     * The single-letter getters follow the interface, not field order. a() is background, f() is
     * cursor, g() is tertiary and i() is containerPrimary, so check the mapping before changing a
     * value.
     */
    @Override
    public final long a() {
        return background;
    }

    @Override
    public final long b() {
        return surface;
    }

    @Override
    public final long c() {
        return transparent;
    }

    @Override
    public final long d() {
        return onSurface;
    }

    @Override
    public final long e() {
        return surfaceVariant;
    }

    @Override
    public final long f() {
        return cursor;
    }

    @Override
    public final long g() {
        return tertiary;
    }

    @Override
    public final long h() {
        return highlight;
    }

    @Override
    public final long i() {
        return containerPrimary;
    }

    @Override
    public final long j() {
        return clearTransparent;
    }

    @Override
    public final long k() {
        return clearTransparent2;
    }

    @Override
    public final long l() {
        return container;
    }

    @Override
    public final long m() {
        return border;
    }

    @Override
    public final long n() {
        return secondary;
    }

    @Override
    public final long o() {
        return disabled;
    }

    @Override
    public final long p() {
        return hint;
    }

    @Override
    public final long q() {
        return containerSecondary;
    }

    @Override
    public final long r() {
        return selected;
    }

    @Override
    public final long s() {
        return outline;
    }

    @Override
    public final long t() {
        return scrim;
    }

    @Override
    public final long u() {
        return onPrimary;
    }

    @Override
    public final long v() {
        return primary;
    }

    @Override
    public final long w() {
        return indicator;
    }

    @Override
    public final long x() {
        return divider;
    }
}
