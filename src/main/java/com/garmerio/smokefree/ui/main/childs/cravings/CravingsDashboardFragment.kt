/*
 * Shows a cravings dashboard made of a fixed four-row list and an upgrade-offer card that accepts
 * a postcode. Once the view exists, the fragment collects craving tips from the shared tips view
 * model. Each emission rebinds the offer card and installs a new list adapter built from that
 * data. A postcode submitted from the card goes to the code validator view model. Its success and
 * error callbacks return to the main thread on the current view lifecycle, hide the progress bar,
 * and then start sign-up, show a bottom sheet, navigate away, or show a snackbar.
 */
package com.garmerio.smokefree.ui.main.childs.cravings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.snackbar.Snackbar
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.auth.delegate.BrandedSignupDelegate
import com.garmerio.smokefree.auth.ui.VerificationHelper
import com.garmerio.smokefree.auth.ui.model.SignUpError
import com.garmerio.smokefree.auth.viewmodel.CodeValidatorViewModel
import com.garmerio.smokefree.cravings.tips.viewmodel.TipsViewModel
import com.garmerio.smokefree.dashboard.model.UpgradeOfferDetails
import com.garmerio.smokefree.databinding.FragmentMainCravingsAnalyseRowBinding
import com.garmerio.smokefree.databinding.FragmentMainCravingsBinding
import com.garmerio.smokefree.databinding.FragmentMainCravingsFavouriteRowBinding
import com.garmerio.smokefree.databinding.FragmentMainCravingsNrtRowBinding
import com.garmerio.smokefree.databinding.FragmentMainCravingsTipsRowBinding
import com.garmerio.smokefree.databinding.ViewEmptyBinding
import com.garmerio.smokefree.diary.LapsedBehaviour
import com.garmerio.smokefree.repository.remote_config.models.PostcodeOffers
import com.garmerio.smokefree.tools.extensions.closeKeyboard
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.view.RecyclerViewExtensionUtils
import com.garmerio.smokefree.ui.custom.dialogs.BaseBottomSheetDialog
import com.garmerio.smokefree.ui.main.childs.cravings.items.CravingsDashboardAnalyseViewHolder
import com.garmerio.smokefree.ui.main.childs.cravings.items.CravingsDashboardFavouriteViewHolder
import com.garmerio.smokefree.ui.main.childs.cravings.items.CravingsDashboardTipsViewHolder
import com.garmerio.smokefree.ui.main.childs.cravings.items.CravingsNrtViewHolder
import com.garmerio.smokefree.ui.main.childs.cravings.items.EmptyViewHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CravingsDashboardFragment :
    LapsedBehaviour(R.layout.fragment_main_cravings) {
    /**
     * The delegate binds to this fragment's view, so the binding can only be used while that view
     * exists, between onViewCreated and onDestroyView.
     */
    private val binding: FragmentMainCravingsBinding by viewBinding(FragmentMainCravingsBinding::bind)

    internal val brandedSignupDelegate: BrandedSignupDelegate by inject()

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments of the same
     * activity get the same TipsViewModel instance.
     */
    private val tipsViewModel: TipsViewModel by sharedViewModel()

    /**
     * Unlike the tips view model, this one is scoped to this fragment alone.
     */
    private val codeValidatorViewModel: CodeValidatorViewModel by viewModel()

    private val analyticsTracker: ScreenViewAnalyticsTracker by inject()

    private val featureAccessManager: FeatureAccessManager by inject()

    /**
     * Each row's type equals its position: 0 is analyse, 1 is NRT, 2 is favourite and 3 is tips.
     * Because of this, ITEM_COUNT and the four type constants must stay in step, or
     * onCreateViewHolder throws for the extra position.
     */
    class CravingsDashboardAdapter(private val dashboardData: CravingDashboardData) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Returning the position gives every row its own type, so RecyclerView never reuses a
        // holder from one row for another.
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                ANALYSE_VIEW_HOLDER -> {
                    val viewBinding =
                        FragmentMainCravingsAnalyseRowBinding
                            .inflate(layoutInflater, parent, false)
                    CravingsDashboardAnalyseViewHolder(viewBinding)
                }
                NRT_VIEW_HOLDER -> cravingsNrtViewHolder(parent)
                FAVOURITE_VIEW_HOLDER -> {
                    val viewBinding =
                        FragmentMainCravingsFavouriteRowBinding
                            .inflate(layoutInflater, parent, false)
                    CravingsDashboardFavouriteViewHolder(viewBinding)
                }
                TIPS_VIEW_HOLDER -> {
                    val viewBinding =
                        FragmentMainCravingsTipsRowBinding
                            .inflate(layoutInflater, parent, false)
                    // The tips list is handed over only at creation, because onBindViewHolder sets
                    // nothing. Showing new tips therefore needs a new adapter, which onViewCreated
                    // creates on each emission.
                    CravingsDashboardTipsViewHolder(viewBinding, dashboardData.tips)
                }

                else -> throw IllegalStateException("Unknown view holder")
            }
        }

        // The NRT choice is made when the holder is inflated. When nrtEnabled is false, an empty
        // view fills position 1, so the favourite and tips rows keep positions 2 and 3.
        private fun cravingsNrtViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val viewBinding: ViewBinding
            val layoutInflater = LayoutInflater.from(parent.context)
            if (dashboardData.nrtEnabled) {
                viewBinding = FragmentMainCravingsNrtRowBinding.inflate(layoutInflater, parent, false)
                return CravingsNrtViewHolder(viewBinding)
            } else {
                viewBinding = ViewEmptyBinding.inflate(layoutInflater, parent, false)
                return EmptyViewHolder(viewBinding)
            }
        }

        // Since nothing is rebound here, a holder keeps showing whatever it displayed when it was
        // created, for as long as this adapter is attached.
        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
        ) {
            // no implementation needed, view holders provide the views
        }

        override fun getItemCount(): Int = ITEM_COUNT
    }

    override fun onDestroyView() {
        super.onDestroyView()
        with(RecyclerViewExtensionUtils) { binding.cravingsDashboardList.clearOnDestroyView() }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected below are never called
        // for this fragment.
        setHasOptionsMenu(true)
        viewLifecycleOwner.lifecycleScope.launch {
            // The collection is tied to the view lifecycle, so it stops when the view is destroyed
            // and starts again for a new view. collectLatest cancels the block still running for
            // an older emission when a newer one arrives.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                tipsViewModel.cravingTips().collectLatest {
                    // filterNotNull drops null entries from the offers list. A null list stays
                    // null.
                    displayGmOfferCard(it.gmOfferDetails, it.postcodeOffers?.filterNotNull())
                    binding.cravingsDashboardList.adapter = CravingsDashboardAdapter(it)
                }
            }
        }
        val mDividerItemDecoration =
            DividerItemDecoration(
                requireContext(),
                RecyclerView.VERTICAL,
            )
        val hDividerItemDecoration =
            DividerItemDecoration(
                requireContext(),
                RecyclerView.HORIZONTAL,
            )
        // Both orientations get dividers. Decorations draw in the order they were added, so the
        // horizontal one is drawn first.
        binding.cravingsDashboardList.addItemDecoration(hDividerItemDecoration)
        binding.cravingsDashboardList.addItemDecoration(mDividerItemDecoration)

        doSilently {
            analyticsTracker.analytics.logScreenViewEvent("tip_sources")
        }

        // The callback passed here opens branded sign-up with true, which is the same call the
        // success bottom sheet makes.
        VerificationHelper.setupResultForVerification(childFragmentManager, this, requireContext()) {
            with(brandedSignupDelegate) { navigateToBrandedSignup(true) }
        }
        this.registerForExpertPurchaseResults()
        this.registerForCravingResults()
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        inflater.inflate(R.menu.main, menu)
        // The emergency menu is inflated after main, so its items follow those of main. When the
        // feature is off, R.id.emergency never appears in the menu.
        if (featureAccessManager.hasEmergencyMenuEnabled()) {
            inflater.inflate(R.menu.emergency, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // Returning true marks the item as handled. Any other id falls through to the base
            // class.
            R.id.emergency -> {
                navigateToEmergencyMenu()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }

    /**
     * The keyboard is closed before the blank check, so it also closes when an empty postcode only
     * produces the error snackbar.
     */
    private fun validatePostcode(postcode: String) {
        requireActivity().closeKeyboard()
        if (postcode.isBlank()) {
            Snackbar.make(binding.cravingsDashboardContainer, R.string.postcode_error_invalid_postcode, Snackbar.LENGTH_SHORT).show()
            return
        }
        // The progress bar is hidden again only inside the success and error callbacks below.
        binding.cravingsDashboardProgressBar.visibility = View.VISIBLE
        // Spaces are removed before validation, for example "12 34" becomes "1234". The blank
        // check above runs on the raw input.
        val befPostcode = postcode.replace(" ", "")
        codeValidatorViewModel.validateCode(
            befPostcode,
            upgradeOfferSuccess(),
            upgradeOfferError(),
            true,
        )
    }

    /**
     * The callback launches on Main in whatever view lifecycle exists when it is invoked. If the
     * view has gone, the value is null and nothing runs, not even hiding the progress bar. The
     * trailing Unit makes the lambda's result Unit instead of the Job? returned by launch.
     */
    private fun upgradeOfferSuccess(): (String?) -> Unit =
        { emailHint: String? ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
                binding.cravingsDashboardProgressBar.visibility = View.GONE

                // A null or empty hint goes straight to verification or sign-up. Otherwise a
                // bottom sheet shows the hint, and its create-account button opens branded sign-up
                // with true.
                if (emailHint.isNullOrEmpty()) {
                    with(brandedSignupDelegate) { this@CravingsDashboardFragment.proceedToVerificationOrSignUp() }
                } else {
                    BaseBottomSheetDialog(
                        BaseBottomSheetDialog.DialogType.DEFAULT,
                        null,
                        null,
                        emailHint,
                        R.string.create_account,
                        { with(brandedSignupDelegate) { this@CravingsDashboardFragment.navigateToBrandedSignup(true) } },
                        false,
                        null,
                        null,
                        false,
                    ).show(childFragmentManager, "Create account success")
                }
            }
            Unit
        }

    /**
     * A code error navigates to the pro campaign advisor and returns early, which skips the
     * snackbar. A null error, or one that is not a code error, reaches displaySignUpError.
     */
    private fun upgradeOfferError(): (SignUpError?) -> Unit =
        { error: SignUpError? ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
                binding.cravingsDashboardProgressBar.visibility = View.GONE
                error?.let {
                    if (error.isCodeError) {
                        val action =
                            CravingsDashboardFragmentDirections.proCampaignAdvisorFragmentGlobal()
                        navigateTo(action)
                        return@launch
                    }
                }

                displaySignUpError(error)
            }
        }

    internal fun displayGmOfferCard(
        details: UpgradeOfferDetails?,
        list: List<PostcodeOffers>?,
    ) {
        // bindView runs even when details is null, while the card is hidden. This keeps it bound
        // for a later emission that carries details.
        binding.cravingsDashboardOfferCard.visibility = if (details != null) View.VISIBLE else View.GONE
        binding.cravingsDashboardOfferCard.bindView(details, list, this@CravingsDashboardFragment::validatePostcode) {
            // The offer is hidden through the interactor only when it has an identifier. The card
            // itself is hidden locally in either case.
            details?.identifier?.let { tipsViewModel.upgradeOfferInteractor.hideOffer(it) }
            binding.cravingsDashboardOfferCard.visibility = View.GONE
        }
    }

    /**
     * There are three outcomes. A null error shows the generic message as a long snackbar. An
     * error with a null or empty message shows its messageId as a short snackbar. Any other error
     * shows its message text as a long snackbar.
     */
    private fun displaySignUpError(error: SignUpError?) {
        error.let {
            if (it == null) {
                Snackbar.make(binding.cravingsDashboardContainer, R.string.generic_error, Snackbar.LENGTH_LONG)
                    .show()
                return
            }
            if (it.message.isNullOrEmpty()) {
                Snackbar.make(binding.cravingsDashboardContainer, it.messageId, Snackbar.LENGTH_SHORT).show()
            } else {
                Snackbar.make(binding.cravingsDashboardContainer, it.message, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    companion object {
        /**
         * Row order is fixed by these values because view types equal positions. For example,
         * making TIPS_VIEW_HOLDER 0 would put the tips row first and leave position 3 unknown.
         */
        private const val ITEM_COUNT = 4
        private const val ANALYSE_VIEW_HOLDER = 0
        private const val NRT_VIEW_HOLDER = 1
        private const val FAVOURITE_VIEW_HOLDER = 2
        private const val TIPS_VIEW_HOLDER = 3
    }
}
