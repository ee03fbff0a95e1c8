/*
 * Holds whether today's dose has been taken, for the dashboard card.
 */
package com.garmerio.smokefree.dashboard.champix

data class ChampixCardData(
    val hasTakenDailyDose: Boolean
)
