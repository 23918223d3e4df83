/*
 * Three rating states, each with a fixed integer code from 0 to 2 that getValue returns;
 * getEntries lists the constants in declaration order.
 */
package com.services;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RatingState {
    StopAndNext(0),
    StopOnly(1),
    NextOnly(2);

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private final int value;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    RatingState(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
