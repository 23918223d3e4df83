/*
 * Four user types with integer codes from -1 to 2, Unknown taking -1; getValue returns the code,
 * and getEntries lists the constants in declaration order.
 */
package com.services;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum VideochatUserType {
    Unknown(-1),
    Good(0),
    Normal(1),
    Bad(2);

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private final int value;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    VideochatUserType(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
