/*
 * An immutable value holding a mission's id, its start and end days, and three text fields.
 */
package com.garmerio.smokefree.missions.data

data class MissionsContentItem(
        val id: String,
        val startDay: Int,
        val endDay: Int,
        val bodyText: String,
        val whyDoThisText: String,
        val accoladeText: String
)
