/*
 * Groups four weekly check-ins with the current week, due flag, progress and day countdown.
 */
package com.garmerio.smokefree.survey.ui.model

class CheckIns(
    val week1: CheckIn,
    val week2: CheckIn,
    val week3: CheckIn,
    val week4: CheckIn,
    val currentWeek: Int,
    val dueNow: Boolean = false,
    val progress: Int = 0,
    val daysTillNextCheckIn: Int = 0
)
