/*
 * Provides the light-theme values of ColorScheme2 as static colours resolved once at class
 * initialisation. selectedContainer comes from ToolbarColors.highlight, while most other selected
 * roles copy their unselected counterparts: selectedOutline is outline, selectedBorder is border,
 * and selectedIndicator is indicator, which is itself background.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public final class LightColors implements ColorScheme2
{
    /**
     * Built before the static block runs. Its getters read statics when called, so callers outside
     * class initialisation see the final values.
     */
    public static final LightColors INSTANCE = new LightColors();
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
        // container is the base for disabledContainer, so it is among the first values assigned.
        container = AppColors.primary;
        border = AppColors.secondary;
        final int toolbarColorsToken = ToolbarColors.initToken;
        selectedContainer = ToolbarColors.highlight;
        background = ToolbarColors.background;
        final int surfaceColorsToken = SurfaceColors.initToken;
        outline = SurfaceColors.outline;
        final int paletteToken = ColorPalette.initToken;
        final long disabled = ColorPalette.gray;
        // Combines the gray palette colour with container through JavaColors.compositeOver.
        // container must be assigned before this line, or zero would be read.
        disabledContainer = JavaColors.compositeOver(disabled, LightColors.container);
        content = AppColors.onPrimary;
        // content, label and icon carry one colour down a chain, so each line depends on the one
        // above it.
        label = LightColors.content;
        icon = LightColors.label;
        // indicator copies background, and selectedIndicator later copies indicator, so all three
        // end up equal.
        indicator = LightColors.background;
        selectedOutline = LightColors.outline;
        selectedBorder = LightColors.border;
        // selectedContent copies selectedContainer, which is the toolbar highlight.
        selectedContent = LightColors.selectedContainer;
        selectedIndicator = LightColors.indicator;
    }
    
    @Override
    public final long getOutline() {
        return LightColors.outline;
    }
    
    @Override
    public final long getContainer() {
        return LightColors.container;
    }
    
    @Override
    public final long getSelectedContent() {
        return LightColors.selectedContent;
    }
    
    @Override
    public final long getIndicator() {
        return LightColors.indicator;
    }
    
    @Override
    public final long getContent() {
        return LightColors.content;
    }
    
    @Override
    public final long getIcon() {
        return LightColors.icon;
    }
    
    @Override
    public final long getSelectedIndicator() {
        return LightColors.selectedIndicator;
    }
    
    @Override
    public final long getSelectedContainer() {
        return LightColors.selectedContainer;
    }
    
    @Override
    public final long getBackground() {
        return LightColors.background;
    }
    
    @Override
    public final long getDisabledContainer() {
        return LightColors.disabledContainer;
    }
    
    @Override
    public final long getBorder() {
        return LightColors.border;
    }
    
    @Override
    public final long getSelectedBorder() {
        return LightColors.selectedBorder;
    }
    
    @Override
    public final long getLabel() {
        return LightColors.label;
    }
    
    @Override
    public final long getSelectedOutline() {
        return LightColors.selectedOutline;
    }
}
