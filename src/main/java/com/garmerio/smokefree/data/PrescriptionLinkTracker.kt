/*
 * Builds the prescription link from remote config, adding campaign tracking parameters only when
 * analytics consent is given.
 */
package com.garmerio.smokefree.data

import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager

class PrescriptionLinkTracker(
    private val remoteConfig: RemoteConfigManager,
    private val sharedPreferences: RepositorySharedPreferences,
) {
    /**
     * Returns an empty string when no link is configured; location becomes the utm_content value.
     */
    fun url(location: String): String {
        val prescriptionLink = remoteConfig.prescriptionLink ?: return ""

        return if (sharedPreferences.hasConsentToAnalytics)
            "$prescriptionLink?utm_source=smokefree&utm_medium=partner_app&utm_campaign=android&utm_content=$location"
        else prescriptionLink
    }

    companion object
}
