/*
 * Mutable settings row holding a type code, a resource id, two message texts and a selection flag
 * behind a getter and setter; both message texts start empty rather than null.
 */
package com.model.commonModels;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class SettingsModel {
    private boolean selected;
    public int settingType;
    public int resID;
    public String secondaryMessageText = "";
    public String primaryMessageText = "";
    public static final int $stable = 8;

    public final boolean getSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
