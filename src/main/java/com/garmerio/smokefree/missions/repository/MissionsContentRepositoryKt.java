/*
 * Holds one private string prefix for mission ids that are based on a day.
 */
package com.garmerio.smokefree.missions.repository;

public final class MissionsContentRepositoryKt {
   private static final String ID_PREFIX = "day_";
}
