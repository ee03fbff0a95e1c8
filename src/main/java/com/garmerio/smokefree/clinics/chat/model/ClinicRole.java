/*
 * Pairs each chat role with a lowercase string returned by getValue; getEntries returns an
 * EnumEntries list built once from values() at class initialization, in declaration order.
 */
package com.garmerio.smokefree.clinics.chat.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ClinicRole {
  User("user"),
  Admin("admin"),
  Expert("expert");

  private static final EnumEntries entries;

  static {
    entries = EnumEntriesKt.enumEntries(values());
  }

  @NotNull public static EnumEntries getEntries() {
    return entries;
  }

  private ClinicRole(String value) {
    this.value = value;
  }

  private final String value;

  @NotNull
  public final String getValue() {
    return this.value;
  }
}
