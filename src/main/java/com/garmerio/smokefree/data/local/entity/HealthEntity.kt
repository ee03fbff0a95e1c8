/*
 * Immutable value holding one health milestone's texts, required time and post-smoking loss
 * percentage.
 */
package com.garmerio.smokefree.data.local.entity

data class HealthEntity (
        val title: String,
        val achievedDescription: String,
        val progressDescription: String,
        val timeRequired: Long,
        val percentageLostAfterSmoking: Float
)
