/*
 * Error payload with a numeric status. The nested enum names the 401 and 403 values that callers
 * can compare against status.
 */
package com.garmerio.smokefree.clinics.chat.model

class ClinicErrorMessage(
    val type: String,
    val status: Int,
    val description: String
) {
    companion object {
        enum class StatusCode(val value: Int) {
            Unauthorised(401),
            Forbidden(403)
        }
    }
}
