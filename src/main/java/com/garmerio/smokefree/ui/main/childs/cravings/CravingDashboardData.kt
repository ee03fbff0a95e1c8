/*
 * Holds the inputs for the cravings dashboard: an optional upgrade offer, a nullable list of
 * possibly-null postcode offers, the nrtEnabled flag and a list of tip categories.
 */
package com.garmerio.smokefree.ui.main.childs.cravings

import com.garmerio.smokefree.cravings.tips.model.TipCategory
import com.garmerio.smokefree.dashboard.model.UpgradeOfferDetails
import com.garmerio.smokefree.repository.remote_config.models.PostcodeOffers

data class CravingDashboardData(
    val gmOfferDetails: UpgradeOfferDetails?,
    val postcodeOffers: List<PostcodeOffers?>?,
    val nrtEnabled: Boolean,
    val tips: List<TipCategory>
)
