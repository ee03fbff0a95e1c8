/*
 * Message author; isExpert checks role to pick out expert authors.
 */
package com.garmerio.smokefree.clinics.chat.model

class ClinicMessageAuthor(
    val id: String,
    val name: String,
    val role: String
)
