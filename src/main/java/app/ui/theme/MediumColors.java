/*
 * Provides a third ColorScheme2 variant whose container is AppColors.secondary and whose border is
 * the toolbar surface; all values resolve once at class initialisation. Many roles share a few
 * sources. selectedContainer and selectedBorder equal border. selectedContent equals content
 * through label and icon. indicator and selectedIndicator equal background, and selectedOutline
 * equals outline.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public final class MediumColors implements ColorScheme2
{
    /**
     * Built before the static block runs. Its getters read statics when called, so callers outside
     * class initialisation see the final values.
     */
    public static final MediumColors INSTANCE = new MediumColors();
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
        container = AppColors.secondary;
        final int toolbarColorsToken = ToolbarColors.initToken;
        border = ToolbarColors.surface;
        // Reads border from the line above; swapping the two lines would give zero.
        selectedContainer = MediumColors.border;
        background = ToolbarColors.background;
        final int surfaceColorsToken = SurfaceColors.initToken;
        outline = SurfaceColors.outline;
        final int paletteToken = ColorPalette.initToken;
        final long disabled = ColorPalette.gray;
        // compositeOver combines the gray palette colour with container, so this line must follow
        // the container assignment.
        disabledContainer = JavaColors.compositeOver(disabled, MediumColors.container);
        content = AppColors.onPrimary;
        label = MediumColors.content;
        icon = MediumColors.label;
        indicator = MediumColors.background;
        selectedOutline = MediumColors.outline;
        // selectedBorder copies selectedContainer, which copies border, so this chain only works
        // in this order.
        selectedBorder = MediumColors.selectedContainer;
        // Reads icon, the last link in the content, label, icon chain, so it must come after all
        // three.
        selectedContent = MediumColors.icon;
        selectedIndicator = MediumColors.indicator;
    }
    
    @Override
    public final long getOutline() {
        return MediumColors.outline;
    }
    
    @Override
    public final long getContainer() {
        return MediumColors.container;
    }
    
    @Override
    public final long getSelectedContent() {
        return MediumColors.selectedContent;
    }
    
    @Override
    public final long getIndicator() {
        return MediumColors.indicator;
    }
    
    @Override
    public final long getContent() {
        return MediumColors.content;
    }
    
    @Override
    public final long getIcon() {
        return MediumColors.icon;
    }
    
    @Override
    public final long getSelectedIndicator() {
        return MediumColors.selectedIndicator;
    }
    
    @Override
    public final long getSelectedContainer() {
        return MediumColors.selectedContainer;
    }
    
    @Override
    public final long getBackground() {
        return MediumColors.background;
    }
    
    @Override
    public final long getDisabledContainer() {
        return MediumColors.disabledContainer;
    }
    
    @Override
    public final long getBorder() {
        return MediumColors.border;
    }
    
    @Override
    public final long getSelectedBorder() {
        return MediumColors.selectedBorder;
    }
    
    @Override
    public final long getLabel() {
        return MediumColors.label;
    }
    
    @Override
    public final long getSelectedOutline() {
        return MediumColors.selectedOutline;
    }
}
