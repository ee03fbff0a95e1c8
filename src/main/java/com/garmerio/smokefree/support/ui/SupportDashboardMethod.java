/*
 * Maps six dashboard methods to fixed string paths, returned by getPath.
 */
package com.garmerio.smokefree.support.ui;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SupportDashboardMethod {
   GET_AVAILABLE_FEATURES("getAvailableFeatures"),
   GO_TO_FEATURE("goToFeature"),
   GO_TO_HELP("goToHelp"),
   GO_TO_ABOUT_APP("goToAboutApp"),
   GO_TO_SETTINGS("goToSettings"),
   GO_TO_CONTACT("goToContact");

   /**
    * The entry list is built once from values(), in declaration order, and getEntries returns it.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   private final String path;

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   private SupportDashboardMethod(String path) {
      this.path = path;
   }

   public final String getPath() {
      return this.path;
   }
}
