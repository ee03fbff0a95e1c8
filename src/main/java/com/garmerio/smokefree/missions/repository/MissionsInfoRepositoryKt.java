/*
 * Holds a private format string whose %1$d slot takes one integer; formatting it with 3 gives
 * mission_complete3.
 */
package com.garmerio.smokefree.missions.repository;

public final class MissionsInfoRepositoryKt {
   private static final String MISSION_COMPLETE_FORMAT = "mission_complete%1$d";
}
