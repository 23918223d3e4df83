/*
 * Names four kinds of page, each with a fixed lowercase path fragment returned by getString.
 * getEntries lists them in declaration order.
 */
package com.chat.api.domain.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum NetworkURLPrefix {
    RULES("rules"),
    PRIVACY("privacy"),
    TERMS("terms"),
    REFUND("refund");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    /**
     * Set once per constant from its declaration and never changed, so getString always returns
     * the same text for a constant.
     */
    private final String string;

    NetworkURLPrefix(String string) {
        this.string = string;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getString() {
        return this.string;
    }
}
