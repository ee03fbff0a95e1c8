/*
 * Promo screen for the cravings list, driven by the shared promo base class: it supplies the
 * title, description, image and four navigation directions. Once the view exists, it routes the
 * upgrade and offer taps to callbacks held on the cravings view model, passing a tag that names
 * this screen.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.list

import android.os.Bundle
import android.view.View
import com.garmerio.smokefree.R
import com.garmerio.smokefree.ui.main.childs.iaps.AbstractPromoFragment
import com.garmerio.smokefree.ui.main.view.model.CravingsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CravingsListPromoFragment : AbstractPromoFragment() {

    /**
     * Koin's sharedViewModel takes the instance from the host activity, so the callbacks invoked
     * here are the ones that activity's other users share.
     */
    private val cravingsViewModel by sharedViewModel<CravingsViewModel>()

    override val titleResId: Int = R.string.promo_title_craving
    override val descriptionResId: Int = R.string.promo_description_craving
    override val imageResId: Int = R.drawable.promo_img_cravings
    /**
     * All four navigation targets lead to the same empty cravings list destination.
     */
    override val onProNavigation = CravingsListPromoFragmentDirections.emptyCravingsListFragment()
    override val whyNavigation = CravingsListPromoFragmentDirections.emptyCravingsListFragment()
    override val byqNavigation = CravingsListPromoFragmentDirections.emptyCravingsListFragment()
    override val upgradeOfferNavigation = CravingsListPromoFragmentDirections.emptyCravingsListFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.billingDetailsView.bindWhyUpgradeAction {
            cravingsViewModel.openIapsCallback.invoke("CravingsListPromo")
        }
        // Arguments go by position: the first lambda opens the offer and the second opens the BYQ
        // flow.
        bindOfferView({
            cravingsViewModel.openOfferCallback.invoke("CravingsList")
        }, {
            cravingsViewModel.openBYQCallback.invoke()
        })
    }
}
