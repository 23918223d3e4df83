/*
 * Lists three web cache modes: off, on, and on with a language code. getEntries returns them in
 * declaration order.
 */
package com.chat.api.data.repository;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum WebCacheType {
    DISABLED,
    ENABLED,
    ENABLED_WITH_LANGUAGE_CODE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
