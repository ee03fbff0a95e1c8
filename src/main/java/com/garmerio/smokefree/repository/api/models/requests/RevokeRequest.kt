/*
 * Body of digaTrialConcludeRevoke; Gson sends it as one uuid field.
 */
package com.garmerio.smokefree.repository.api.models.requests

data class RevokeRequest(val uuid: String)
