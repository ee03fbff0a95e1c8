/*
 * Shows the emergency help bottom sheet: it logs a screen view, fills its menu from the current
 * account and passes taps back to the hosting activity. Each time the shared account LiveData
 * emits a non-null account, addMenuItems rebuilds the list and submits it to menuAdapter. The
 * adapter calls back into onEmergencyItemSelected, which hands the item to MainActivity and closes
 * the sheet.
 */
package com.garmerio.smokefree.emergency.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountViewModel
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.databinding.FragmentEmergencyBinding
import com.garmerio.smokefree.emergency.models.EmergencyMenuItem
import com.garmerio.smokefree.ui.BaseBottomSheetFragment
import com.garmerio.smokefree.ui.main.MainActivity

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EmergencyBottomSheetFragment : BaseBottomSheetFragment(R.layout.fragment_emergency),
    EmergencyMenuItemsAdapter.EmergencyItemSelectedListener {
    override fun getTheme() = R.style.BottomSheetFragmentTheme
    override val customPeakBehavior get() = false

    private lateinit var binding: FragmentEmergencyBinding
    /**
     * Not private because the addMenuItems extension reads menuAdapter and featureAccessManager,
     * and an extension cannot reach private members.
     */
    val menuAdapter = EmergencyMenuItemsAdapter(this)
    private val analyticsTracker by inject<ScreenViewAnalyticsTracker>()
    /**
     * sharedViewModel returns the host activity's AccountViewModel, so the sheet reads the same
     * account data as the activity.
     */
    private val accountViewModel: AccountViewModel by sharedViewModel()
    val featureAccessManager: FeatureAccessManager by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEmergencyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doSilently {
            analyticsTracker.analytics.logScreenViewEvent("emergency")
        }
        binding.closeBtn.setOnClickListener { dismiss() }
        binding.emergencyHelpMenu.adapter = menuAdapter
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; a null
        // account leaves the current menu as it is.
        accountViewModel.observeAccount().observe(this.viewLifecycleOwner) { account ->
            account?.let {
                lifecycleScope.launch {
                    addMenuItems(account)
                }
            }
        }
    }

    // Selection is forwarded only when the sheet is hosted by MainActivity; elsewhere it stays open.
    override fun onEmergencyItemSelected(item: EmergencyMenuItem) {
        (activity as? MainActivity)?.let {
            it.onEmergencyMenuItemSelected(item)
            dismiss()
        }
    }
}
