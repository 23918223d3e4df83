/*
 * Builds at class load a table sized to the number of TransitionStyle constants, filling slots 0
 * to 4 with 1 to 5, so index 2 yields case 3.
 */
package app.ui.components;

/* Maps TransitionStyle ordinals to the case numbers of a switch over the enum. */
public abstract class TransitionStyleOrdinalMap {

    /**
     * Slots left unset hold 0, so an ordinal of 5 or more maps to no case.
     */
    public static final int[] $SwitchMap$app$ui$components$TransitionStyle;

    static {
        int[] mapping = new int[TransitionStyle.values().length];
        // Each store sits in its own try, so a NoSuchFieldError thrown while reading
        // TransitionStyle.DEFAULT skips only that slot and the remaining slots are still filled.
        try {
            TransitionStyle style = TransitionStyle.DEFAULT;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TransitionStyle style = TransitionStyle.DEFAULT;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TransitionStyle style = TransitionStyle.DEFAULT;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            TransitionStyle style = TransitionStyle.DEFAULT;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            TransitionStyle style = TransitionStyle.DEFAULT;
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$components$TransitionStyle = mapping;
    }
}
