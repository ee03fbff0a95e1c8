package com.garmerio.smokefree.health.model

import org.joda.time.DateTime

/**
 * A null quitStartDate, or one after currentDate, yields the zero health state.
 */
data class SmokingStatus(
    /** the current date */
    val currentDate: DateTime,
    /** the date the user quit smoking */
    val quitStartDate: DateTime?,
    /** last smoking time */
    val lastSmokingDate: DateTime?
)
