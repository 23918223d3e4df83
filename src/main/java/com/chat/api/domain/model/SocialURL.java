/*
 * Maps five sign-in or registration targets to fixed lowercase path segments, read through
 * getDomain. getEntries lists them in declaration order, REGISTER first.
 */
package com.chat.api.domain.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum SocialURL {
    REGISTER("users"),
    VK("vk"),
    GOOGLE("google"),
    FB("fb"),
    RECEIPT("android_subscription");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    /**
     * Set once per constant from its declaration and never changed, so getDomain always returns
     * the same text.
     */
    private final String domain;

    SocialURL(String domain) {
        this.domain = domain;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getDomain() {
        return this.domain;
    }
}
