/*
 * Enum of update kinds from ALL to NONE; getEntries returns a list of the constants that is built
 * once from values().
 */
package com.model.messages;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum UpdateType {
  ALL,
  REMOVE,
  INSERT,
  CHANGE,
  CHANGE_AND_SELECT_FIRST,
  NONE;

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return entries;
  }
}
