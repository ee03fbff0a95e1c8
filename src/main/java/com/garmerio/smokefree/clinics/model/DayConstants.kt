/*
 * Maps lowercase English day keys to a short label and to a day number, Monday 1 through Sunday 7.
 */
package com.garmerio.smokefree.clinics.model

object DayConstants {
        /**
         * Unknown or capitalised keys give an empty string.
         */
        fun formattedDate(key: String): String {
            return when (key) {
                "monday" -> "Mon"
                "tuesday" -> "Tues"
                "wednesday" -> "Wed"
                "thursday" -> "Thurs"
                "friday" -> "Fri"
                "saturday" -> "Sat"
                "sunday" -> "Sun"
                else -> ""
            }
        }

        /**
         * The numbering matches Joda's DateTime.dayOfWeek, and unknown keys give -1.
         */
        fun dayOfWeek(key: String): Int {
            return when (key) {
                "monday" -> 1
                "tuesday" -> 2
                "wednesday" -> 3
                "thursday" -> 4
                "friday" -> 5
                "saturday" -> 6
                "sunday" -> 7
                else -> -1
            }
        }
}
