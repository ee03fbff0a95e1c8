/*
 * Builds the settings screen from a preference XML resource and keeps its items in step with the
 * signed-in account and the current quit, both observed from a view model shared with the host
 * activity. onCreatePreferences binds the preference fields, and onViewCreated starts the
 * observers and sets the first click listeners. Each later account or quit update shows, hides and
 * rewires items, so listeners set early may be cleared or replaced. Slow lookups such as plan
 * data, advisor access, the share link and certificate links run on the IO dispatcher, then post
 * their UI work back to Main inside lifecycleScope. The last quit date, status and chat name are
 * cached in fields so checks that need both account and quit can run after either update.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.quit.QuitEditFlow
import com.garmerio.smokefree.account.quit.QuitEditInteractor
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.auth.viewmodel.AuthViewModel
import com.garmerio.smokefree.community.EngineCreator.engines
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.ema.ui.EmaFlutterActivity
import com.garmerio.smokefree.interfaces.CommunityWarningDelegate
import com.garmerio.smokefree.notifications.NotificationsNavigator
import com.garmerio.smokefree.pregnancy.PregnancyInfoBottomDialog
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.settings.NRTInfoBottomFragment
import com.garmerio.smokefree.settings.SettingsViewModel
import com.garmerio.smokefree.settings.VapingInfoBottomFragment
import com.garmerio.smokefree.settings.analytics.SettingsAnalyticsTracker
import com.garmerio.smokefree.settings.ui.FAQ
import com.garmerio.smokefree.settings.ui.SignInOptionsFlutterActivity
import com.garmerio.smokefree.support.AdvisorsAccess
import com.garmerio.smokefree.support.viewmodel.AdvisorsViewModel
import com.garmerio.smokefree.survey.model.Certificates
import com.garmerio.smokefree.survey.viewmodel.SurveyViewModel
import com.garmerio.smokefree.tools.date.DateFormatter
import com.garmerio.smokefree.tools.extensions.launchEmailClient
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import com.garmerio.smokefree.tools.links.MarkdownHelper
import com.garmerio.smokefree.ui.custom.NameConfigurationBottomDialog
import com.garmerio.smokefree.ui.custom.dialogs.DatePickerListener
import com.garmerio.smokefree.ui.custom.dialogs.DateTimePickerDialog
import com.garmerio.smokefree.ui.main.MainActivity
import com.garmerio.smokefree.ui.main.view.model.MainViewModel
import io.flutter.embedding.engine.FlutterEngineGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements DatePickerListener so the picker opened by changeQuitDate can report the chosen date
 * back here, and this fragment hands it on to QuitEditFlow.
 */
class SettingsFragment : PreferenceFragmentCompat(), DatePickerListener {
    private val remoteConfigManager: RemoteConfigManager by inject()
    /**
     * sharedViewModel scopes these two to the host activity, so quit data, account data and auth
     * actions are shared with other screens; the viewModel ones below belong to this fragment
     * alone.
     */
    private val mainViewModel: MainViewModel by sharedViewModel()
    private val authViewModel: AuthViewModel by sharedViewModel()
    internal val surveyViewModel: SurveyViewModel by viewModel()
    internal val advisorsViewModel: AdvisorsViewModel by viewModel()
    private val settingsViewModel: SettingsViewModel by viewModel()

    /**
     * Every lateinit preference below is assigned only in onCreatePreferences; reading one that
     * was never assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var language: Preference
    private lateinit var manageAccounts: Preference
    private lateinit var debug: Preference
    private lateinit var cancelSubscription: Preference
    private lateinit var logout: Preference
    internal lateinit var byqCategory: PreferenceCategory
    private lateinit var byqPref: Preference
    private lateinit var certificateSection: PreferenceCategory
    internal lateinit var certificateProgress: Preference
    private lateinit var membershipStatusSection: PreferenceCategory
    private lateinit var proInfoLink: Preference
    private lateinit var restoreProLink: Preference
    private lateinit var notifications: Preference
    private lateinit var smokingData: Preference
    private lateinit var quitDate: Preference
    private lateinit var chatNickname: Preference
    private lateinit var quitForGoodPref: Preference
    internal lateinit var completeQuestionnaire: Preference
    private lateinit var ourMission: Preference
    private lateinit var ourPhilosophy: Preference
    private lateinit var implementationIntentions: Preference
    private lateinit var nrt: Preference
    private lateinit var getSupport: Preference
    private lateinit var vaping: Preference
    private lateinit var clinicPrivacy: Preference
    private lateinit var clinicGuildelines: Preference
    private lateinit var pregrancyContent: Preference
    private lateinit var faq: Preference
    private lateinit var quitCompanionCheckIn: Preference
    private lateinit var quitCompanionSettings: Preference
    private lateinit var champixFAQs: Preference

    /**
     * Holds the current time until onQuit replaces it with the quit's start date, so a picker
     * opened before the first quit arrives starts at the moment the fragment was built.
     */
    private var _quitDate = DateTime.now()
    /**
     * Filled from the last non-null account; updateCompleteQuestionnaireStatus does nothing until
     * this is set.
     */
    private var _status: StatusEntity? = null
    /**
     * Pre-fills the nickname dialog in changeNickname.
     */
    private var _userName: String? = null
    private var latestAccount: AccountEntity? = null
    private var latestQuit: QuitEntity? = null
    private val flavourProvider: FlavourProvider by inject()
    private val externalLinkHandler: ExternalLinkHandler by inject()
    internal val analyticsTracker: SettingsAnalyticsTracker by inject()
    internal val screenViewTracker: ScreenViewAnalyticsTracker by inject()
    internal val notificationsNavigator: NotificationsNavigator by inject()
    /**
     * Nullable only because it can be registered no earlier than onCreate; the Activity Result API
     * needs registration before the fragment is started.
     */
    private var managedAccountsResultLauncher: ActivityResultLauncher<Intent>? = null
    private val dateFormatter: DateFormatter by inject()
    private val quitEditInteractor: QuitEditInteractor by inject()
    /**
     * Built lazily on the first picked date, when the injected interactor and formatter can be
     * resolved and the fragment is attached.
     */
    private val quitEditFlow by lazy {
        QuitEditFlow(
            this,
            quitEditInteractor,
            dateFormatter
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result counts as a logout only when the code is RESULT_OK and the boolean extra
        // "extra_logout" is true; null data or a missing extra gives false, and nothing happens.
        managedAccountsResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val logout = result.data?.getBooleanExtra("extra_logout", false) ?: false
                if (logout) {
                    // After the direct logout completes, goToStart restarts the app at
                    // MainActivity in a fresh task.
                    authViewModel.logoutUserDirectly { goToStart() }
                }
            }
        }
        // Null arguments or a missing key give null or false, and only an explicit true opens the
        // smoking data screen.
        val openSmokingData = arguments?.getBoolean("openSmokingData", false)
        if (openSmokingData == true) {
            // The coroutine belongs to lifecycleScope, so if the fragment is destroyed within the
            // 200 ms wait the navigation is cancelled rather than run on a dead fragment.
            lifecycleScope.launch {
                delay(200)
                openSmokingData(smokingData)
            }
        }
    }

    /**
     * Adds the share item; onOptionsItemSelected answers its R.id.share_app, and this is only
     * called because onViewCreated sets setHasOptionsMenu(true).
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.review, menu)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Each key below must match a key in main_settings; the fields are later shown, hidden and
        // rewired by the account and quit observers.
        addPreferencesFromResource(R.xml.main_settings)
        // Stops at the first preference missing from the layout
        byqCategory =
            findPreference<PreferenceCategory>("blitz_your_quit_category") ?: return
        byqPref =
            findPreference<Preference>("blitz_your_quit") ?: return
        cancelSubscription =
            findPreference<Preference>("cancel_subscription") ?: return
        certificateSection =
            findPreference<PreferenceCategory>("certificates") ?: return
        certificateProgress =
            findPreference<Preference>("certificate_progress") ?: return
        chatNickname = findPreference<Preference>("chat_nickname") ?: return
        champixFAQs = findPreference<Preference>("champix_faqs") ?: return
        manageAccounts = findPreference<Preference>("manage_accounts") ?: return

        completeQuestionnaire =
            findPreference<Preference>("complete_questionnaire") ?: return
        debug = findPreference<Preference>("debug_menu") ?: return
        language = findPreference<Preference>("language_preference") ?: return
        logout = findPreference<Preference>("logout") ?: return
        membershipStatusSection =
            findPreference<PreferenceCategory>("membership_status_category") ?: return
        notifications = findPreference<Preference>("open_notification_prefs") ?: return
        ourMission = findPreference<Preference>("our_mission") ?: return
        ourPhilosophy = findPreference<Preference>("our_philosophy") ?: return
        proInfoLink = findPreference<Preference>("smoke_free_pro_link") ?: return
        quitDate = findPreference<Preference>("quit_date") ?: return
        quitForGoodPref = findPreference<Preference>("quit_for_good") ?: return
        smokingData = findPreference<Preference>("smoking_data") ?: return
        restoreProLink = findPreference<Preference>("restore_pro") ?: return
        implementationIntentions =
            findPreference<Preference>("implementation_intentions") ?: return
        nrt = findPreference<Preference>("nrt") ?: return
        getSupport =
            findPreference<Preference>("get_support") ?: return
        vaping = findPreference<Preference>("vaping") ?: return
        clinicPrivacy = findPreference<Preference>("clinic_privacy") ?: return
        clinicGuildelines =
            findPreference<Preference>("clinic_guidelines") ?: return
        pregrancyContent =
            findPreference<Preference>("pregnancy") ?: return
        quitCompanionCheckIn =
            findPreference<Preference>("quit_companion_check_in") ?: return
        quitCompanionSettings =
            findPreference<Preference>("quit_companion_settings") ?: return

        faq =
            findPreference<Preference>("faq") ?: return
    }

    /**
     * Looks the key up on every call and returns null when it is absent, rather than relying on a
     * lateinit field.
     */
    fun preference(key: String): Preference? = findPreference<Preference>(key)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        logAnalytics { analyticsTracker.logViewSettingsScreen() }
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and attach again on the next view; both callbacks ignore null values.
        mainViewModel.observeQuit().observe(viewLifecycleOwner) {
            onQuit(it)
        }
        mainViewModel.observeAccount().observe(viewLifecycleOwner) {
            onAccount(it)
        }

        // Returning true lets the preference store the new value; only a String value is passed to
        // saveLanguage, and the returned LiveData is observed with an empty observer whose value
        // is not used.
        language.setOnPreferenceChangeListener { _, newValue ->
            logAnalytics { analyticsTracker.logViewLanguageInstructionsScreen() }
            if (newValue is String) {
                settingsViewModel.saveLanguage(newValue).observe(viewLifecycleOwner) {}
            }

            true
        }
        // LiveData delivers to observers only once the view is started, which is after this call,
        // so the account and quit callbacks run afterwards and can clear listeners set here
        // through togglePreference.
        setClickListeners()
    }

    private fun onQuit(quit: QuitEntity?) {
        if (quit == null) {
            return
        }
        // The device clock setting picks the pattern; for a start time of 18:30, the 24-hour
        // pattern shows 18:30 and the 12-hour one shows 06:30 PM, with the month name in the
        // default locale.
        val is24Hour = DateFormat.is24HourFormat(requireContext())
        latestQuit = quit
        // Cached so the date picker and the questionnaire check both use the latest start date.
        _quitDate = quit.startDate.toDateTime()
        val dateFormat = if (is24Hour) QUIT_DATE_FORMAT_24 else QUIT_DATE_FORMAT_12
        preference("quit_date")?.summary = _quitDate.toString(dateFormat)
        // The questionnaire check depends on the quit date, so it runs again whenever a quit
        // arrives.
        updateCompleteQuestionnaireStatus()
    }

    private fun onAccount(account: AccountEntity?) {
        if (account == null) {
            return
        }
        latestAccount = account
        _status = account.status
        _userName = account.preferences.chatName
        // Configuration goes first because it sets the visibility of most items; the quit date,
        // questionnaire and plan invite items are handled by the calls after it.
        displaySettingsConfig(account)
        updateCompleteQuestionnaireStatus()
        displayQuitOption(account)
        displayBlitzYourQuitState(account.status)
    }

    private fun displayBlitzYourQuitState(status: StatusEntity) {
        // Only an explicit false hides the category, and a null or true flag goes on to the plan
        // lookup.
        if (status.shouldSeePlanInvite == false) {
            byqCategory.isVisible = false
            return
        }
        // Purchase screens are hidden only when shouldSeePurchase is exactly false; null counts as
        // not hidden.
        val hidePurchaseScreens = status.shouldSeePurchase == false
        // Plan data is read on IO and the preference is updated on Main: with no plan the item
        // leads to the survey, with a plan and purchase hidden it leads to advisors, and otherwise
        // it leads to the find-out-more screen.
        lifecycleScope.launch(Dispatchers.IO) {
            val planData = surveyViewModel.getPlanData()
            lifecycleScope.launch(Dispatchers.Main) {
                if (planData == null) {
                    setupBlitzYourQuit(getString(R.string.blitz_your_quit_create_plan)) {
                        navigateToSurvey(it)
                    }
                } else if (hidePurchaseScreens) {
                    setupBlitzYourQuit(getString(R.string.blitz_your_quit_get_support)) {
                        navigateToAdvisors(it)
                    }
                } else {
                    setupBlitzYourQuit(getString(R.string.blitz_your_quit_find_out_more)) {
                        navigateToFindOutMore(it)
                    }
                }
            }
        }
    }

    private fun displaySettingsConfig(account: AccountEntity) {
        val config = settingsViewModel.configuration(account)
        // Needs an explicit true, so a null shouldSeePurchase hides the pro info link even when
        // the configuration allows it.
        val shouldSeePurchase = account.status.shouldSeePurchase == true
        val status = config.status
        membershipStatusSection.setTitle(status.label)
        cancelSubscription.isVisible = status.displayCancelOption
        restoreProLink.isVisible = status.displayRestoreOption
        proInfoLink.isVisible = shouldSeePurchase && status.displayProInfoLink

        togglePreference(config.displayDebugOption, debug)
        togglePreference(config.enableLanguage, language)
        togglePreference(config.enableManageAccounts, manageAccounts)
        togglePreference(config.logoutEnabled, logout)
        togglePreference(config.displayQuitForGood, quitForGoodPref)
        togglePreference(config.displayChatName, chatNickname)
        togglePreference(config.displayChampixFaqs, champixFAQs)
        // One configuration flag drives both quit companion items, so they are always shown or
        // hidden together.
        togglePreference(config.displayQuitCompanionSettings, quitCompanionCheckIn)
        togglePreference(config.displayQuitCompanionSettings, quitCompanionSettings)

        membershipStatusSection.isVisible = config.displayMembershipCategory
        showCertificates(config.displayCertificates)
        togglePreference(config.hasVapingEnabled, vaping)
        displayClinicGuidelinesIfNeeded(account.status)
        displayPregnancyContentIfNeeded(config.displayPregnancyContent)
        displayFaqIfNeeded(faq, config.faqInfo)
        chatNickname.summary = account.preferences.chatName
        // These listeners are set on every account update, even for items just hidden above;
        // hidden items cannot be clicked, and the next account update that shows them again still
        // finds a listener.
        debug.setOnPreferenceClickListener { openDebugMenu(it) }
        manageAccounts.setOnPreferenceClickListener { openManagedAccounts(it) }
        logout.setOnPreferenceClickListener { logout(it) }
        proInfoLink.setOnPreferenceClickListener { openSmokeFreePro(it) }
        quitForGoodPref.setOnPreferenceClickListener {
            navigateTo(SettingsFragmentDirections.quitForGoodOptInFragment())
            true
        }
        chatNickname.setOnPreferenceClickListener { changeNickname(it) }
        champixFAQs.setOnPreferenceClickListener { openChampixFaqs(it) }
        quitCompanionCheckIn.setOnPreferenceClickListener { openEma(it) }
        quitCompanionSettings.setOnPreferenceClickListener { openQuitCompanionSettings(it) }
        vaping.setOnPreferenceClickListener { openVaping(it) }
    }

    private fun displayFaqIfNeeded(preference: Preference, faq: FAQ) {
        // The click listener is set only when the FAQ is shown; hiding it goes through
        // togglePreference, which also removes the listener.
        togglePreference(faq.displayFAQ, preference)
        if (faq.displayFAQ) {
            preference.setOnPreferenceClickListener {
                logAnalytics { analyticsTracker.logFaqScreen() }
                externalLinkHandler.openLink(requireContext(), faq.link)
                true
            }
        }
    }

    private fun displayClinicGuidelinesIfNeeded(status: StatusEntity) {
        // This only ever makes the item visible; when the check fails, the visibility and listener
        // are left as they were.
        if (status.isPro && status.hasClinics) {
            clinicGuildelines.setOnPreferenceClickListener {
                logAnalytics { screenViewTracker.analytics.logScreenViewEvent("clinic_guidelines") }
                MarkdownHelper.displayMarkdownForClinicWarning(requireContext())
                true
            }
            clinicGuildelines.isVisible = true
        }
    }

    private fun displayPregnancyContentIfNeeded(prompt: Boolean) {
        togglePreference(prompt, pregrancyContent)
        if (prompt) {
            pregrancyContent.setOnPreferenceClickListener { openPregnancyInfo(it) }
        }
    }

    private fun displayQuitOption(account: AccountEntity) {
        // Shown only when shouldChangeQuitDate is true and shouldAdvisorManageQuits is false or
        // null. For example, true with null shows the item, while true with true hides it and
        // drops the listener set in setClickListeners.
        val prompt = account.status.shouldChangeQuitDate == true
        val shouldDisplay = (account.status.shouldAdvisorManageQuits != true && prompt)
        togglePreference(shouldDisplay, quitDate)
        if (shouldDisplay) {
            quitDate.setOnPreferenceClickListener { changeQuitDate(it) }
        }
    }

    private fun updateCompleteQuestionnaireStatus() {
        // Returns until an account has supplied a status; because both onQuit and onAccount call
        // this method, the check runs with both latest values once both have arrived.
        val status = _status ?: return
        val quitDate = _quitDate ?: return

        // The default dispatcher of lifecycleScope is Main, so the result is applied to the
        // preference directly, and hiding it also removes its listener.
        lifecycleScope.launch {
            val shouldComplete = surveyViewModel.shouldCompleteQuestionnaire(quitDate, status)
            togglePreference(shouldComplete, completeQuestionnaire)
            if (shouldComplete) {
                completeQuestionnaire.setOnPreferenceClickListener {
                    displayPlanPrompt()
                    true
                }
            }
        }
    }

    private fun logout(preference: Preference): Boolean {
        // goToStart runs as the logout callback and restarts the app at MainActivity.
        authViewModel.logout(childFragmentManager) { goToStart() }
        return true
    }

    private fun openQuitCompanionSettings(preference: Preference): Boolean {
        navigateTo(SettingsFragmentDirections.quitCompanionSettingFragment())
        return true
    }

    private fun openEma(preference: Preference): Boolean {
        val context = requireContext()
        val applicationContext = context.applicationContext
        // engines is a shared nullable FlutterEngineGroup; it is created once with the application
        // context so it does not keep this activity alive, and later opens reuse it.
        if (engines == null) {
            Log.d("SmokeFreeFlutterEngine", "creating Engine")
            engines = FlutterEngineGroup(applicationContext)
        }

        val intent = Intent(requireActivity(), EmaFlutterActivity::class.java)
        startActivity(intent)
        return true
    }

    private fun openChampixFaqs(preference: Preference): Boolean {
        val url = getString(R.string.link_champix)
        navigateTo(SettingsFragmentDirections.htmlViewerFragment(url))
        return true
    }

    private fun openDebugMenu(preference: Preference): Boolean {
        flavourProvider.javaClass
        throw IllegalStateException("(>_<) Please, don't touch me!")
    }

    private fun openManagedAccounts(preference: Preference): Boolean {
        // Any exception here, including requireContext or requireActivity failing on a detached
        // fragment, is printed and swallowed, and the click still counts as handled.
        try {
            val context = requireContext()
            val applicationContext = context.applicationContext
            if (engines == null) {
                Log.d("SmokeFreeFlutterEngine", "creating Engine")
                engines = FlutterEngineGroup(applicationContext)
            }

            val intent = Intent(requireActivity(), SignInOptionsFlutterActivity::class.java)
            // Started through the launcher so the result reaches the handler registered in
            // onCreate, which may log the user out.
            managedAccountsResultLauncher?.launch(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    private fun changeNickname(preference: Preference): Boolean {
        // The dialog's close does nothing; only a confirmed name is sent to updateNickName, and
        // the summary changes when the next account update arrives.
        val listener = object : NameConfigurationBottomDialog.ChangeListener {
            override fun onClose() {}
            override fun onNameChangeListener(newName: String) {
                settingsViewModel.updateNickName(newName)
            }
        }
        NameConfigurationBottomDialog(_userName, listener).show(
            childFragmentManager,
            "Nickname change dialog"
        )
        return true
    }

    private fun changeQuitDate(preference: Preference): Boolean {
        // The picker opens at the cached quit date, and this fragment receives the chosen value
        // through onDatePickerSelected.
        val selector: DateTimePickerDialog =
            DateTimePickerDialog.newInstance(_quitDate)
        selector.show(childFragmentManager, "DateSelector")
        selector.listener = this
        return true
    }

    override fun onDatePickerSelected(dateTime: DateTime) {
        // _quitDate is not changed here; it changes only when onQuit receives a new quit.
        quitEditFlow.onDatePicked(dateTime)
    }

    private fun openPregnancyInfo(preference: Preference): Boolean {
        PregnancyInfoBottomDialog().show(childFragmentManager, getString(R.string.pregnancy))
        return true
    }

    private fun openFeedback(preference: Preference): Boolean {
        logAnalytics { analyticsTracker.logViewFeedbackScreen() }
        navigateTo(SettingsFragmentDirections.feedbackFragment())
        return true
    }

    private fun openImplementationIntentions(preference: Preference): Boolean {
        logAnalytics { analyticsTracker.logViewIntentionsScreen() }
        MarkdownHelper.displayMarkdownForDealingWithDifficult(requireContext())
        return true
    }

    private fun openNrt(preference: Preference): Boolean {
        NRTInfoBottomFragment().show(childFragmentManager, getString(R.string.nrt))
        return true
    }

    private fun openVaping(preference: Preference): Boolean {
        VapingInfoBottomFragment().show(childFragmentManager, getString(R.string.vaping))
        return true
    }

    private fun openNotification(preference: Preference): Boolean {
        logAnalytics { analyticsTracker.logViewNotificationsScreen() }
        navigateTo(SettingsFragmentDirections.notificationSettingFragment())
        return true
    }

    private fun openSmokingData(preference: Preference): Boolean {
        logAnalytics { analyticsTracker.logViewAboutSmokingScreen() }
        navigateTo(SettingsFragmentDirections.smokingDataSettingsFragment())
        return true
    }

    private fun openOurMission(preference: Preference): Boolean {
        logAnalytics { analyticsTracker.logViewOurMissionsScreen() }
        navigateTo(SettingsFragmentDirections.ourMissionFragment())
        return true
    }

    private fun openOurPhilosophy(preference: Preference): Boolean {
        logAnalytics { analyticsTracker.logViewOurPhilosophyScreen() }
        navigateTo(SettingsFragmentDirections.ourPhilosophyFragment())
        return true
    }

    private fun openIaps(preference: Preference): Boolean {
        // When remote config reports billing disruption, a help dialog is shown instead of the
        // purchase screen; otherwise the literal "Settings" is passed as the navigation argument.
        if (remoteConfigManager.isBillingDisrupted()) {
            displayBillingDisrupted()
        } else {
            navigateTo(SettingsFragmentDirections.iapsFragmentGlobal("Settings"))
        }

        return true
    }

    private fun openSmokeFreePro(preference: Preference): Boolean {
        if (remoteConfigManager.isBillingDisrupted()) {
            displayBillingDisrupted()
        } else {
            MarkdownHelper.displayMarkdownForPro(requireContext())
        }
        return true
    }

    private fun displayBillingDisrupted() {
        // Help opens the email client on the activity, and OK only dismisses the dialog.
        MaterialAlertDialogBuilder(requireContext()).apply {
            setMessage(R.string.billing_disrupted)
            setNegativeButton(R.string.str_help) { _, _ -> requireActivity().launchEmailClient() }
            setPositiveButton(R.string.str_ok, null)
            show()
        }
    }

    private fun cancelSubscription(preference: Preference): Boolean {
        // Opens the store's subscription management page in any app that handles ACTION_VIEW, with
        // the product and package fixed in the URI.
        val uri =
            Uri.parse("https://play.google.com/store/account/subscriptions?sku=weekly_subscription&package=com.garmerio.smokefree")
        startActivity(Intent(Intent.ACTION_VIEW, uri))
        return true
    }

    /**
     * Used by the questionnaire item: OK goes to the stop smoking plan screen and Cancel only
     * dismisses.
     */
    internal fun displayPlanPrompt() {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setMessage(R.string.progress_complete_questionnaire_prompt)
            setPositiveButton(R.string.str_ok) { _, _ ->
                navigateTo(
                    SettingsFragmentDirections.stopSmokingPlanFragment()
                )
            }
            setNegativeButton(R.string.cancel, null)
            show()
        }
    }

    private fun shareSmokeFreeApp() {
        // The link is fetched on IO and the chooser is started back on Main, with no chooser
        // title.
        lifecycleScope.launch(Dispatchers.IO) {
            val link = settingsViewModel.appLink()
            lifecycleScope.launch(Dispatchers.Main) {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, link)
                }
                startActivity(Intent.createChooser(shareIntent, null))
            }
        }
    }

    /**
     * The category is hidden together with its listener when the configuration says no; when
     * shown, its content comes from the certificates LiveData.
     */
    private fun showCertificates(prompt: Boolean) {
        togglePreference(prompt, certificateSection)
        if (prompt) {
            // Each emission rebuilds the category: removeAll then one new item per certificate, so
            // a repeated emission does not duplicate entries, and an empty list hides the section.
            settingsViewModel.getCertificates().observe(viewLifecycleOwner) { certificates ->
                certificateSection.removeAll()

                certificateSection.isVisible = certificates.isNotEmpty()
                certificates.forEach {
                    // Each dynamic item is created with the preference screen's context, and its
                    // click listener captures its own certificate for download.
                    val preference = Preference(preferenceScreen.context)
                    preference.title = it.title
                    preference.setOnPreferenceClickListener { _ ->
                        download(it)
                        true
                    }
                    certificateSection.addPreference(preference)
                }
            }
        }
    }

    private fun download(certificates: Certificates) {
        // The progress item is shown before the IO lookup and hidden on Main before the result is
        // used, so it also goes away when no URL comes back.
        certificateProgress.isVisible = true
        lifecycleScope.launch(Dispatchers.IO) {
            // The returned pair's second element is the URL, looked up by the certificate's month.
            val link = surveyViewModel.certificateDownloadLink(certificates.month)
            lifecycleScope.launch(Dispatchers.Main) {
                certificateProgress.isVisible = false
                // A non-null URL opens in a viewer. Otherwise an empty error message is shown.
                val url = link.second
                if (url != null) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } else {
                    displayErrorMessage("")
                }
            }
        }
    }

    private fun setClickListeners() {
        // Listeners for items that the account configuration does not manage; quitDate and vaping
        // are also rewired by the account callbacks, which can remove these listeners through
        // togglePreference.
        cancelSubscription.setOnPreferenceClickListener { cancelSubscription(it) }
        ourPhilosophy.setOnPreferenceClickListener { openOurPhilosophy(it) }
        ourMission.setOnPreferenceClickListener { openOurMission(it) }
        notifications.setOnPreferenceClickListener { openNotification(it) }
        smokingData.setOnPreferenceClickListener { openSmokingData(it) }
        restoreProLink.setOnPreferenceClickListener { openIaps(it) }
        quitDate.setOnPreferenceClickListener { changeQuitDate(it) }
        nrt.setOnPreferenceClickListener { openNrt(it) }
        implementationIntentions.setOnPreferenceClickListener { openImplementationIntentions(it) }
        getSupport.setOnPreferenceClickListener { openFeedback(it) }
        vaping.setOnPreferenceClickListener { openVaping(it) }
        clinicPrivacy.setOnPreferenceClickListener {
            // In the clinic privacy dialog, the guidelines action shows the clinic warning
            // markdown and the support action opens feedback as if getSupport was tapped;
            // completing does nothing.
            CommunityWarningBottomDialog(object : CommunityWarningDelegate {
                override fun onComplete() {}
                override fun onDisplayCommunityGuidelines() = MarkdownHelper.displayMarkdownForClinicWarning(requireContext())
                override fun onDisplaySupport() { openFeedback(getSupport) }
            }).show(childFragmentManager, "clinic_privacy")
            true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the share item is handled here; every other item goes to the default handling.
        if (item.getItemId() == R.id.share_app) {
            shareSmokeFreeApp()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun goToStart() {
        val intent = Intent(requireContext(), MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK makes MainActivity the root of a fresh task, dropping the back
        // stack, and finish() then ends the current activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Hiding also drops the click listener, so any caller that shows the item again must set the
     * listener again, as the display methods do when their flag is true.
     */
    private fun togglePreference(visible: Boolean, preference: Preference) {
        if (visible) {
            preference.isVisible = true
        } else {
            preference.isVisible = false
            preference.onPreferenceClickListener = null
        }
    }

    internal fun navigateToAdvisors(preference: Preference): Boolean {
        // Returns true at once, before the lookup ends; only a GrantAccess result launches
        // advisors, and any other result does nothing.
        lifecycleScope.launch(Dispatchers.IO) {
            val access = advisorsViewModel.advisorsAccess()
            lifecycleScope.launch(Dispatchers.Main) {
                if (access is AdvisorsAccess.GrantAccess) {
                    launchAdvisors(access)
                }
            }
        }

        return true
    }

    internal fun launchAdvisors(access: AdvisorsAccess.GrantAccess) {
        val userInfo = access.accountInfo
        // A missing chat name is sent as an empty string.
        val name = userInfo.preferences.chatName.orEmpty()

        advisorsViewModel.launchAdvisors(userInfo, name)
    }

    private fun logAnalytics(analyticsEvent: suspend () -> Unit) {
        // Events run on IO in lifecycleScope and are not awaited; any event still pending when the
        // fragment is destroyed is cancelled.
        lifecycleScope.launch(Dispatchers.IO) {
            analyticsEvent()
        }
    }

    internal fun navigateToSurvey(preference: Preference): Boolean {
        navigateTo(SettingsFragmentDirections.stopSmokingPlanFragment())
        return true
    }

    internal fun setupBlitzYourQuit(
        title: String,
        action: (Preference) -> Boolean
    ) {
        // Called on Main from displayBlitzYourQuitState; each call replaces the title and the
        // click action from the previous account update.
        byqCategory.isVisible = true
        byqPref.title = title
        byqPref.setOnPreferenceClickListener { action(it) }
    }

    internal fun navigateToFindOutMore(preference: Preference): Boolean {
        navigateTo(SettingsFragmentDirections.blitzYourQuitInfoFragment())
        return true
    }

    private fun displayErrorMessage(message: String) {
        // requireView throws if the fragment has no view at that moment.
        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
    }

    companion object {
        /**
         * Joda-Time patterns picked in onQuit by the device's 24-hour setting; the "a" adds the AM
         * or PM marker to the 12-hour form.
         */
        private const val QUIT_DATE_FORMAT_24 = "dd MMMM yyyy, HH:mm"
        private const val QUIT_DATE_FORMAT_12 = "dd MMMM yyyy, hh:mm a"
    }
}
