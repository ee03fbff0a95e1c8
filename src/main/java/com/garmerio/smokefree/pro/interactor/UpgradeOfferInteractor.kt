/*
 * Serves upgrade-offer content from remote config and records the user's choices to hide offers as
 * boolean flags in shared preferences. Offer details and postcode offers are read straight from
 * remote config on each call. Some hide flags use fixed keys; per-offer dismissal uses the offer's
 * own identifier as the key. offerDetailsInApp checks only the global disabled flag, while
 * getCravingsGmOfferDetails checks only the per-identifier flag, so each hide method affects a
 * different getter.
 */
package com.garmerio.smokefree.pro.interactor

import android.content.SharedPreferences
import androidx.core.content.edit
import com.garmerio.smokefree.dashboard.model.UpgradeOfferDetails
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.repository.remote_config.models.PostcodeOffers

class UpgradeOfferInteractor(
    private val remoteConfig: RemoteConfigManager,
    private val preferences: SharedPreferences
) {

    fun postcodeOffers(): List<PostcodeOffers>? = remoteConfig.postCodeOffers

    fun onboardingOfferDetails(): UpgradeOfferDetails? {
        return remoteConfig.upgradeOfferDetails
    }

    /**
     * commit = true writes the flag synchronously before the setter returns.
     */
    private var hasSkippedOnboardingUpgradeOffer: Boolean
        get() = preferences.getBoolean(HAS_SKIPPED_UPGRADE_OFFER, false)
        set(value) = preferences.edit(commit = true) {
            putBoolean(HAS_SKIPPED_UPGRADE_OFFER, value)
        }

    private var upgradeOfferDisabled: Boolean
        get() = preferences.getBoolean(UPGRADE_OFFER_DISABLED, false)
        set(value) = preferences.edit(commit = true) {
            putBoolean(UPGRADE_OFFER_DISABLED, value)
        }

    fun hideOnboardingUpgradeOffer() {
        hasSkippedOnboardingUpgradeOffer = true
    }

    fun hideUpgradeOffer() {
        upgradeOfferDisabled = true
    }

    fun getCravingsGmOfferDetails(): UpgradeOfferDetails? {
        val offer = remoteConfig.upgradeOfferDetails
        // For example, after hideOffer("abc"), an offer whose identifier is "abc" finds true under
        // key "abc", so null is returned.
        return if (offer != null && !preferences.getBoolean(offer.identifier, false)) {
            offer
        } else {
            null
        }
    }

    private var userHasDismissedGmOffer: Boolean
        get() = preferences.getBoolean(HAS_USER_DISMISSED_GM_OFFER, false)
        set(value) = preferences.edit {
            putBoolean(HAS_USER_DISMISSED_GM_OFFER, value)
        }

    /**
     * edit without commit applies asynchronously, unlike the fixed-key setters above.
     */
    fun hideOffer(id: String) {
        preferences.edit {
            putBoolean(id, true)
        }
    }

    fun offerDetailsInApp(): UpgradeOfferDetails? {
        // Ignores identifiers hidden through hideOffer; only hideUpgradeOffer suppresses this
        // result.
        if (upgradeOfferDisabled) return null
        return remoteConfig.upgradeOfferDetails
    }

    companion object {

        private const val HAS_SKIPPED_UPGRADE_OFFER = "hasSkippedUpgradeOffer"
        private const val UPGRADE_OFFER_DISABLED = "upgrade_offer_disabled"
        private const val HAS_USER_DISMISSED_GM_OFFER = "has_user_dismissed_gm_offer"
    }
}
