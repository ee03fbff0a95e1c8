/*
 * Holds a single action kind, DeleteReaction, tied to the string "delete_reaction", the same
 * string that ClinicMessageType.DeleteReaction carries; getValue returns it, and getEntries
 * returns the EnumEntries list built once at class initialization.
 */
package com.garmerio.smokefree.clinics.chat.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ClinicActionType {
  DeleteReaction("delete_reaction");

  private static final EnumEntries entries;

  static {
    entries = EnumEntriesKt.enumEntries(values());
  }

  @NotNull public static EnumEntries getEntries() {
    return entries;
  }

  private ClinicActionType(String value) {
    this.value = value;
  }

  private final String value;

  @NotNull
  public final String getValue() {
    return this.value;
  }
}
