/*
 * Routes the user from the support screen to one kind of help: advisor chat, the quit coach, the
 * breathing or mini game activities, or the feedback screen. When the view is created without an
 * emergency type in its navigation arguments, it swaps itself for flutterSupportDashboardFragment.
 * Otherwise onResume observes the account and records the pro status. Once a non-null account
 * arrives, it routes once to the EmergencyDestination whose ordinal matches the argument. The
 * advisor path asks AdvisorsViewModel for an AdvisorsAccess result, which may lead to a nickname
 * dialog, a plan prompt, a notification permission step and a network check before the chat is
 * launched.
 */
package com.garmerio.smokefree.support.ui

import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountViewModel
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.coach.analytics.CoachAnalyticsTracker
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.dragon.model.DragonActivityType
import com.garmerio.smokefree.emergency.models.EmergencyDestination
import com.garmerio.smokefree.notifications.NotificationsNavigator
import com.garmerio.smokefree.notifications.areSystemNotificationsEnabled
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.support.AdvisorsAccess
import com.garmerio.smokefree.support.viewmodel.AdvisorsViewModel
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.utils.NetworkUtils
import com.garmerio.smokefree.ui.custom.NameConfigurationBottomDialog
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.childs.settings.AboutThisAppFragmentDirections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SupportDashboardFragment : MainFragment(R.layout.fragment_main_support) {
    /**
     * Set by routeEmergencySupport so the requested destination is handled at most once per
     * fragment instance, even though the account observer can emit many times.
     */
    private var emergencySupportRouted: Boolean = false
    internal val advisorsViewModel: AdvisorsViewModel by viewModel()
    private val accountViewModel: AccountViewModel by viewModel()
    /**
     * Refreshed on each account emission in onResume and false until the first one, so
     * startCoachFlow and startDragonGameFlow treat the user as non-pro before then.
     */
    private var isPro = false
    private var hidePrivacyClinicWarning = false
    private var handler: Handler = Handler()
    private val coachAnalyticsTracker: CoachAnalyticsTracker by inject()
    private val featureAccessManager: FeatureAccessManager by inject()
    /**
     * emergencyType is used as an index into EmergencyDestination.values(), and a negative value
     * means no emergency request was passed.
     */
    private val args: SupportDashboardFragmentArgs by navArgs()
    private val notificationsNavigator: NotificationsNavigator by inject()
    private lateinit var activeHoursTask: Runnable
    private val remoteConfigManager: RemoteConfigManager by inject()

    private fun launchAdvisors() {
        // The access check runs on the IO dispatcher, and the result is handled on Main because it
        // shows dialogs and navigates. Both coroutines use the view's lifecycle scope, so they are
        // cancelled when the view is destroyed. The view model is created on the main thread, as
        // its lifecycle wiring requires.
        val viewModel = advisorsViewModel
        val viewScope = viewLifecycleOwner.lifecycleScope
        viewScope.launch(Dispatchers.IO) {
            val advisorsAccess = viewModel.advisorsAccess()
            viewScope.launch(Dispatchers.Main) {
                // Each AdvisorsAccess case leads to one outcome, and NotApplicable leaves the
                // screen unchanged.
                when (advisorsAccess) {
                    is AdvisorsAccess.DisplayNickName -> {
                        val listener = object : NameConfigurationBottomDialog.ChangeListener {
                            override fun onNameChangeListener(newName: String) {
                                // The new name is saved and then passed on directly, instead of
                                // being read back from the account.
                                advisorsViewModel.saveChatName(newName)
                                headTo(advisorsAccess.accountInfo, newName)
                            }

                            override fun onClose() {
                            }
                        }
                        NameConfigurationBottomDialog(listener).show(
                            childFragmentManager,
                            "name dialog"
                        )
                    }
                    is AdvisorsAccess.DisplayPlanDialog -> displayPlanPrompt()
                    is AdvisorsAccess.GrantAccess -> {
                        val accountInfo = advisorsAccess.accountInfo
                        // A missing chatName is turned into an empty string before the
                        // notification check.
                        headTo(accountInfo, accountInfo.preferences.chatName ?: "")
                    }
                    is AdvisorsAccess.DisplayError -> showNetworkError()
                    AdvisorsAccess.NotApplicable -> Unit
                    is AdvisorsAccess.DisplayExpertsScreen -> {
                        val action = SupportDashboardFragmentDirections.expertsProFragment()
                        navigateTo(action)
                    }
                }
            }
        }
    }

    /**
     * This is the last step of the advisor path: it hands the account and name to the view model
     * only when a network is available, and otherwise it shows the error toast.
     */
    private fun launchAdvisors(accountInfo: AccountEntity, chatName: String) {
        val context = requireContext()
        if (NetworkUtils.isNetworkAvailable(context)) {
            advisorsViewModel.launchAdvisors(accountInfo, chatName)
        } else showNetworkError()
    }

    /**
     * The positive button opens the stop smoking plan screen, and the negative button only closes
     * the dialog.
     */
    private fun displayPlanPrompt() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setMessage(R.string.message_ask_user_to_set_plan)
        builder.setPositiveButton(R.string.ask_retake_quiz_positive) { _, _ ->
            val action = SupportDashboardFragmentDirections.stopSmokingPlanFragment()
            navigateTo(action)
        }
        builder.setNegativeButton(R.string.cancel_text, null)
        builder.show()
    }

    /**
     * Destinations that are not listed fall through to no action. Customer support reuses the
     * feedback direction generated for AboutThisAppFragment.
     */
    private fun handleNavigationRequest(destination: EmergencyDestination) {
        when (destination) {
            EmergencyDestination.BreathingExercise -> startDragonGameFlow(DragonActivityType.Breathe)
            EmergencyDestination.SpeakToAdvisor -> launchAdvisors()
            EmergencyDestination.CravingHelp -> startCoachFlow()
            EmergencyDestination.DistractionGame -> startDragonGameFlow(DragonActivityType.MiniGames)
            EmergencyDestination.CustomerSupport -> {
                val action = AboutThisAppFragmentDirections.feedbackFragment()
                navigateTo(action)
            }
            else -> Unit
        }
    }

    /**
     * When system notifications are off, the launch is passed as the callback of the notifications
     * dialog instead of running at once.
     */
    private fun headIntoExperts(accountInfo: AccountEntity, chatName: String) {
        if (areSystemNotificationsEnabled(requireContext())) {
            launchAdvisors(accountInfo, chatName)
        } else {
            notificationsNavigator.displaySystemNotificationsDialog(requireContext()) {
                launchAdvisors(accountInfo, chatName)
            }
        }
    }

    internal fun headTo(accountInfo: AccountEntity, chatName: String) {
        headIntoExperts(accountInfo, chatName)
    }

    internal fun routeEmergencySupport() {
        // For example, an emergencyType of 1 picks the second constant in declaration order. The
        // flag is set before handling so that later account emissions skip the routing.
        if (!emergencySupportRouted && args.emergencyType >= 0) {
            val destination = EmergencyDestination.values()[args.emergencyType]
            emergencySupportRouted = true
            handleNavigationRequest(destination)
        }
    }

    internal fun showNetworkError() {
        Toast.makeText(requireContext(), R.string.network_error_try_again, Toast.LENGTH_LONG)
            .show()
    }

    /**
     * The pro check comes first, so pro users reach the coach even while billing is flagged as
     * disrupted. Non-pro users see the disruption notice when remote config reports it, and the
     * purchase check screen otherwise. Going online matters only on the pro branch.
     */
    private fun startCoachFlow() {
        when {
            isPro -> {
                val context = requireContext()
                if (NetworkUtils.isNetworkAvailable(context)) {
                    coachAnalyticsTracker.logEnteredChatBot()
                    val action = SupportDashboardFragmentDirections.quitCoachFragment()
                    navigateTo(action)
                } else showNetworkError()
            }
            remoteConfigManager.isBillingDisrupted() -> {
                displayBillingDisrupted()
            }
            else -> {
                val action = SupportDashboardFragmentDirections.coachPurchaseCheckFragment()
                navigateTo(action)
            }
        }
    }

    /**
     * Only pro users are navigated here, so for other users a breathing or game request does
     * nothing.
     */
    private fun startDragonGameFlow(activityType: DragonActivityType) {
        if (isPro) {
            val context = requireContext()
            if (NetworkUtils.isNetworkAvailable(context)) {
                val action =
                    SupportDashboardFragmentDirections.innerDragonFragment(activityType)
                navigateTo(action)
            } else showNetworkError()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.main, menu)
        // The emergency item is inflated only when feature access allows it, so R.id.emergency
        // reaches onOptionsItemSelected only in that case.
        if (featureAccessManager.hasEmergencyMenuEnabled()) {
            inflater.inflate(R.menu.emergency, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Other item ids go to the superclass.
        if (item.itemId == R.id.emergency) {
            navigateToEmergencyMenu()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // The task is only present once it has been assigned
        if (::activeHoursTask.isInitialized) {
            handler.removeCallbacks(activeHoursTask)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Observers tied to this view owner are removed before a new one is added, so repeated
        // onResume calls leave a single observer instead of stacking them.
        val accountData = accountViewModel.observeAccount()
        accountData.removeObservers(viewLifecycleOwner)
        accountViewModel.observeAccount().observe(viewLifecycleOwner) {
            isPro = it?.status?.isPro ?: false
            hidePrivacyClinicWarning = it?.preferences?.hideClinicPrivacyWarning ?: false
            // Routing waits for a non-null account, so the pro flag has been updated before any
            // emergency flow checks it.
            it?.apply {
                // Routing is launched as a coroutine on Main in the view scope, so it is dropped
                // if the view is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { routeEmergencySupport() }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true)
        // Without an emergency type (the support tab) the support dashboard shows in its place.
        if (args.emergencyType < 0) {
            // The inclusive popUpTo removes this fragment from the back stack, so pressing back
            // from the replacement does not return to it.
            val replaceThis = NavOptions.Builder().setPopUpTo(R.id.supportDashboardFragment, true).build()
            findNavController().navigate(R.id.flutterSupportDashboardFragment, null, replaceThis)
        }
    }
}
