package com.model.commonModels;

import j2.L_2;

import enumentries.a_2;

/**
 * type is 1 for MALE and 2 for FEMALE, independent of ordinal. Each constant carries its own
 * drawable.
 */
public enum SexModel {
    MALE(1, R.drawable.ic_icon_ft_male_orange),
    FEMALE(2, R.drawable.ic_icon_ft_female_purple);

    private final int type;
    private final int resId;
    private static final a_2 entries = L_2.k(values());

    public static a_2 getEntries() {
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
