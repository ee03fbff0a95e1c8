/*
 * Holds lowercase English weekday names, Monday through Sunday, as string constants. Because they
 * are static final String literals, Java callers inline their values at compile time.
 */
package com.garmerio.smokefree.clinics.model;

import org.jetbrains.annotations.NotNull;

public final class DayConstantsKt {
  @NotNull public static final String MON = "monday";
  @NotNull public static final String TUES = "tuesday";
  @NotNull public static final String WED = "wednesday";
  @NotNull public static final String THURS = "thursday";
  @NotNull public static final String FRI = "friday";
  @NotNull public static final String SAT = "saturday";
  @NotNull public static final String SUN = "sunday";
}
