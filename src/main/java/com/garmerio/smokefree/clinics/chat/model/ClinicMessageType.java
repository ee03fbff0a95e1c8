/*
 * Pairs each chat message kind with a lowercase string returned by getValue, and exposes an
 * EnumEntries list built once from values() through getEntries.
 */
package com.garmerio.smokefree.clinics.chat.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ClinicMessageType {
  /**
   * Lookups by constant name must use Subcribe and Unsubcribe as spelled here, while getValue
   * returns "subscribe" and "unsubscribe".
   */
  Subcribe("subscribe"),
  Unsubcribe("unsubscribe"),
  Text("text"),
  Reaction("reaction"),
  DeleteReaction("delete_reaction"),
  Moderation("moderation"),
  Error("error");

  private static final EnumEntries entries;

  static {
    entries = EnumEntriesKt.enumEntries(values());
  }

  @NotNull public static EnumEntries getEntries() {
    return entries;
  }

  private ClinicMessageType(String value) {
    this.value = value;
  }

  private final String value;

  @NotNull
  public final String getValue() {
    return this.value;
  }
}
