package com.chat.api.data.repository;

import enumentries.EnumEntriesFactory;

import kotlin.enums.EnumEntries;

public enum WebCacheType {
    DISABLED,
    ENABLED,
    ENABLED_WITH_LANGUAGE_CODE;

    /**
     * Built once from values(), so getEntries never copies the array again.
     */
    private static final EnumEntries entries = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
