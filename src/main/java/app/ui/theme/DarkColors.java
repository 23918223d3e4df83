/*
 * Provides the dark-theme values of ColorScheme2 as static colours, resolved once at class
 * initialisation from AppColors, ToolbarColors, SurfaceColors and ColorPalette. Several roles
 * share a value: selectedContainer equals border, label and icon equal content, and
 * selectedContent equals selectedBorder. The getters only return these fields, so INSTANCE is the
 * object to pass wherever a ColorScheme2 is expected.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public final class DarkColors implements ColorScheme2
{
    /**
     * Built before the static block runs. Its getters read the static fields when called, so
     * callers outside class initialisation see the final values.
     */
    public static final DarkColors INSTANCE = new DarkColors();
    public static final long selectedOutline;
    public static final long disabledContainer;
    public static final long selectedBorder;
    public static final long border;
    public static final long label;
    public static final long selectedContainer;
    public static final long background;
    public static final long outline;
    public static final long icon;
    public static final long selectedIndicator;
    public static final long indicator;
    public static final long content;
    public static final long container;
    public static final long selectedContent;
    
    static {
        // The tokens are read only so that the colour holders initialise first.
        final int appColorsToken = AppColors.initToken;
        container = AppColors.primaryDark;
        border = AppColors.secondaryDark;
        // Reads border, which is assigned just above. Static fields are filled in source order, so
        // moving this line above that assignment would read zero.
        selectedContainer = DarkColors.border;
        final int toolbarColorsToken = ToolbarColors.initToken;
        background = ToolbarColors.background;
        final int surfaceColorsToken = SurfaceColors.initToken;
        outline = SurfaceColors.outlineDark;
        final int paletteToken = ColorPalette.initToken;
        final long disabled = ColorPalette.lightBlue;
        // Combines the palette colour with container through JavaColors.compositeOver, so
        // container must already hold its value at this point.
        disabledContainer = JavaColors.compositeOver(disabled, DarkColors.container);
        content = AppColors.onPrimaryDark;
        // content, label and icon form a chain in which each copies the field before it, so all
        // three are equal and must stay in this order.
        label = DarkColors.content;
        icon = DarkColors.label;
        indicator = ToolbarColors.surface;
        selectedOutline = SurfaceColors.outlineVariantDark;
        selectedBorder = AppColors.secondaryVariantDark;
        // Must come after selectedBorder, whose value it copies.
        selectedContent = DarkColors.selectedBorder;
        selectedIndicator = ToolbarColors.surfaceDark;
    }
    
    @Override
    public final long getOutline() {
        return DarkColors.outline;
    }
    
    @Override
    public final long getContainer() {
        return DarkColors.container;
    }
    
    @Override
    public final long getSelectedContent() {
        return DarkColors.selectedContent;
    }
    
    @Override
    public final long getIndicator() {
        return DarkColors.indicator;
    }
    
    @Override
    public final long getContent() {
        return DarkColors.content;
    }
    
    @Override
    public final long getIcon() {
        return DarkColors.icon;
    }
    
    @Override
    public final long getSelectedIndicator() {
        return DarkColors.selectedIndicator;
    }
    
    @Override
    public final long getSelectedContainer() {
        return DarkColors.selectedContainer;
    }
    
    @Override
    public final long getBackground() {
        return DarkColors.background;
    }
    
    @Override
    public final long getDisabledContainer() {
        return DarkColors.disabledContainer;
    }
    
    @Override
    public final long getBorder() {
        return DarkColors.border;
    }
    
    @Override
    public final long getSelectedBorder() {
        return DarkColors.selectedBorder;
    }
    
    @Override
    public final long getLabel() {
        return DarkColors.label;
    }
    
    @Override
    public final long getSelectedOutline() {
        return DarkColors.selectedOutline;
    }
}
