package com.services;

import j2.L_2;

import enumentries.a_2;

public enum VideochatUserType {
    Unknown(-1),
    Good(0),
    Normal(1),
    Bad(2);

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    private final int value;
    private static final a_2 $ENTRIES = L_2.k(values());

    VideochatUserType(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
