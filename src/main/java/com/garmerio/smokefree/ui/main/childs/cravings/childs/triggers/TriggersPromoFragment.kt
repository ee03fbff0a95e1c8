/*
 * Promo screen for the triggers feature, shown through AbstractPromoFragment, which receives the
 * title, description and image resource ids and four navigation directions from the overrides.
 * Every one of those directions leads to the same triggers empty destination. After the base view
 * setup, the "why upgrade" action and both offer actions call callbacks on the shared
 * CravingsViewModel, passing "Triggers" where a location is taken.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.triggers

import android.os.Bundle
import android.view.View

import com.garmerio.smokefree.ui.main.childs.iaps.AbstractPromoFragment
import com.garmerio.smokefree.ui.main.view.model.CravingsViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TriggersPromoFragment : AbstractPromoFragment() {

    override val titleResId = 2131953232
    override val descriptionResId = 2131951986
    override val imageResId = 2131231411
    override val onProNavigation =
            TriggersPromoFragmentDirections.triggersEmptyFragment()
    override val whyNavigation =
            TriggersPromoFragmentDirections.triggersEmptyFragment()
    override val byqNavigation =
            TriggersPromoFragmentDirections.triggersEmptyFragment()
    override val upgradeOfferNavigation =
            TriggersPromoFragmentDirections.triggersEmptyFragment()
    /**
     * sharedViewModel resolves the view model in the hosting activity's scope, so these callbacks
     * reach the same CravingsViewModel instance the activity and sibling fragments use.
     */
    private val _cravingsViewModel: CravingsViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            billingDetailsView.bindWhyUpgradeAction {
                _cravingsViewModel.openIapsCallback.invoke("Triggers")
            }
            bindOfferView({ _cravingsViewModel.openOfferCallback("Triggers") },
                    {_cravingsViewModel.openBYQCallback()})
        }
    }

}
