/*
 * Shows the main dashboard: a grid of cards in a RecyclerView whose contents come from the shared
 * DashboardViewModel's dashboardData flow, plus floating action menus, an options menu and many
 * navigation targets. Each non-null emission updates analytics properties and the missions tab,
 * may prepare the shared Flutter engine group, and rebuilds the card list. The adapter calls back
 * into this fragment through its action interfaces. Most of those callbacks fetch on
 * Dispatchers.IO and then launch again on Dispatchers.Main to touch views or call back. One scrim
 * view, fabMenuBackground, is shared by the loading overlay and both FAB menus, and the lateinit
 * adapter must be created in setupRecycler before any list update.
 */
package com.garmerio.smokefree.dashboard.ui

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.garmerio.smokefree.MainDirections
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.model.CurrentUserAccount
import com.garmerio.smokefree.account.model.ExpertsMode
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.auth.delegate.BrandedSignupDelegate
import com.garmerio.smokefree.auth.ui.VerificationHelper
import com.garmerio.smokefree.auth.ui.model.SignUpError
import com.garmerio.smokefree.auth.viewmodel.CodeValidatorViewModel
import com.garmerio.smokefree.billing.BillingPurchaseSuccessListener
import com.garmerio.smokefree.billing.SmokeFreePurchase
import com.garmerio.smokefree.billing.SmokeFreePurchaseType
import com.garmerio.smokefree.bot.BotFlutterActivity
import com.garmerio.smokefree.bot.domain.BotCallback
import com.garmerio.smokefree.clinics.ui.model.ClinicData
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom
import com.garmerio.smokefree.clinics.ui.model.ClinicScreenType
import com.garmerio.smokefree.clinics.ui.model.SupportType
import com.garmerio.smokefree.clinics.viewmodel.ClinicAccessViewModel
import com.garmerio.smokefree.community.EngineCreator.engines
import com.garmerio.smokefree.community.ui.CommunityFlutterActivity
import com.garmerio.smokefree.community.viewmodel.CommunityAccessState
import com.garmerio.smokefree.community.viewmodel.CommunityAccessViewModel
import com.garmerio.smokefree.control.TipsTricksInfoFragment
import com.garmerio.smokefree.dashboard.analytics.DashboardAnalyticsTracker
import com.garmerio.smokefree.dashboard.champix.ChampixCardData
import com.garmerio.smokefree.dashboard.champix.ChampixViewModel
import com.garmerio.smokefree.dashboard.interactor.DashboardPromptsInteractor
import com.garmerio.smokefree.dashboard.model.DashboardAccountStatus
import com.garmerio.smokefree.dashboard.viewmodel.DashboardViewModel
import com.garmerio.smokefree.dashboard.viewmodel.MoneyViewModel
import com.garmerio.smokefree.dashboard.viewmodel.SurveyDashboardViewModel
import com.garmerio.smokefree.data.DeeplinkHelper
import com.garmerio.smokefree.data.migration.FirebaseToDigaMigrator
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.databinding.FragmentMainDashboardBinding
import com.garmerio.smokefree.diga.interfaces.CodeCheckSuccessDelegate
import com.garmerio.smokefree.interfaces.CommunityWarningDelegate
import com.garmerio.smokefree.ui.main.childs.settings.CommunityWarningBottomDialog
import com.garmerio.smokefree.diga.models.PromptModel
import com.garmerio.smokefree.diga.ui.DiGACodeRedeemBottomDialog
import com.garmerio.smokefree.diga.ui.DiGAVerifyEmailBottomDialog
import com.garmerio.smokefree.dragon.DragonViewModel
import com.garmerio.smokefree.dragon.model.DragonActivityType
import com.garmerio.smokefree.ema.ui.EmaFlutterActivity
import com.garmerio.smokefree.health.ui.HealthViewModel
import com.garmerio.smokefree.joinable.model.JoinableEventAccess
import com.garmerio.smokefree.joinable.model.UserEventStatus
import com.garmerio.smokefree.joinable.viewmodel.JoinableEventViewModel
import com.garmerio.smokefree.missions.ui.MissionDashboardData
import com.garmerio.smokefree.motivation.models.MotivationViewModel
import com.garmerio.smokefree.notifications.NotificationsNavigator
import com.garmerio.smokefree.nrt.model.NRTPlanStatus
import com.garmerio.smokefree.nrt.viewmodel.NRTPlanViewModel
import com.garmerio.smokefree.repository.data.holder.QuitsAccountDataHolder
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.settings.ui.SignInOptionsFlutterActivity
import com.garmerio.smokefree.support.AdvisorsAccess
import com.garmerio.smokefree.support.viewmodel.AdvisorsViewModel
import com.garmerio.smokefree.survey.FollowUpSurveyHelper
import com.garmerio.smokefree.survey.model.SurveyData
import com.garmerio.smokefree.survey.ui.model.Plan
import com.garmerio.smokefree.tools.AppLinkProvider
import com.garmerio.smokefree.tools.accessibility.contentDescription
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.tools.date.TimeFormatter
import com.garmerio.smokefree.tools.extensions.closeKeyboard
import com.garmerio.smokefree.tools.extensions.getScreenshot
import com.garmerio.smokefree.tools.extensions.hideFabOnScroll
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.extensions.share
import com.garmerio.smokefree.tools.extensions.shareDownloadableAppLink
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import com.garmerio.smokefree.tools.links.MarkdownHelper
import com.garmerio.smokefree.tools.locale.CurrencyHelper
import com.garmerio.smokefree.tools.utils.LocaleHelper
import com.garmerio.smokefree.tools.view.RecyclerViewExtensionUtils
import com.garmerio.smokefree.ui.custom.NameConfigurationBottomDialog
import com.garmerio.smokefree.ui.main.BillingFragment
import com.garmerio.smokefree.ui.main.MainActivity
import com.garmerio.smokefree.ui.main.view.interfaces.SubscribeEmailViewModelInterface
import com.garmerio.smokefree.ui.main.view.model.BadgeViewModel
import com.garmerio.smokefree.vape.model.VapeOfferItem
import com.garmerio.smokefree.vape.ui.VapeOfferBottomDialog
import com.garmerio.smokefree.vape.ui.VapeRedeemOfferDialog
import com.garmerio.smokefree.wall.ui.WallItem
import com.garmerio.smokefree.widgets.WidgetLegacy

import io.flutter.embedding.engine.FlutterEngineGroup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Passes itself to DashboardAdapter as the action handler. It is the purchase listener handed to
 * executeByqFlow and the migration delegate handed to MigrationInfoBottomDialog, so BYQ purchase
 * results arrive in onPurchaseSuccess and migration starts arrive in onMigrationStart.
 */
class DashboardFragment :
    BillingFragment(R.layout.fragment_main_dashboard),
    DashboardActions,
    BillingPurchaseSuccessListener,
    BotCallback,
    MigrationDelegate {

    /**
     * Koin's viewModel() scopes a view model to this fragment, while sharedViewModel() scopes it
     * to the host activity. The shared ones keep their state when this fragment's view is
     * recreated, and other fragments of the same activity see the same instance.
     */
    private val surveyDashboardViewModel: SurveyDashboardViewModel by viewModel()
    /**
     * Holds dashboardData, the flow collected in onViewCreated and read again as a value in
     * onPrepareOptionsMenu. It also holds dashboardAccountStatus, which survey, privacy-warning
     * and event code read later.
     */
    private val dashboardViewModel: DashboardViewModel by sharedViewModel()
    private val moneyViewModel: MoneyViewModel by sharedViewModel()
    internal val badgeViewModel: BadgeViewModel by sharedViewModel()
    private val clinicAccessViewModel: ClinicAccessViewModel by sharedViewModel()
    /**
     * Scoped to this fragment. Both code entry paths use it: the postcode path and the voucher
     * deep-link path.
     */
    private val codeValidatorViewModel: CodeValidatorViewModel by viewModel()
    internal val advisorsViewModel: AdvisorsViewModel by viewModel()
    private val champixViewModel: ChampixViewModel by sharedViewModel()
    private val healthViewModel: HealthViewModel by viewModel()
    private val appLinkProvider: AppLinkProvider by inject()
    private val motivationViewModel: MotivationViewModel by viewModel()
    internal val joinableEventViewModel: JoinableEventViewModel by sharedViewModel()
    private val planViewModelForNRT: NRTPlanViewModel by sharedViewModel()
    /**
     * Injected members are resolved lazily on first access, not when the fragment is constructed.
     */
    private val subscribeEmailViewModel: SubscribeEmailViewModelInterface by inject()
    internal val notificationsNavigator: NotificationsNavigator by inject()
    private val screenViewAnalyticsTracker: ScreenViewAnalyticsTracker by inject()
    private val communityAccessViewModel: CommunityAccessViewModel by viewModel()
    private val dragonViewModel: DragonViewModel by sharedViewModel()
    private val brandedSignupDelegate: BrandedSignupDelegate by inject()
    private val prefs: PreferencesManager by inject()
    private val currencyHelper: CurrencyHelper by inject()
    private val followUpSurveyHelper: FollowUpSurveyHelper by inject()
    private val featureAccessManager: FeatureAccessManager by inject()
    private val remoteConfig: RemoteConfigManager by inject()
    private val timeFormatter: TimeFormatter by inject()
    private val analyticsTracker: DashboardAnalyticsTracker by inject()
    private val externalLinkHandler: ExternalLinkHandler by inject()
    // Bound only where their cards are shown, so they are resolved on first use.
    private val promptsInteractor: DashboardPromptsInteractor by inject()
    private val firebaseToDigaMigrator: FirebaseToDigaMigrator by inject()
    /**
     * Read once in onViewCreated. When shouldNavigateToClinics is set, the clinic room flow starts
     * right away.
     */
    private val args: DashboardFragmentArgs by navArgs()

    /**
     * Bound to the fragment's view. It must only be touched while a view exists, which is why most
     * callbacks switch through viewLifecycleOwner.
     */
    internal val binding by viewBinding(FragmentMainDashboardBinding::bind)

    /**
     * Offers to start a plan. OK goes to the plan survey, and Cancel just dismisses the dialog
     * with no further action.
     */
    internal fun displayPlanPrompt() {
        val dialogBuilder = MaterialAlertDialogBuilder(requireContext()).apply {
            setMessage(R.string.start_a_plan_ask)
            setPositiveButton(R.string.ok) { _, _ ->
                navigateToPlanSurvey()
            }
            setNegativeButton(R.string.cancel, null)
        }
        dialogBuilder.show()
    }

    /**
     * Clears the helper's one-shot flag after a follow-up survey check, so the survey is not
     * forced again on the next launch. The end state is the same whether or not the flag was set.
     */
    fun setupFollowUpSurvey() {
        if (followUpSurveyHelper.shouldShowSurveyOnNextLaunch) {
            followUpSurveyHelper.shouldShowSurveyOnNextLaunch = false
        }
    }

    /**
     * Must run before the dashboard data is collected, because updateList and removeCardAndRefresh
     * use the lateinit adapter. The adapter receives the view models, the view lifecycle owner and
     * this fragment as its callbacks. The non-null assertions on billing and main throw if either
     * is still null at this point.
     */
    private fun setupRecycler() {
        adapter = DashboardAdapter(
            dashboardViewModel,
            codeValidatorViewModel,
            moneyViewModel,
            badgeViewModel,
            healthViewModel,
            motivationViewModel,
            joinableEventViewModel,
            planViewModelForNRT,
            dragonViewModel,
            subscribeEmailViewModel,
            viewLifecycleOwner,
            billing!!,
            this,
            main!!,
            this,
            timeFormatter,
            currencyHelper
        )
        binding.dashboardContainer.apply {
            adapter = this@DashboardFragment.adapter
        }

        // Adding both a vertical and a horizontal divider draws lines between rows and between
        // columns of the grid.
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val hdividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL)
        binding.dashboardContainer.addItemDecoration(dividerItemDecoration)
        binding.dashboardContainer.addItemDecoration(hdividerItemDecoration)

        // Every position returns the same span size, read from resources on each call. The number
        // of cards per row is therefore the layout manager's span count divided by
        // dashboard_span_size. For example, a span count of 2 with a span size of 1 gives two
        // columns, and a span size of 2 gives one column.
        val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return resources.getInteger(R.integer.dashboard_span_size)
            }
        }
        (binding.dashboardContainer.layoutManager as GridLayoutManager).spanSizeLookup = spanSizeLookup
    }

    /**
     * The order matters. The view model sources are set up and the recycler is built before
     * collection starts. Deep-link checks run on every view creation. Verification results are
     * registered before any flow that may show a verification dialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushes fresh data to the home-screen widgets each time the dashboard view is created.
        // Failures are caught inside, so they never block the screen.
        updateWidgetOnDashboardOpened()
        analyticsTracker.logAppDashboardEvent()
        dashboardViewModel.setupSources()
        advisorsViewModel.setup()
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true)
        setupRecycler()
        observeEventStatus()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled on stop and
            // restarted on start, so returning to the screen collects again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null emissions are ignored. For each holder the order is analytics properties
                // and config, then the missions tab, then the Flutter engine, then the card list,
                // then NRT plans.
                dashboardViewModel.dashboardData.collect { dataHolder ->
                    if (dataHolder != null) {
                        resetProperties(dataHolder)
                        // Only an account that explicitly never had missions loses the missions tab.
                        toggleBottomNavMissions(dataHolder.accountEntity?.status?.didHaveMissions != false)
                        createEngineIfNeeded(dataHolder.accountEntity)
                        updateList(dataHolder.latestQuit, dataHolder.accountEntity, dataHolder.missionData)
                        // updatePlans runs after updateList has started its IO work, so plan
                        // initialisation does not wait for the card list.
                        updatePlans()
                    }
                }
            }
        }

        // Each deep-link check below is independent. If several report true, each of their
        // navigations or dialogs is started in turn.
        if (dashboardViewModel.isBYQDeeplink()) {
            val action = DashboardFragmentDirections.blitzYourQuitInfoFragment()
            navigateTo(action)
        }

        if (args.shouldNavigateToClinics) {
            navigateToClinicRoom()
        }

        // displayVapeOffers resets the vape deep-link state before it shows the dialog.
        if (dashboardViewModel.openedFromVapeOfferDeepLink()) {
            displayVapeOffers()
        }

        if (dashboardViewModel.openedFromDragonDeeplink()) {
            navigateToDragon()
        }

        if (dashboardViewModel.openedFromNrtDeeplink()) {
            navigateToNrt()
        }

        if (dashboardViewModel.openedFromNovaDeeplink()) {
            // Started from the view lifecycle scope, so it is bound to this view and is cancelled
            // with it.
            viewLifecycleOwner.lifecycleScope.launch {
                navigateToNova()
            }
        }

        if (dashboardViewModel.openedFromSupportDeeplink()) {
            (activity as MainActivity).navigateToSupportTab()
        }

        // Registers the verification result handling on the child fragment manager. When
        // verification completes, it continues to branded signup with the same continuation that
        // proceedToVerificationOrSignUp uses.
        VerificationHelper.setupResultForVerification(
            childFragmentManager,
            this,
            requireContext()
        ) {
            with(brandedSignupDelegate) { navigateToBrandedSignup(true) }
        }

        if (dashboardViewModel.openedFromEmaDeepLink()) {
            displayEmaCheckIn()
        }

        // Runs in a coroutine because the eligibility check is a suspending call.
        viewLifecycleOwner.lifecycleScope.launch {
            checkForJitaiEmaPrompt()
        }
    }

    /**
     * Reads the current notification permission state and lets the view model decide whether the
     * EMA check-in should open by itself. Only an eligible result opens it.
     */
    private suspend fun checkForJitaiEmaPrompt() {
        val hasNotificationPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED

        val isEligible = dashboardViewModel.isEligibleForEmaPrompt(hasNotificationPermission)
        if (isEligible) {
            displayEmaCheckIn()
        }
    }

    /**
     * Creates the shared FlutterEngineGroup from the application context when none exists yet,
     * then starts the EMA Flutter activity. navigateToSignInOptions, createEngineIfNeeded and
     * launchFlutterApp follow the same lazy-creation pattern, so whichever runs first creates the
     * group.
     */
    private fun displayEmaCheckIn() {
        val context: Context = requireContext().applicationContext
        if (engines == null) {
            Log.d(TAG, "creating Engine")
            engines = FlutterEngineGroup(context)
        }
        startActivity(Intent(requireActivity(), EmaFlutterActivity::class.java))
    }

    /**
     * Assigned in setupRecycler. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: DashboardAdapter

    /**
     * Builds the failure callback for code validation. It hops to Main on the view lifecycle
     * scope, removes the loading overlay and shows the sign-up error.
     */
    private fun upgradeOfferError(): (SignUpError?) -> Unit {
        return { error ->
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                stopLoading()
                displaySignUpError(error)
            }
        }
    }

    /**
     * Builds the success callback for code validation. The returned string is ignored; success
     * always continues to verification or branded signup on Main.
     */
    private fun upgradeOfferSuccess(): (String?) -> Unit {
        return {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                proceedToVerificationOrSignUp()
            }
        }
    }

    /**
     * Opens the redemption dialog for the chosen offer, which is how the vape offer sheet hands on
     * its selection.
     */
    private fun onVapeSelected(offerItem: VapeOfferItem) {
        VapeRedeemOfferDialog(offerItem).show(childFragmentManager, getString(R.string.offer))
    }

    /**
     * An empty postcode shows a snackbar and returns before the loading overlay appears. Otherwise
     * the keyboard closes, loading starts and every space is removed. For example, "AB1 2CD" is
     * validated as "AB12CD". The final argument is true here and false on the voucher deep-link
     * path.
     */
    override fun signUpForUpgradeOffer(postcode: String) {
        if (postcode.isEmpty()) {
            displaySnackbarError(R.string.empty_postcode)
            return
        }
        requireActivity().closeKeyboard()
        startLoading()
        val formattedPostcode = postcode.replace(" ", "")
        codeValidatorViewModel.validateCode(formattedPostcode, upgradeOfferSuccess(), upgradeOfferError(), true)
    }

    /**
     * Uses a safe cast, so nothing happens when the host is not MainActivity.
     */
    fun toggleBottomNavMissions(isVisible: Boolean) {
        (activity as? MainActivity)?.toggleBottomNavMissions(isVisible)
    }

    /**
     * The view model is read into a local on the main thread before the IO launch. The launch uses
     * the fragment's lifecycleScope rather than the view's, so the log update can outlive the view
     * until the fragment itself is destroyed.
     */
    override fun updateChampixData(morning: Boolean, evening: Boolean) {
        val champixViewModel = champixViewModel
        lifecycleScope.launch(Dispatchers.IO) {
            champixViewModel.updateLogs(morning, evening)
        }
    }

    override fun navigateToNova() {
        val intent = Intent(requireContext(), BotFlutterActivity::class.java)
        startActivity(intent)
    }

    override fun navigateToDragon() {
        // Opens the dragon screen with the Default activity type.
        val action = DashboardFragmentDirections.innerDragonFragment(DragonActivityType.Default)
        navigateTo(action)
    }

    override fun navigateToNrt() {
        // Uses a global action from MainDirections rather than one of this fragment's own
        // directions.
        val action = MainDirections.nrtFlutterFragmentGlobal()
        navigateTo(action)
    }

    override fun navigateToMotivation() {
        val action = DashboardFragmentDirections.motivationFragment()
        navigateTo(action)
    }

    override fun navigateToClinicSchedule() {
        val action = DashboardFragmentDirections.clinicScheduleFragment()
        navigateTo(action)
    }

    /**
     * Logs the more-info event before navigating.
     */
    override fun navigateToBlitzYourQuitScreen() {
        analyticsTracker.logViewMoreInfoByq()
        val action = DashboardFragmentDirections.blitzYourQuitInfoFragment()
        navigateTo(action)
    }

    override fun navigateToPlanSurvey() {
        val action = DashboardFragmentDirections.stopSmokingPlanFragment()
        navigateTo(action)
    }

    /**
     * Clinic access goes through the same advisors access check as experts, with the CLINICS
     * support type.
     */
    override fun navigateToClinicRoom() {
        launchAdvisors(SupportType.CLINICS)
    }

    /**
     * Access is resolved on IO, and a second launch on Main hands the result and support type to
     * DashboardFragmentLaunchAdvisors. Both launches use the view lifecycle scope, so nothing runs
     * after the view is destroyed.
     */
    private fun launchAdvisors(supportType: SupportType) {
        // Access is resolved on IO and acted on on Main.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val access = advisorsViewModel.advisorsAccess()
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                DashboardFragmentLaunchAdvisors(access, this@DashboardFragment, supportType).advise()
            }
        }
    }

    /**
     * Used when access has been granted. A missing chat name becomes an empty string before
     * routing through headTo, and no entity id is passed.
     */
    internal fun launchAdvisors(access: AdvisorsAccess.GrantAccess, supportType: SupportType) {
        val accountEntity = access.accountInfo
        val preferences = accountEntity.preferences
        val safeName = preferences.chatName ?: ""
        headTo(
            supportType,
            accountEntity,
            safeName
        )
    }

    override fun navigateToExperts() {
        launchAdvisors(SupportType.EXPERTS)
    }

    override fun navigateToIAPS(location: String) {
        // The location string is passed on as the destination's navigation argument.
        val action = MainDirections.iapsFragmentGlobal(location)
        navigateTo(action)
    }

    override fun navigateToWallOfFame() {
        val action = DashboardFragmentDirections.wallOfFameFragment()
        navigateTo(action)
    }

    override fun navigateToFacebookGroup() {
        externalLinkHandler.openFacebookGroup(requireContext())
    }

    override fun exploreQuitForGood() {
        analyticsTracker.logExploreQuitForGood()
        val action = DashboardFragmentDirections.quitForGoodOptInFragment()
        navigateTo(action)
    }

    override fun exploreChampix() {
        // Opens the HTML viewer with a resource string as its argument.
        val action = DashboardFragmentDirections.htmlViewerFragment(getString(R.string.quit_method_champix))
        navigateTo(action)
    }

    /**
     * When billing is null, the flow does not start. Otherwise purchase results come back through
     * onPurchaseSuccess, because this fragment is the listener passed in.
     */
    override fun purchaseByq() {
        analyticsTracker.logSelectBuyByqFromDashboard()
        billing?.executeByqFlow(this)
    }

    /**
     * The title is set only when given. The positive button uses the given string, or OK when it
     * is null. The elvis applies only to the null case, because setPositiveButton returns the
     * builder, which is never null.
     */
    override fun displayDialogWith(message: Int, title: Int?, positiveButtonString: Int?) {
        val dialogBuilder = MaterialAlertDialogBuilder(requireContext()).apply {
            title?.run { setTitle(this) }
            setMessage(message)
            positiveButtonString?.run {
                setPositiveButton(this, null)
            } ?: setPositiveButton(R.string.ok, null)
        }
        dialogBuilder.show()
    }

    /**
     * Both callbacks reach the view through viewLifecycleOwnerLiveData.value. If the view no
     * longer exists, that value is null and the callback does nothing. Success only removes the
     * loading overlay, while failure also shows the error.
     */
    override fun signUpForCertificate() {
        analyticsTracker.logCertificateSignUpEvent()
        startLoading()
        codeValidatorViewModel.signUpForCertificate(
            { _ ->
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
                    stopLoading()
                }
            },
            { error ->
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
                    stopLoading()
                    displaySignUpError(error)
                }
            }
        )
    }

    /**
     * The supplied button text is used only when signUp is true, where it starts the certificate
     * sign-up. Otherwise the dialog shows a plain OK button. Cancel is always present.
     */
    override fun displayWallOfFameInfo(message: Int, positiveButtonString: Int, signUp: Boolean) {
        val dialogBuilder = MaterialAlertDialogBuilder(requireContext()).apply {
            setMessage(message)
            if (signUp) {
                setPositiveButton(getString(positiveButtonString)) { _, _ ->
                    signUpForCertificate()
                }
            } else {
                setPositiveButton(R.string.ok, null)
            }
            setNegativeButton(R.string.cancel, null)
        }
        dialogBuilder.show()
    }

    /**
     * The partial survey is created before navigation starts, and headToSurveyWith may still skip
     * navigation if a survey screen is already open or stacked.
     */
    override fun createAndHeadToSurveyWith(surveyData: SurveyData, surveyIndex: Int, infoStage: Boolean, skippable: Boolean) {
        surveyDashboardViewModel.createPartialSurvey(surveyData, surveyIndex)
        headToSurveyWith(surveyData, surveyIndex, infoStage, skippable)
    }

    /**
     * The screenshot may be null. The bitmap is recycled as soon as share returns.
     */
    override fun shareExternally(itemView: View) {
        val bitmap = itemView.getScreenshot()
        requireActivity().share(bitmap, getString(R.string.share_app_text))
        bitmap?.recycle()
    }

    /**
     * Asks AppWidgetManager for every placed instance of the legacy widget and calls its onUpdate
     * directly with the application context. With no widgets placed, the id array is empty. Any
     * exception is printed and swallowed, so a widget problem never stops onViewCreated.
     */
    private fun updateWidgetOnDashboardOpened() {
        try {
            val manager = AppWidgetManager.getInstance(requireContext().applicationContext)
            val thisWidget = ComponentName(requireContext().applicationContext, WidgetLegacy::class.java)
            val appWidgetIds = manager.getAppWidgetIds(thisWidget)
            WidgetLegacy().onUpdate(requireContext().applicationContext, manager, appWidgetIds)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Creates the engine group lazily, as displayEmaCheckIn does, before starting the sign-in
     * options activity. Exceptions from either step are printed and dropped.
     */
    override fun navigateToSignInOptions() {
        try {
            // Create a FlutterEngineGroup and initialize the engine if it has not happened yet.
            val context: Context = requireContext().applicationContext
            if (engines == null) {
                Log.d(TAG, "creating Engine")
                engines = FlutterEngineGroup(context)
            }

            val intent = Intent(requireActivity(), SignInOptionsFlutterActivity::class.java)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called for every dashboard emission. The engine group is created in advance only when the
     * account exists and has the community card enabled; a null account does nothing beyond the
     * log line.
     */
    private fun createEngineIfNeeded(accountEntity: AccountEntity?) {
        Log.d("Smoke Free Flutter", "createEngineIfNeeded")
        accountEntity?.let {
            if (featureAccessManager.hasCommunityCardEnabled(it)) {
                val context: Context = requireContext().applicationContext
                if (engines == null) {
                    Log.d(TAG, "creating Engine")
                    engines = FlutterEngineGroup(context)
                }
            }
        }
    }

    /**
     * Used once community access is granted and the privacy warning has passed. It ensures the
     * engine group exists, then opens the community Flutter activity.
     */
    private fun launchFlutterApp() {
        val context: Context = requireContext().applicationContext

        if (engines == null) {
            Log.d(TAG, "creating Engine")
            engines = FlutterEngineGroup(context)
        }

        val intent = Intent(requireActivity(), CommunityFlutterActivity::class.java)
        startActivity(intent)
    }

    /**
     * The new name is saved to preferences on IO, and onNameChanged runs on Main only after the
     * save. Closing the dialog calls onClose when one was given. handleCommunityAccessState passes
     * startCommunityFlow as onNameChanged to retry access.
     */
    override fun displayNickNameDialog(onNameChanged: (String) -> Unit, onClose: (() -> Unit)?) {
        val listener = object : NameConfigurationBottomDialog.ChangeListener {
            override fun onNameChangeListener(newName: String) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    prefs.saveNickName(newName)
                    // The name is delivered on Main once it is saved.
                    withContext(Dispatchers.Main) {
                        onNameChanged(newName)
                    }
                }
            }

            override fun onClose() {
                onClose?.invoke()
            }
        }
        NameConfigurationBottomDialog(listener).show(childFragmentManager, "nickname dialog")
    }

    /**
     * A null text becomes empty, so the shared message then starts with two newlines. For example,
     * text "Join" with url "u" shares "Join\n\nu".
     */
    override fun shareUrl(url: String, text: String?) {
        val activity = requireActivity()
        val mainText = text ?: ""
        activity.shareDownloadableAppLink("$mainText\n\n$url")
    }

    override fun referAppForGmUsers() {
        val activity = requireActivity()
        activity.shareDownloadableAppLink(appLinkProvider.gmLink())
    }

    /**
     * Stores the voucher query value as the sign-up code, even when it is null. Every utm_
     * parameter is copied with "utm_" removed wherever it occurs; for example, utm_source=mail
     * becomes source -> mail. Parameters with a null value are skipped. The LinkedHashMap keeps
     * the link's parameter order. Validation runs only when a voucher code is present.
     */
    override fun handleVoucherDeeplinkInApp(link: String?) {
        startLoading()
        if (link != null) {
            val uri = Uri.parse(link)
            val code = uri.getQueryParameter("voucher")
            // A local delegated property; Koin resolves it on the first access in the next line.
            val deeplinkHelper: DeeplinkHelper by inject()
            val preferences = deeplinkHelper._sharedPreferences
            preferences.setSignUpCode(uri.getQueryParameter("voucher"))
            val utmParams = LinkedHashMap<String, String>()
            for (parameterName in uri.queryParameterNames) {
                if (parameterName.startsWith("utm_")) {
                    val value = uri.getQueryParameter(parameterName)
                    if (value != null) {
                        utmParams[parameterName.replace("utm_", "")] = value
                    }
                }
            }
            preferences.setUtmParams(utmParams)
            if (code != null) {
                codeValidatorViewModel.validateCode(code, upgradeOfferSuccess(), upgradeOfferError(), false)
            }
        }
    }

    /**
     * Hides both main buttons and collapses both option menus along with the shared scrim.
     */
    override fun hideFAB() {
        binding.layoutFabAdvisorOptions.fabExpert.visibility = View.GONE
        binding.layoutFabBasicOptions.fabBasic.visibility = View.GONE
        hideAllFabOptions()
    }

    /**
     * The list entry removed is always "survey", whatever the index. The index only tells the view
     * model which survey to hide.
     */
    override fun hideSurveyCard(index: Int) {
        surveyDashboardViewModel.hideSurvey(index)
        removeCardAndRefresh("survey")
    }

    /**
     * The view model hides the card by its id, but the list always drops the
     * "upgrade_offer_display" entry.
     */
    override fun hideOfferCard(id: String) {
        dashboardViewModel.hideCard(id)
        removeCardAndRefresh("upgrade_offer_display")
    }

    override fun hideCard(cardName: String) {
        dashboardViewModel.hideCard(cardName)
        removeCardAndRefresh(cardName)
    }

    /**
     * Removes only the first entry equal to the key from a copy of the adapter's list and submits
     * the copy as a new list, which lets the adapter diff it. If the key is absent, the same
     * contents are resubmitted.
     */
    private fun removeCardAndRefresh(card: String) {
        val toList = adapter.currentList.toMutableList()
        toList.remove(card)
        adapter.submitList(toList)
    }

    /**
     * Shows the shared scrim, switches the icon to close and reveals the diary and craving
     * buttons. Click listeners are attached only here and are replaced with empty ones on hide.
     * The announcement joins the two button labels with ", ", for example "Diary, Craving".
     */
    private fun showBasicFabOptions() {
        with(binding) {
            analyticsTracker.logSelectFabEvent()
            fabMenuBackground.visibility = View.VISIBLE
            layoutFabBasicOptions.fabBasic.setImageResource(R.drawable.ic_close_white_24dp)
            layoutFabBasicOptions.fabBasicOptions.visibility = View.VISIBLE
            layoutFabBasicOptions.fabAddDiary.show()
            layoutFabBasicOptions.fabAddCraving.show()
            with(layoutFabBasicOptions) {
                fabAddCraving.setOnClickListener {
                    openAddCraving()
                }
                fabAddDiary.setOnClickListener {
                    openAddDiary()
                }
            }
            val announcementText = listOf(
                layoutFabBasicOptions.fabAddDiary.text,
                layoutFabBasicOptions.fabAddCraving.text
            ).joinToString()
            accessibilityHelper.readAnnouncement(
                getString(R.string.buttons_expanded, announcementText)
            )
            layoutFabBasicOptions.fabBasic.contentDescription(R.string.fab_hide, R.string.add_entry_button)
        }
    }

    /**
     * Creates one extended FAB per quick-action string each time the menu opens. hideExpertOptions
     * removes all of them, so repeated open and close does not pile up buttons. Each button logs
     * its own label, closes the menu and opens experts support.
     */
    private fun showExpertOptions() {
        with(binding) {
            fabMenuBackground.visibility = View.VISIBLE
            layoutFabAdvisorOptions.fabExpertOptions.visibility = View.VISIBLE
            val options = dashboardViewModel.expertQuickActions()
            options.forEach { option ->
                val extendedFabData = ExtendedFloatingActionButton(
                    ContextThemeWrapper(context, R.style.ExtendedFloatingActionButton),
                    null,
                    0
                )
                extendedFabData.text = option
                extendedFabData.setOnClickListener {
                    analyticsTracker.logSelectExpertsAction(option)
                    hideExpertOptions()
                    launchAdvisors(SupportType.EXPERTS)
                }
                layoutFabAdvisorOptions.fabExpertOptions.addView(extendedFabData)
            }
            accessibilityHelper.readAnnouncement(
                getString(R.string.buttons_expanded, options.joinToString())
            )
            layoutFabAdvisorOptions.fabExpert.contentDescription(R.string.fab_hide, R.string.expert_fab_text)
        }
    }

    /**
     * removeAllViews discards the buttons created in showExpertOptions, so the next open builds
     * them again from the current quick actions.
     */
    private fun hideExpertOptions() {
        with(binding) {
            this.fabMenuBackground.visibility = View.GONE
            this.layoutFabAdvisorOptions.fabExpertOptions.visibility = View.GONE
            this.layoutFabAdvisorOptions.fabExpertOptions.removeAllViews()
            this.layoutFabAdvisorOptions.fabExpert.contentDescription(R.string.fab_show, R.string.expert_fab_text)
        }
    }

    /**
     * Collapses both menus, since the scrim click does not know which one is open.
     */
    private fun hideAllFabOptions() {
        hideBasicFabOptions()
        hideExpertOptions()
    }

    private fun hideBasicFabOptions() {
        with(binding) {
            fabMenuBackground.visibility = View.GONE
            layoutFabBasicOptions.fabBasicOptions.visibility = View.GONE
            with(layoutFabBasicOptions.fabBasic) {
                setImageResource(R.drawable.ic_add_white_24dp)
            }
            with(layoutFabBasicOptions) {
                fabAddDiary.hide()
                fabAddCraving.hide()
                fabAddCraving.setOnClickListener { }
                fabAddDiary.setOnClickListener { }
            }
            layoutFabBasicOptions.fabBasic.contentDescription(R.string.fab_show, R.string.add_entry_button)
        }
    }

    /**
     * Open or closed is read from the shared scrim's visibility, not from the options panel.
     * Anything else that shows the scrim, such as startLoading, makes the next tap a hide.
     */
    private fun toggleExpertsFab() {
        with(binding) {
            if (fabMenuBackground.isVisible) {
                hideExpertOptions()
            } else {
                showExpertOptions()
            }
        }
    }

    private fun toggleBasicFab() {
        with(binding) {
            if (fabMenuBackground.isVisible) {
                hideBasicFabOptions()
            } else {
                showBasicFabOptions()
            }
        }
    }

    /**
     * Called on each dashboard update from updateList. Exactly one main FAB is left visible: the
     * experts FAB for unlocked experts mode, or the basic FAB otherwise. Both option panels are
     * collapsed, and listeners and content descriptions are set again on both buttons.
     */
    private fun setupFABMode(isExpertsModeAccount: Boolean) {
        with(binding) {
            if (isExpertsModeAccount) {
                dashboardContainer.hideFabOnScroll(
                    layoutFabAdvisorOptions.fabExpert
                )
                layoutFabAdvisorOptions.fabExpert.visibility = View.VISIBLE
                layoutFabBasicOptions.fabBasic.visibility = View.GONE
            } else {
                dashboardContainer.hideFabOnScroll(
                    layoutFabBasicOptions.fabBasic
                )
                layoutFabAdvisorOptions.fabExpert.visibility = View.GONE
                layoutFabBasicOptions.fabBasic.visibility = View.VISIBLE
            }
            layoutFabAdvisorOptions.fabExpertOptions.visibility = View.GONE
            layoutFabBasicOptions.fabBasicOptions.visibility = View.GONE
            with(layoutFabAdvisorOptions.fabExpert) {
                contentDescription(R.string.fab_show, R.string.expert_fab_text)
                setOnClickListener {
                    toggleExpertsFab()
                }
            }
            with(layoutFabBasicOptions.fabBasic) {
                contentDescription(R.string.fab_show, R.string.add_entry_button)
                setOnClickListener {
                    toggleBasicFab()
                }
            }
            fabMenuBackground.setOnClickListener {
                hideAllFabOptions()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The emergency item exists only when onCreateOptionsMenu inflated the emergency menu.
            R.id.emergency -> {
                navigateToEmergencyMenu()
                true
            }
            R.id.configure -> {
                val directions = DashboardFragmentDirections.configureDashboardPurchaseCheckFragment()
                navigateTo(directions)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The configure item stays visible unless the account status explicitly says
     * shouldConfigureDashboard is false; null keeps it visible. When the current data is not a
     * QuitsAccountDataHolder or has no account, the visibility set in onCreateOptionsMenu is kept.
     * updateList's invalidateOptionsMenu call makes this run again after each data update.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        ((dashboardViewModel.dashboardData.value) as? QuitsAccountDataHolder)?.accountEntity?.let { accountEntity ->
            menu.findItem(R.id.configure)?.let {
                it.isVisible = accountEntity.status.shouldConfigureDashboard != false
            }
        }
    }

    /**
     * The main menu is always inflated and configure starts visible. The emergency menu is added
     * only when the feature is enabled.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.main, menu)
        menu.findItem(R.id.configure)?.isVisible = true
        if (featureAccessManager.hasEmergencyMenuEnabled()) {
            inflater.inflate(R.menu.emergency, menu)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the RecyclerView utility clear the dashboard list as the view is torn down.
        with(RecyclerViewExtensionUtils) { binding.dashboardContainer.clearOnDestroyView() }
    }

    /**
     * Only a BYQ purchase acts here, by returning to the splash destination. Every other purchase
     * type is ignored.
     */
    override fun onPurchaseSuccess(purchase: SmokeFreePurchase) {
        when (purchase.type) {
            SmokeFreePurchaseType.BYQ -> {
                val action =
                    DashboardFragmentDirections.splashFragment()
                navigateTo(action)
            }
            else -> {}
        }
    }

    /**
     * A null URL does nothing. Vape offer URLs open the in-app offer sheet, in which case
     * doOnPositiveButtonClicked is not used. Every other URL goes to the external link handler
     * with that action.
     */
    override fun openUrlWithAction(url: String?, doOnPositiveButtonClicked: () -> Unit) {
        if (url != null) {
            if (dashboardViewModel.isVapeOffer(url)) {
                displayVapeOffers()
            } else {
                val activity = requireContext()
                externalLinkHandler.openLink(activity, url, doOnPositiveButtonClicked)
            }
        }
    }

    override fun openUrl(url: String?) {
        if (url != null) {
            val activity = requireContext()
            externalLinkHandler.openLink(activity, url)
        }
    }

    override fun openFeedbackForm(subject: String) {
        // The tenth_birthday card is hidden and removed from the list before the feedback screen
        // opens.
        hideCard("tenth_birthday")
        val action = DashboardFragmentDirections.feedbackFragment().setSubject(subject)
        navigateTo(action)
    }

    override fun showRedeemCodeDialog() {
        // A checked code goes on to the email verification, as in the DiGA setup.
        DiGACodeRedeemBottomDialog(object : CodeCheckSuccessDelegate {
            override fun onSuccess() {
                DiGAVerifyEmailBottomDialog().show(childFragmentManager, getString(R.string.tag_diga_verify_email))
            }
        }).show(childFragmentManager, getString(R.string.tag_diga_code_dialog))
    }

    override fun openTipsAndTricks() {
        TipsTricksInfoFragment().show(childFragmentManager, getString(R.string.tag_control_tips_tricks_info))
    }

    /**
     * The dashboard card tag is passed to build the link. A null link is ignored by openUrl.
     */
    override fun openDailyMotivation() {
        openUrl(dashboardViewModel.dailyMotivationLink("dashboard_card_daily_motivation"))
    }

    /**
     * Loaded on IO and delivered on Main through the view lifecycle scope, so onLoaded is not
     * called once the view is gone.
     */
    override fun loadPrompts(onLoaded: (PromptModel?) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // A prompt that came with an error counts as none.
            val (prompt, error) = promptsInteractor.trialPrompts()
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                onLoaded(prompt.takeIf { error == null })
            }
        }
    }

    override fun logViewFirebaseToDigaCard() {
        analyticsTracker.logSelectFirebaseToDigaCard()
    }

    override fun showMigrationInfoScreen() {
        analyticsTracker.logSelectFirebaseToDigaInfo()
        // This fragment is the dialog's delegate, so starting the migration there calls
        // onMigrationStart.
        MigrationInfoBottomDialog(this).show(childFragmentManager, getString(R.string.tag_migration_info))
    }

    /**
     * The loading overlay is shown and the migrator runs from the fragment's lifecycleScope on IO.
     * On success the overlay is not removed, because navigation to splash follows. On failure the
     * overlay is removed and a generic error snackbar appears.
     */
    override fun onMigrationStart() {
        analyticsTracker.logSelectFirebaseToDigaStarted()
        startLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            firebaseToDigaMigrator.startMigration(
                onSuccess = {
                    analyticsTracker.logSelectFirebaseToDigaSucceeded()
                    // The account is signed out: the splash routes the app on from there.
                    lifecycleScope.launch(Dispatchers.Main) { navigateTo(DashboardFragmentDirections.splashFragment()) }
                },
                onFailure = {
                    analyticsTracker.logSelectFirebaseToDigaFailed()
                    lifecycleScope.launch(Dispatchers.Main) {
                        stopLoading()
                        displaySnackbarError(R.string.error)
                    }
                },
            )
        }
    }

    /**
     * Access for the event room is checked on IO. On Main the loading overlay is removed for every
     * result except a grant, where it stays visible. openEventChatroomAccess is called with the
     * result in all cases.
     */
    override fun openEventChatroom(eventId: String, roomId: String) {
        val type = SupportType.JOINABLE_EVENT
        startLoading()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val access = advisorsViewModel.eventAccess(eventId, roomId)
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                if (access !is JoinableEventAccess.GrantAccess) stopLoading()
                openEventChatroomAccess(access, type, roomId)
            }
        }
    }

    override fun launchCommunity() {
        startCommunityFlow()
    }

    /**
     * Initialises the NRT plan view model only while its current status is Unknown, so later
     * dashboard emissions leave an already loaded plan alone.
     */
    private suspend fun updatePlans() {
        viewLifecycleOwnerLiveData.value?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED)?.let {
            if (planViewModelForNRT.current.value == NRTPlanStatus.Unknown) {
                planViewModelForNRT.init()
            }
        }
    }

    /**
     * Runs from updateList's IO coroutine, which is why postValue is used rather than setValue.
     * When there is no event status yet, a loading placeholder is posted, with the remote config
     * event or null, and isPro false when there is no account. Participation is then updated on
     * Main. Once a status exists, only the update runs, on IO.
     */
    private fun setupEvents(
        account: CurrentUserAccount?
    ) {
        viewLifecycleOwnerLiveData.value?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED)?.let {
            if (joinableEventViewModel.currentEventStatus.value == null) {
                val event = joinableEventViewModel.remoteConfig.event
                fun updateStatus() {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        joinableEventViewModel.updateParticipationStatus()
                    }
                }
                if (event != null) {
                    joinableEventViewModel.currentEventStatus.postValue(
                        UserEventStatus(
                            event = event,
                            isParticipating = false,
                            isPro = account?.isPro == true,
                            isLoading = true
                        )
                    )
                } else {
                    joinableEventViewModel.currentEventStatus.postValue(
                        UserEventStatus(
                            event = null,
                            isParticipating = false,
                            isPro = account?.isPro == true,
                            isLoading = true
                        )
                    )
                }
                updateStatus()
            } else {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    joinableEventViewModel.updateParticipationStatus()
                }
            }
        }
    }

    /**
     * Three cases: no error gives a long generic snackbar; an error with a null or empty message
     * gives a short snackbar from its messageId; otherwise the message text is shown in a long
     * snackbar.
     */
    private fun displaySignUpError(error: SignUpError?) {
        if (error == null) {
            Snackbar.make(
                binding.dashboardContainer,
                R.string.error,
                Snackbar.LENGTH_LONG
            ).show()
        } else if (error.message == null || error.message?.isEmpty() == true) {
            displaySnackbarError(error.messageId)
        } else {
            Snackbar.make(
                binding.dashboardContainer,
                error.message!!,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    internal fun displaySnackbarError(messageId: Int) {
        Snackbar.make(binding.dashboardContainer, messageId, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Uses the fragment's lifecycleScope, so the result is delivered even while no view exists, as
     * long as the fragment lives.
     */
    override fun loadWallOfFame(onLoaded: (snippets: List<WallItem>) -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            val topPerformers = dashboardViewModel.fetchWallOfFameSnippet()
            lifecycleScope.launch(Dispatchers.Main) {
                onLoaded(topPerformers)
            }
        }
    }

    override fun logUpgradeOfferEvent() {
        analyticsTracker.logCodeEntryEvent()
    }

    /**
     * The loading overlay is removed whatever the result. Success shares the fetched link with the
     * optional text through shareUrl; any other outcome shows a generic error snackbar.
     */
    override fun loadVoucherLink(text: String?) {
        startLoading()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val result = dashboardViewModel.fetchVoucherLink()
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                stopLoading()
                if (result is Outcome.Success) {
                    shareUrl(result.data, text)
                } else {
                    displaySnackbarError(R.string.error)
                }
            }
        }
    }

    /**
     * The outcome, success or not, is passed unchanged to the card on Main.
     */
    override fun loadChampixData(onLoaded: (Outcome<ChampixCardData>) -> Unit) {
        // The view model is made on the main thread (its saved state registers with the lifecycle).
        val champixViewModel = champixViewModel
        lifecycleScope.launch(Dispatchers.IO) {
            val champixData = champixViewModel.getChampixData()
            lifecycleScope.launch(Dispatchers.Main) {
                onLoaded(champixData)
            }
        }
    }

    /**
     * The latest plan is fetched on IO and delivered on Main through the view lifecycle scope.
     */
    override fun loadPlan(onLoaded: (Plan) -> Unit) {
        // Made on the main thread, as the view model's saved state needs.
        val surveyDashboardViewModel = surveyDashboardViewModel
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val result = surveyDashboardViewModel.getLatestPlanData()
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                onLoaded(result)
            }
        }
    }

    /**
     * With no survey data, onLoaded receives null on Main. Otherwise, on the first load for a
     * month the survey is marked seen and then delivered. If a survey already existed for that
     * month, onLoaded is never called and the survey card is hidden instead, using the month as
     * the hide index.
     */
    override fun loadSurveyData(onLoaded: (value: SurveyData?) -> Unit) {
        val surveyData = dashboardViewModel.dashboardAccountStatus?.surveyData
        if (surveyData != null) {
            val surveyDashboardViewModel = surveyDashboardViewModel
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val surveyExistedForMonth =
                    surveyDashboardViewModel.surveyExistFor(surveyData.month)
                if (!surveyExistedForMonth) {
                    surveyDashboardViewModel.saveSurveySeen(surveyData.month)
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        onLoaded(surveyData)
                    }
                } else {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        hideSurveyCard(surveyData.month)
                    }
                }
            }
        } else {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                onLoaded(surveyData)
            }
        }
    }

    /**
     * A null language code leaves the saved language unchanged.
     */
    private fun syncLanguage(languageCode: String?) {
        languageCode?.let {
            LocaleHelper.saveLanguage(it, requireContext())
        }
    }

    private fun syncWidgetTime(data: QuitEntity) {
        dashboardViewModel.updateWidgetStore(data)
    }

    /**
     * Updates the account analytics properties. Only when the tracker reports a synced cache is
     * the remote config initialised again with true. It runs first for each emission, before the
     * card list is rebuilt.
     */
    private suspend fun resetProperties(dataHolder: QuitsAccountDataHolder) {
        val syncedCache = analyticsTracker.setAccountProperties(dataHolder)
        if (syncedCache) {
            remoteConfig.ensureInitialized(true)
        }
    }

    /**
     * Experts support goes straight to the advisors view model. Every other support type passes
     * the privacy warning first, then shows loading and asks the clinic view model for clinic
     * data. entityId defaults to null.
     */
    internal fun headTo(
        supportType: SupportType,
        accountData: AccountEntity,
        chatName: String,
        entityId: String? = null
    ) {
        when (supportType) {
            SupportType.EXPERTS -> {
                advisorsViewModel.launchAdvisors(accountData, chatName)
            }
            else -> afterPrivacyWarning {
                startLoading()
                clinicAccessViewModel.launchClinic(
                    chatName,
                    entityId,
                    { clinicData ->
                        headToClinicsOrRoom(clinicData)
                    },
                    {
                        displayClinicsError(it)
                    },
                    ClinicScreenType.DASHBOARD_SCREEN
                )
            }
        }
    }

    /** The clinic privacy warning comes before a clinic or community entry until the account hides it. */
    private fun afterPrivacyWarning(enter: () -> Unit) {
        // Returns without showing the dialog only when the account status explicitly hides the
        // warning; a missing status shows it.
        if (dashboardViewModel.dashboardAccountStatus?.hidePrivacyClinicWarning == true) return enter()
        CommunityWarningBottomDialog(object : CommunityWarningDelegate {
            // Only completing the warning continues. Viewing the guidelines or support does not
            // call enter.
            override fun onComplete() = enter()
            override fun onDisplayCommunityGuidelines() = MarkdownHelper.displayMarkdownForClinicWarning(requireContext())
            override fun onDisplaySupport() = navigateTo(DashboardFragmentDirections.feedbackFragment())
        }).show(childFragmentManager, "clinic_privacy")
    }

    /**
     * Removes loading on Main. Missing clinic data shows a generic error dialog instead of
     * navigating.
     */
    private fun headToClinicsOrRoom(clinicData: ClinicData?) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            stopLoading()
            clinicData?.run {
                handleClinicData(this)
            } ?: displayMessage(getString(R.string.error))
        }
    }

    /**
     * The rooms-offline message is shown as a titled dialog; any other message id becomes a short
     * snackbar. Loading is removed in both cases.
     */
    private fun displayClinicsError(messageId: Int) {
        stopLoading()
        if (messageId == R.string.clinics_rooms_offline) {
            val dialogBuilder =
                MaterialAlertDialogBuilder(requireContext()).apply {
                    setTitle(R.string.title_error_dialog)
                    setMessage(messageId)
                    setPositiveButton(R.string.ok, null)
                }
            dialogBuilder.show()
        } else {
            displaySnackbarError(messageId)
        }
    }

    /**
     * With no room id and more than one room, the room list opens. A room id opens that room's
     * chat; the non-null assertion on roomName throws if the name is missing. Every other case
     * shows an error, for example no room id with a room count of 0 or 1.
     */
    private fun handleClinicData(clinicData: ClinicData) {
        if (clinicData.roomId == null &&
            clinicData.roomCount > 1
        ) {
            val action = DashboardFragmentDirections.clinicRoomsFragment()
            navigateTo(action)
        } else if (clinicData.roomId != null) {
            val clinicRoom = ClinicRoom(
                clinicData.roomName!!,
                clinicData.roomId,
                null
            )
            val action = DashboardFragmentDirections.clinicChatFragment(clinicRoom, clinicRoom.name)
            navigateTo(action)
        } else {
            displayMessage(getString(R.string.error))
        }
    }

    private fun displayMessage(message: String): AlertDialog {
        val dialogBuilder =
            MaterialAlertDialogBuilder(requireContext()).apply {
                setMessage(message)
                setPositiveButton(R.string.ok, null)
            }
        return dialogBuilder.show()
    }

    /**
     * Navigates only when the current destination is not the survey and no survey is already on
     * the back stack, so repeated calls do not stack survey screens. Exceptions, for example from
     * findNavController, are printed and ignored.
     */
    private fun headToSurveyWith(surveyData: SurveyData, surveyIndex: Int, infoStage: Boolean, skippable: Boolean) {
        try {
            val navController = findNavController()
            val currentDestination = navController.currentDestination
            if (currentDestination == null || currentDestination.id != R.id.surveyFragment) {
                if (!isOnBackStack(navController, R.id.surveyFragment)) {
                    val action = DashboardFragmentDirections.surveyFragment(
                        surveyData.surveyTitle,
                        surveyIndex,
                        infoStage
                    )
                    action.setIsUnskippable(skippable)
                    navigateTo(action)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * NavController.getBackStackEntry throws IllegalArgumentException when the destination is not
     * on the back stack, so the catch turns absence into false.
     */
    private fun isOnBackStack(navController: NavController, destinationId: Int): Boolean {
        return try {
            navController.getBackStackEntry(destinationId)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    /**
     * Clears the vape deep-link state first, then shows the offer sheet, whose selection opens the
     * redemption dialog.
     */
    private fun displayVapeOffers() {
        dashboardViewModel.resetVapeDeepLink()
        val bottomDialog = VapeOfferBottomDialog { onVapeSelected(it) }
        bottomDialog.show(childFragmentManager, getString(R.string.vape_offers_text))
    }

    /**
     * Shows the shared scrim together with the progress bar. Because the FAB toggles read the
     * scrim, a FAB tap while loading closes menus rather than opening them.
     */
    private fun startLoading() {
        binding.fabMenuBackground.visibility = View.VISIBLE
        binding.dashboardProgressBar.visibility = View.VISIBLE
    }

    /**
     * Logs the craving choice, then opens the craving editor.
     */
    private fun openAddCraving() {
        analyticsTracker.logSelectCravingFromFabEvent()
        val action = DashboardFragmentDirections.editCravingFragment()
        navigateTo(action)
    }

    private fun openAddDiary() {
        analyticsTracker.logSelectDiaryFromFabEvent()
        val action = DashboardFragmentDirections.editDiaryFragment()
        navigateTo(action)
    }

    /**
     * Hides both the progress bar and the shared scrim, which also leaves any open FAB menu
     * without its backdrop.
     */
    internal fun stopLoading() {
        with(binding) {
            fabMenuBackground.visibility = View.GONE
            dashboardProgressBar.visibility = View.GONE
        }
    }

    private fun startCommunityFlow() {
        // The view model is created here, on the main thread, before the IO work reads it.
        val vm = communityAccessViewModel
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val flowState =
                vm.state()
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                handleCommunityAccessState(flowState)
            }
        }
    }

    /**
     * A nickname prompt restarts the whole access check after the name is saved, and closing
     * without a name does nothing. A grant shows the privacy warning before the community opens.
     * An error shows a snackbar.
     */
    private fun handleCommunityAccessState(state: CommunityAccessState) {
        when (state) {
            is CommunityAccessState.DisplayNickNamePrompt -> {
                // Restart the flow once a nickname has been chosen
                displayNickNameDialog({
                    startCommunityFlow()
                }, null)
            }
            is CommunityAccessState.LaunchCommunity -> afterPrivacyWarning {
                launchFlutterApp()
            }
            is CommunityAccessState.DisplayCommunityError -> {
                displaySnackbarError(R.string.community_authentication_error)
            }
        }
    }

    private fun proceedToVerificationOrSignUp() {
        // The branded signup start is logged before the verification check decides whether a
        // dialog comes first.
        analyticsTracker.logBrandedSignupStart()
        val verificationRequired = codeValidatorViewModel.requiresPhoneNumberVerification()
        VerificationHelper.checkVerificationStatus(
            verificationRequired,
            childFragmentManager,
            requireContext()
        ) {
            with(brandedSignupDelegate) { navigateToBrandedSignup(true) }
        }
    }

    /**
     * Does nothing unless both the account and the latest quit exist and a view is present. On
     * Main it sets the FAB mode, language, widget data and menu. On IO it stores the account
     * status, sets up events when enabled, checks the follow-up survey and builds the cards. The
     * cards are submitted on Main.
     */
    private fun updateList(
        quitEntity: QuitEntity?,
        accountEntity: AccountEntity?,
        missionDashboardData: MissionDashboardData?
    ) {
        accountEntity?.let { account ->
            quitEntity?.let { data ->
                val status = account.status
                view?.let {
                    setupFABMode(
                        isExpertsModeAccount = featureAccessManager.expertsMode(account.status) is ExpertsMode.Unlocked
                    )

                    syncLanguage(account.preferences.languageCode)
                    syncWidgetTime(data)
                    requireActivity().invalidateOptionsMenu()
                    // Converted here on Main and captured for the IO card query below.
                    val quitDateTime = data.startDate.toDateTime()

                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        val dashboardStatus = dashboardViewModel.setDashboardAccountStatus(
                            account, data, status, missionDashboardData
                        )
                        // A null status skips events and the follow-up survey, but the cards are
                        // still rebuilt.
                        if (dashboardStatus != null) {
                            if (featureAccessManager.joinableEventsEnabled()) {
                                setupEvents(dashboardStatus.currentUserAccount)
                            }
                            checkForFollowUpSurvey(dashboardStatus)
                        }
                        val shouldDisplayMission = dashboardViewModel.shouldDisplayMission()
                        val cards = dashboardViewModel.getCards(account, quitDateTime, false, shouldDisplayMission)
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            adapter.submitList(cards)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only when the status asks for the follow-up survey and carries survey data does a check run
     * on Main. The survey opens at index 0 in info stage with skippable true, and only if the
     * helper allows it. The one-shot flag is cleared whether or not it opened.
     */
    private fun checkForFollowUpSurvey(status: DashboardAccountStatus) {
        if (status.shouldShowFollowUpSurvey) {
            val surveyData = status.surveyData
            if (surveyData != null) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    if (followUpSurveyHelper.shouldDisplaySurvey()) {
                        headToSurveyWith(surveyData, 0, true, true)
                    }
                    setupFollowUpSurvey()
                }
            }
        }
    }

    /**
     * Without a current account the result is (false, error text) and no request is made.
     * Otherwise the join uses the account id, email and language. The pair of success flag and
     * message is handed to DashboardFragmentJoinEvent on Main.
     */
    override fun joinEvent(eventId: String, userEmail: String) {
        requireActivity().closeKeyboard()
        startLoading()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val currentAccount = dashboardViewModel.dashboardAccountStatus?.currentUserAccount
            val joinEventResult = if (currentAccount == null) {
                Pair(false, joinableEventViewModel.stringsInteractor.getString(R.string.error))
            } else {
                joinableEventViewModel.registrationInteractor.join(
                    eventId,
                    currentAccount.accountId,
                    userEmail,
                    currentAccount.languageCode
                )
            }
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                DashboardFragmentJoinEvent(this@DashboardFragment, joinEventResult.first, joinEventResult.second).joinEvent()
            }
        }
    }

    private companion object {
        /**
         * Tag for the engine creation logs. createEngineIfNeeded logs its entry under a separate
         * literal tag.
         */
        private const val TAG = "SmokeFreeFlutterEngine"
    }
}
