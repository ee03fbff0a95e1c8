/*
 * Lists connection states that carry no attached value; getEntries returns an EnumEntries list
 * built once in the static initializer from values(), in declaration order.
 */
package com.garmerio.smokefree.clinics.chat.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ChatConnectionStatus {
  Unknown,
  Online,
  Subscribed,
  Unsubscribed,
  Closed,
  Offline,
  Disconnecting,
  NoService,
  Banned;

  private static final EnumEntries entries;

  static {
    entries = EnumEntriesKt.enumEntries(values());
  }

  @NotNull public static EnumEntries getEntries() {
    return entries;
  }

  private ChatConnectionStatus() {}
}
