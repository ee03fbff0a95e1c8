/*
 * Holds a day-one mission id and three placeholder templates that pair a currency symbol with
 * daily smoking spend, scaled by 1, 7 and 31.
 */
package com.garmerio.smokefree.missions.model;

public final class MissionsMapperKt {
   private static final String DAY_ONE_MISSION_ID = "day_1";
   private static final String REPLACE_DAY = "[%%CURRENCY-SYMBOL%%][%%SPEND-ON-SMOKING-EACH-DAY%%]";
   /**
    * The month template always multiplies the daily spend by 31, whatever the length of the
    * calendar month.
    */
   private static final String REPLACE_MONTH = "[%%CURRENCY-SYMBOL%%][[%%SPEND-ON-SMOKING-EACH-DAY%%] x 31]";
   private static final String REPLACE_WEEK = "[%%CURRENCY-SYMBOL%%][[%%SPEND-ON-SMOKING-EACH-DAY%%] x 7]";
}
