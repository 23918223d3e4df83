/*
 * Enum of two sexes, each pairing a numeric type code (1 or 2) with a drawable resource id.
 * getEntries exposes a list of the constants that is built once from values().
 */
package com.model.commonModels;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum SexModel {
    MALE(1, R.drawable.ic_icon_ft_male_orange),
    FEMALE(2, R.drawable.ic_icon_ft_female_purple);

    private final int type;
    private final int resId;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    SexModel(int type, int resId) {
        this.type = type;
        this.resId = resId;
    }

    public final int getResId() {
        return this.resId;
    }

    public final int getType() {
        return this.type;
    }
}
