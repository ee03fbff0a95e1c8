/*
 * Binds the dashboard upgrade-offer card from a pair holding the offer details and optional
 * postcode offers, and wires two callbacks into the card. The sign-up callback reads the typed
 * postcode and forwards it to the actions object. The hide callback forwards the offer's
 * identifier so the card can be dismissed.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.dashboard.model.UpgradeOfferDetails
import com.garmerio.smokefree.dashboard.ui.DashboardActions
import com.garmerio.smokefree.databinding.ViewDashboardUpgradeContainerBinding
import com.garmerio.smokefree.repository.remote_config.models.PostcodeOffers

class DashboardUpgradeOfferViewHolder(
    binding: ViewDashboardUpgradeContainerBinding,
    private val actions: DashboardActions,
    upgradeOfferPackage: Pair<UpgradeOfferDetails?, List<PostcodeOffers?>?>
) : RecyclerView.ViewHolder(binding.root) {

    init {
        val upgradeOfferDetails = upgradeOfferPackage.first

        // Null entries are dropped from the postcode list, while a null list itself is passed on
        // as null.
        binding.dashboardOfferCard.bindView(
            upgradeOfferDetails,
            upgradeOfferPackage.second?.filterNotNull(),
            { postcode ->
                signUp(
                    binding, this, postcode
                )
            },
            { text ->
                hideOffer(upgradeOfferDetails, this, text)
            },
        )
    }

    companion object {
        private fun hideOffer(
            upgradeOfferDetails: UpgradeOfferDetails?,
            holder: DashboardUpgradeOfferViewHolder,
            unit: String
        ) {
            // Without details there is no identifier to hide by, so the call does nothing.
            if (upgradeOfferDetails != null) {
                holder.actions.hideOfferCard(upgradeOfferDetails.identifier)
            }
        }

        private fun signUp(
            binding: ViewDashboardUpgradeContainerBinding,
            holder: DashboardUpgradeOfferViewHolder,
            text: String
        ) {
            // The entered text is read from the card's postcode field, not from the callback argument
            val postcode = binding.dashboardOfferCard.binding.offerPostcodeText.text.toString()
            holder.actions.signUpForUpgradeOffer(postcode)
        }
    }
}
