/*
 * Lists four mission animation styles and exposes them as an EnumEntries list built once from
 * values().
 */
package com.garmerio.smokefree.missions.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum MissionAnimationType {
   Classic,
   Tokish,
   Brand,
   None;

   /**
    * The list is built once at class load, so getEntries returns the same list on every call
    * instead of copying a new values() array each time.
    */
   private static final EnumEntries<MissionAnimationType> $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<MissionAnimationType> getEntries() {
      return $ENTRIES;
   }
}
