/*
 * Display data for one health milestone, produced by HealthItemsInteractor.
 */
package com.garmerio.smokefree.health.model

data class HealthItem(
    val title: String,
    val description: String,
    val progress: Int,
    val id: Int,
    val hasAchieved: Boolean,
    val milestoneLabel: String?
)
