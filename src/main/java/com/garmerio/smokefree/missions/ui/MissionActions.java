/*
 * Callback interface with one no-argument method for a locked item.
 */
package com.garmerio.smokefree.missions.ui;

public interface MissionActions {
   void onItemLocked();
}
