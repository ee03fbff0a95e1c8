/*
 * Holds the inputs for a certificate download-link request. publicName may be null.
 */
package com.garmerio.smokefree.survey.functions

data class CertificateRequestModel(
    val accountId: String,
    val month: Int,
    val publicName: String?,
    val languageCode: String,
)
