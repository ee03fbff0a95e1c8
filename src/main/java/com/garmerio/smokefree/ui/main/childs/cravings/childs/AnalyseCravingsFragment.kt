/*
 * Hosts a tab bar over a nested navigation host and routes each selected tab to a screen in that
 * host, logging a screen-view event first. The selected tab index lives in the shared
 * CravingsViewModel, so it is restored on resume and reset to the first tab on destroy. In
 * onViewCreated the fragment registers its navigation methods as callbacks on that view model, and
 * onDestroy replaces them with empty lambdas. The tab listener is added in onResume and removed in
 * onPause. Whether the tab bar is shown follows the observed account status.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountViewModel
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity
import com.garmerio.smokefree.diary.LapsedBehaviour
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.childs.cravings.childs.graph.EmptyGraphFragmentDirections
import com.garmerio.smokefree.ui.main.view.model.CravingsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AnalyseCravingsFragment : LapsedBehaviour(R.layout.fragment_cravings_analyse) {

    /**
     * Assigned in onCreateView; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var analyseCravingTab: TabLayout
    /**
     * Set in onViewCreated from the nested NavHostFragment, which runs before onResume attaches
     * the listener that uses it.
     */
    private lateinit var tabsNavController: NavController

    /**
     * Scoped to the activity through Koin, so selectedTab and the callbacks are shared with other
     * fragments; the account model below is scoped to this fragment only.
     */
    private val cravingsViewModel: CravingsViewModel by sharedViewModel()
    private val accountViewModel: AccountViewModel by viewModel()

    private val analyticsTracker: ScreenViewAnalyticsTracker by inject()

    // The tabs are only shown to users who are pro or should be offered a purchase
    private fun observeAccount() {
        accountViewModel.observeAccount().observe(
            viewLifecycleOwner,
            {
                // A null account or status counts as false, so with no account data the tab bar is
                // hidden.
                val isOffered = it?.status?.shouldSeePurchase ?: false
                val isPurchased = it?.status?.isPro ?: false
                if (isOffered || isPurchased) {
                    view?.findViewById<View>(R.id.analyse_craving_tab)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<View>(R.id.analyse_craving_tab)?.visibility = View.GONE
                }
            }
        )
    }

    // region Callbacks

    private fun openBYQ() {
        navigateTo(AnalyseCravingsFragmentDirections.blitzYourQuitInfoFragment())
    }

    private fun openEditCraving(craving: CravingEntity?) {
        navigateTo(AnalyseCravingsFragmentDirections.editCravingFragment().setCraving(craving))
    }

    private fun openEditDiary() {
        navigateTo(AnalyseCravingsFragmentDirections.editDiaryEntryFromCravingsFragment())
    }

    private fun openIaps(targetSku: String) {
        // Navigation runs only inside the lambda handed to checkIfBillingDisrupted.
        checkIfBillingDisrupted {
            val args = AnalyseCravingsFragmentDirections.iapsFragmentGlobal(targetSku)
            navigateTo(args)
        }
    }

    private fun openOffer(campaign: String) {
        val args = AnalyseCravingsFragmentDirections.onboardingCampaignFragmentGlobal(false)
        navigateTo(args)
    }

    // end region

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_cravings_analyse, container, false)
        analyseCravingTab = view.findViewById(R.id.analyse_craving_tab)
        return view
    }

    override fun onDestroy() {
        // Resets the shared index so the next instance of this screen opens on the first tab.
        cravingsViewModel.selectedTab = 0
        // The callbacks are method references bound to this instance, so they are replaced here to
        // keep the shared view model from calling into a destroyed fragment.
        cravingsViewModel.apply {
            editCravingCallBack = {}
            editDiaryCallback = {}
            openIapsCallback = {}
            openOfferCallback = {}
            openBYQCallback = {}
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Pairs with the listener added in onResume, so listeners do not pile up across pause and
        // resume cycles.
        analyseCravingTab.clearOnTabSelectedListeners()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // The saved tab is selected before the listener is attached, so restoring it triggers no
        // navigation or analytics event.
        analyseCravingTab.selectTab(analyseCravingTab.getTabAt(cravingsViewModel.selectedTab), true)

        val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab stores position 0.
                cravingsViewModel.selectedTab = tab?.position ?: 0
                // Tabs are matched by their displayed text against localized strings. For example,
                // a tab titled with analyse_craving_tab_title_list logs "craving_list" and then
                // navigates to cravingsListPurchaseCheckGlobal. Text that matches no title does
                // nothing.
                when (tab?.text) {
                    getString(R.string.analyse_craving_tab_title_graphs) -> {
                        doSilently {
                            analyticsTracker.analytics.logScreenViewEvent("craving_graph")
                        }
                        tabsNavController.navigate(
                            EmptyGraphFragmentDirections.emptyGraphFragmentGlobal()
                        )
                    }
                    getString(R.string.analyse_craving_tab_title_triggers) -> {
                        doSilently {
                            analyticsTracker.analytics.logScreenViewEvent("craving_triggers")
                        }
                        tabsNavController.navigate(
                            EmptyGraphFragmentDirections.triggersPurchaseCheckGlobal()
                        )
                    }
                    getString(R.string.analyse_craving_tab_title_list) -> {
                        doSilently {
                            analyticsTracker.analytics.logScreenViewEvent("craving_list")
                        }
                        tabsNavController.navigate(
                            EmptyGraphFragmentDirections.cravingsListPurchaseCheckGlobal()
                        )
                    }
                    getString(R.string.craving_mapper) -> {
                        doSilently {
                            analyticsTracker.analytics.logScreenViewEvent("craving_map")
                        }
                        tabsNavController.navigate(
                            EmptyGraphFragmentDirections.mapPurchaseCheckGlobal()
                        )
                    }
                    else -> Unit
                }
            }
        }

        analyseCravingTab.apply {
            addOnTabSelectedListener(onTabSelectedListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        // The cast throws ClassCastException if this container holds anything other than a
        // NavHostFragment.
        val fragmentContainer = childFragmentManager.findFragmentById(R.id.analyse_craving_container)
        tabsNavController = (fragmentContainer as NavHostFragment).navController
        registerForCravingResults()

        // These callbacks let the child screens inside the nested host open destinations through
        // this fragment's navigation.
        cravingsViewModel.apply {
            editCravingCallBack = ::openEditCraving
            editDiaryCallback = ::openEditDiary
            openIapsCallback = ::openIaps
            openOfferCallback = ::openOffer
            openBYQCallback = ::openBYQ
        }

        observeAccount()
    }
}
