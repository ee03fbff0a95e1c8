package com.garmerio.smokefree.clinics.ably.models

/**
 * Only the "type" field of an incoming chat payload, read before the payload is parsed as its type.
 */
data class ClinicMessageTypeStub(
    val type: String
)
