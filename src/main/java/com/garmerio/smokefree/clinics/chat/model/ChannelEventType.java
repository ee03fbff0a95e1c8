/*
 * Pairs each channel event kind with a lowercase string returned by getValue; getEntries returns
 * an EnumEntries list built once from values() when the class is initialized, so it follows
 * declaration order.
 */
package com.garmerio.smokefree.clinics.chat.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ChannelEventType {
  Message("message"),
  Action("action");

  private static final EnumEntries entries;

  static {
    entries = EnumEntriesKt.enumEntries(values());
  }

  @NotNull public static EnumEntries getEntries() {
    return entries;
  }

  private ChannelEventType(String value) {
    this.value = value;
  }

  private final String value;

  @NotNull
  public final String getValue() {
    return this.value;
  }
}
