/*
 * Builds the upsell screen shown in place of the cravings map, handing the promo base class a
 * title, a description and an image. Every navigation target it supplies leads to the same empty
 * map destination. Once the base view is set up, it wires the why-upgrade, offer and BYQ actions
 * to callbacks on the shared CravingsViewModel. The screen itself never navigates or bills; each
 * tap is passed on to that view model.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.map

import android.os.Bundle
import android.view.View
import com.garmerio.smokefree.R
import com.garmerio.smokefree.ui.main.childs.iaps.AbstractPromoFragment
import com.garmerio.smokefree.ui.main.view.model.CravingsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MapPromoFragment : AbstractPromoFragment() {

    override val titleResId = R.string.cravings_map_promo_title
    override val descriptionResId = R.string.cravings_map_promo_desc
    override val imageResId = R.drawable.tile_locations
    /**
     * This direction and the three below it are the same, so every route the base class takes ends
     * on the empty map screen.
     */
    override val onProNavigation =
        MapPromoFragmentDirections.emptyMapFragment()
    override val whyNavigation =
        MapPromoFragmentDirections.emptyMapFragment()
    override val byqNavigation =
        MapPromoFragmentDirections.emptyMapFragment()
    override val upgradeOfferNavigation =
        MapPromoFragmentDirections.emptyMapFragment()

    /**
     * Koin's sharedViewModel is scoped to the host activity, so these callbacks reach the same
     * CravingsViewModel instance that the other cravings screens use.
     */
    private val cravingsViewModel by sharedViewModel<CravingsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Called first so the base class has set up binding and its own views before the
        // map-specific actions are attached.
        super.onViewCreated(view, savedInstanceState)
        binding.billingDetailsView.bindWhyUpgradeAction {
            cravingsViewModel.openIapsCallback("MapPromoFragment")
        }
        bindOfferView(
            offerAction = {
                cravingsViewModel.openOfferCallback("Map")
            },
            byqAction = {
                cravingsViewModel.openBYQCallback()
            }
        )
    }
}
