/*
 * Holds dashboard invoke actions, each tied to a fixed string; the single constant
 * REFRESH_AVAILABLE_FEATURES carries "refreshAvailableFeatures", returned by getPath.
 */
package com.garmerio.smokefree.support.ui;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SupportDashboardInvokeAction {
   REFRESH_AVAILABLE_FEATURES("refreshAvailableFeatures");

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   private final String path;

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   private SupportDashboardInvokeAction(String path) {
      this.path = path;
   }

   public final String getPath() {
      return this.path;
   }
}
