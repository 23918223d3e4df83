package com.model.messages;

import j2.L_2;

import enumentries.a_2;

/**
 * Kinds of list update. entries keeps the declaration order.
 */
public enum UpdateType {
  ALL,
  REMOVE,
  INSERT,
  CHANGE,
  CHANGE_AND_SELECT_FIRST,
  NONE;

  private static final a_2 entries = L_2.k(values());

  public static a_2 getEntries() {
    return entries;
  }
}
