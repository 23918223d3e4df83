/*
 * Builds a table with one int per Section constant, setting slot 2 to 1, slot 1 to 2 and slot 0 to
 * 3. Each write has its own NoSuchFieldError guard, so one failure leaves only that slot at 0.
 */
package app.videochat;

import app.sections.Section;

// Lookup table for switches over Section
public abstract class SettingsSwitchMap {
    public static final int[] $SwitchMap$app$sections$Section;

    static {
        int[] is = new int[Section.values().length];
        try {
            Section section = Section.SETTINGS;
            is[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Section section = Section.SETTINGS;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Section section = Section.SETTINGS;
            is[0] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$sections$Section = is;
    }
}
