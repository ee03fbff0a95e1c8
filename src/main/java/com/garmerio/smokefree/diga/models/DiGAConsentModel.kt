/*
 * Immutable consent flags, each defaulting to false when omitted.
 */
package com.garmerio.smokefree.diga.models

class DiGAConsentModel(
    val didAgreeTerms: Boolean = false,
    val didAgreeAnalytics: Boolean = false,
    val hasPrescriptionEnded: Boolean = false
)
