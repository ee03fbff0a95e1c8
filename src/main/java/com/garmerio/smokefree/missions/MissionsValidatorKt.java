/*
 * Holds three private static integer constants for mission day bounds and a mission count, and
 * declares no methods.
 */
package com.garmerio.smokefree.missions;

public final class MissionsValidatorKt {
   private static final int FIRST_MISSION_DAY = -7;
   private static final int LAST_MISSION = 90;
   private static final int UNIQUE_NUM_MISSIONS = 50;
}
