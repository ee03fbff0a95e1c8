package com.garmerio.smokefree.clinics.model

/**
 * Model for a clinic author.
 */
data class AuthorModel(
    val user_id: String,
    val name: String,
    val role: String,
)
