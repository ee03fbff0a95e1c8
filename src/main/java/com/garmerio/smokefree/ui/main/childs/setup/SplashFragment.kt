/*
 * Decides where the app starts. When the view is created, it shows a progress indicator, makes
 * sure the shared Flutter engine group exists and fetches remote config. Whether the fetch
 * succeeds or fails, proceedToApp runs on the main thread. It first sends the user to the lock
 * screen when needed, then asks SetupViewModel for an integer app state and passes it through
 * remoteConfigListener, which is this fragment, into setupApp. setupApp maps each state to a
 * navigation destination or another activity, and in state 0 picks a deep-link target from the
 * navigation arguments.
 */
package com.garmerio.smokefree.ui.main.childs.setup

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.model.StudyState
import com.garmerio.smokefree.account.model.fromGroupId
import com.garmerio.smokefree.auth.ui.AccountCreatedActivity
import com.garmerio.smokefree.auth.ui.LandingPageFlutterActivity
import com.garmerio.smokefree.auth.viewmodel.AuthenticationManagerInterface
import com.garmerio.smokefree.community.EngineCreator.engines
import com.garmerio.smokefree.dashboard.ui.DashboardFragmentDirections
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.databinding.FragmentSetupSplashBinding
import com.garmerio.smokefree.diga.DigaRedirectActivity
import com.garmerio.smokefree.ema.ui.EndOfTrialFlutterActivity
import com.garmerio.smokefree.lock.LockScreenManager
import com.garmerio.smokefree.notifications.model.SurveyBundle
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivity
import com.garmerio.smokefree.onboarding.ui.OnboardingQuitDateActivity
import com.garmerio.smokefree.permissions.ui.PermissionsFlutterActivity
import com.garmerio.smokefree.plus.OnBoardingAnalyticsTracker
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.survey.analytics.SurveyAnalyticsTracker
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.BaseActivity
import com.garmerio.smokefree.ui.main.ControlActivity
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.view.model.SetupViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

@Suppress("TooManyFunctions")
class SplashFragment : MainFragment(R.layout.fragment_setup_splash), BaseActivity.RemoteConfigListener {
    /**
     * Null until onViewCreated sets it to this fragment; proceedToApp hands the computed state
     * over through it.
     */
    private var remoteConfigListener: BaseActivity.RemoteConfigListener? = null

    /**
     * Scoped to the host activity, so the state and flags it holds are shared with the other
     * fragments that use it.
     */
    private val setupViewModel: SetupViewModel by sharedViewModel()
    /**
     * Carries the deep-link flags and payloads that state 0 checks in a fixed order.
     */
    private val navArgs: SplashFragmentArgs by navArgs()
    private val onBoardingAnalyticsTracker: OnBoardingAnalyticsTracker by inject()
    private val surveyAnalyticsTracker: SurveyAnalyticsTracker by inject()
    private val remoteConfig: RemoteConfigManager by inject()
    private val authViewModel: AuthenticationManagerInterface by inject()
    private val binding by viewBinding<FragmentSetupSplashBinding>()
    private val accountManager: AccountManager by inject()
    private val sharedPreferences: RepositorySharedPreferences by inject()
    private val crashlytics: FirebaseCrashlytics by inject()
    private val lockScreenManager: LockScreenManager by inject()

    /**
     * Removes one posted notification by its id. Any exception, including the failed cast when the
     * fragment has no context, is printed and swallowed, so the survey flow still goes on.
     */
    private fun cancelSurveyActions() {
        try {
            val notificationManager =
                context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(4)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.splashProgress.isVisible = true
        remoteConfigListener = this

        // Only starts the fetch; routing happens later, from the fetch callbacks.
        fetchRowConfig()

        // Create the shared Flutter engine group if it does not exist yet
        val appContext = requireContext().applicationContext
        if (engines == null) {
            Log.d("SmokeFreeFlutterEngine", "creating Engine")
            engines = io.flutter.embedding.engine.FlutterEngineGroup(appContext)
        }
    }

    private fun fetchRowConfig() {
        // The outer coroutine belongs to the view lifecycle, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The fetch runs again each time the view returns to STARTED, so coming back to this
            // screen routes again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Success and failure both go on into the app, so a failed config fetch never
                // blocks startup.
                remoteConfig.fetchRemoteConfig(
                    {
                        proceedToApp()
                    },
                    { proceedToApp() },
                )
            }
        }
    }

    /**
     * Clears the survey notification, logs the event and creates the survey entry before any
     * navigation.
     */
    private fun createAndHandleSurveyDeepLink(surveyBundle: SurveyBundle) {
        cancelSurveyActions()
        surveyAnalyticsTracker.logSurveyNotificationEvent()
        setupViewModel.createSurvey(surveyBundle.smokingStatus, surveyBundle.month)
        // The survey opens over the dashboard, where closing it returns.
        navigateTo(SplashFragmentDirections.dashboardFragment())
        // The entry title comes from string resources, and the third argument is always false
        // here.
        val action = DashboardFragmentDirections.surveyFragment(
            getString(R.string.journalNewEntry),
            surveyBundle.smokingStatus,
            false,
        )
        navigateTo(action)
    }

    /**
     * Reached through remoteConfigListener from proceedToApp, which is already on the main thread.
     */
    override fun onRemoteConfigAvailable(state: Int) {
        setupApp(state)
    }

    internal fun proceedToApp() {
        // viewLifecycleOwner throws when there is no view, so a callback that arrives after the
        // view is gone stops here.
        if (view == null) return
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // With the lock on and no unlock in the last five minutes, the lock screen comes first;
            // an unlock there returns to the splash, which then routes on.
            if (lockScreenManager.shouldActivateScreenLock() && !lockScreenManager.hasValidAuthenticationSession()) {
                // return@launch ends the coroutine, so no state is read or routed while the lock
                // screen is shown.
                return@launch navigateTo(SplashFragmentDirections.lockScreenFragment())
            }
            val state = setupViewModel.appState()
            remoteConfigListener?.onRemoteConfigAvailable(state)
            // States 0 and 3 also refresh purchases after routing has started; this needs the host
            // activity to be a BaseActivity.
            if (state == 0) {
                (activity as BaseActivity).refreshAllPurchases()
            }
            if (state == 3) {
                (activity as BaseActivity).refreshAllPurchases()
            }
        }
    }

    /**
     * Navigation exceptions from a race with another flow, or from a fragment that can no longer
     * navigate, are logged and reported instead of crashing. Any other exception type still
     * propagates.
     */
    private fun setupApp(state: Int) {
        try {
            setupAppInternal(state)
        } catch (e: IllegalArgumentException) {
            Log.w("SplashFragment", "Navigation skipped; another flow already moved away from splash", e)
            crashlytics.recordException(e)
        } catch (e: IllegalStateException) {
            Log.w("SplashFragment", "Navigation skipped; fragment no longer in a navigable state", e)
            crashlytics.recordException(e)
        }
    }

    private fun setupAppInternal(state: Int) {
        // A state with no branch here does nothing, so the splash stays up with its progress
        // indicator showing.
        when (state) {
            0 -> {
                // Checks run top to bottom and the first match wins. For example, with both a
                // mission and openDiary set, only the mission detail opens. With no deep link, a
                // sign-up code link goes to authorization; otherwise the dashboard opens.
                when {
                    // The mission must have a non-null title; a null one throws a
                    // NullPointerException, which setupApp does not catch.
                    this.navArgs.mission != null ->
                        navigateTo(
                            SplashFragmentDirections.missionDetailFragment(
                                this.navArgs.mission!!,
                                this.navArgs.mission!!.title!!,
                            ),
                        )

                    this.navArgs.openDiary ->
                        navigateTo(
                            SplashFragmentDirections.diaryEntrySplashFragment(),
                        )

                    this.navArgs.openSupport ->
                        navigateTo(
                            SplashFragmentDirections.feedbackFragment(),
                        )

                    this.navArgs.createSurvey != null ->
                        createAndHandleSurveyDeepLink(surveyBundle = this.navArgs.createSurvey!!)

                    this.navArgs.openJitaiEma -> {
                        // The flag is written before the dashboard is opened.
                        sharedPreferences.save("deeplink_ema", true)
                        navigateTo(
                            SplashFragmentDirections.dashboardFragment(),
                        )
                    }

                    this.navArgs.openCraving ->
                        navigateTo(
                            SplashFragmentDirections.editCravingFragment().setIsFromShortcut(true),
                        )

                    this.navArgs.badge != null ->
                        navigateTo(
                            SplashFragmentDirections.shareBadgeFragment(this.navArgs.badge!!),
                        )

                    this.navArgs.openCoach ->
                        navigateTo(
                            SplashFragmentDirections.quitCoachFragment().setIsFromReminder(true),
                        )

                    this.navArgs.openClinic ->
                        navigateTo(
                            SplashFragmentDirections.dashboardFragment().setShouldNavigateToClinics(true),
                        )

                    setupViewModel.isFromCodeSignUpLink ->
                        navigateTo(
                            SplashFragmentDirections.authorizationFragment(),
                        )

                    else ->
                        navigateTo(
                            SplashFragmentDirections.dashboardFragment(),
                        )
                }
            }

            3 -> {
                navigateTo(
                    SplashFragmentDirections.aboutYouSmokingFragment(),
                )
            }

            4 -> {
                // The welcome event is logged just before the authorization screen opens.
                onBoardingAnalyticsTracker.logWelcomeEvent()
                navigateTo(
                    SplashFragmentDirections.authorizationFragment(),
                )
            }

            6 -> {
                navigateTo(
                    SplashFragmentDirections.setup(),
                )
            }

            7 -> {
                navigateTo(
                    SplashFragmentDirections.forceUpdateFragment(),
                )
            }

            8 -> {
                navigateTo(
                    SplashFragmentDirections.onboardingInviteFragment(),
                )
            }

            30 -> { // Flutter landing page
                launchLandingPage()
            }

            31 -> {
                Log.v("EmailSignIn", "STATE_EMAIL_SIGN_IN")
                // Sign-in runs in a coroutine tied to the view lifecycle.
                viewLifecycleOwner.lifecycleScope.launch {
                    // On success the splash does not route at once; it waits for the account to be
                    // bound.
                    authViewModel.signInWith(
                        onSuccess = {
                            listenAccountBound()
                        },
                        onError = {
                            displayError(it) {
                                // The stored link and email are cleared before the splash is
                                // reopened, so the next pass starts without them.
                                clearSignInData()
                                navigateTo(
                                    SplashFragmentDirections.splashFragment(),
                                )
                            }
                        },
                    )
                }
            }

            32 -> {
                launchAppConsentRow()
            }

            33 -> {
                launchAccountCreated()
            }

            19 -> {
                navigateTo(
                    SplashFragmentDirections.onboardingBadgeFragment(),
                )
            }
            27 -> {
                launchOnboardingQuitDate()
            }
            35 -> {
                launchPermissionsActivity()
            }
            // The end-of-trial screen opens over the dashboard, which it returns to when it closes.
            36 -> {
                startActivity(Intent(requireActivity(), EndOfTrialFlutterActivity::class.java))
                navigateTo(SplashFragmentDirections.dashboardFragment())
            }
            // DiGA mode (the German install): a study control-group account gets the control app,
            // every other account is sent on to the DiGA app.
            34 -> viewLifecycleOwner.lifecycleScope.launch {
                // Reads the account's group id inside this branch's coroutine and maps it to a
                // study state; only the Control state opens ControlActivity.
                val isControlGroup = fromGroupId(accountManager.getGroupId()) is StudyState.Control
                startActivity(Intent(requireActivity(), if (isControlGroup) ControlActivity::class.java else DigaRedirectActivity::class.java))
                // Finishing the host removes it from the back stack, so back does not return to
                // the splash.
                activity?.finish()
            }
        }
    }

    /**
     * Each launcher below, except launchAppConsentRow, first makes sure the shared engine group
     * exists, as onViewCreated does. It then starts its activity and finishes the host.
     */
    private fun launchLandingPage() {
        val appContext = requireContext().applicationContext
        if (engines == null) {
            Log.d("SmokeFreeFlutterEngine", "creating Engine")
            engines = io.flutter.embedding.engine.FlutterEngineGroup(appContext)
        }
        val intent = Intent(requireActivity(), LandingPageFlutterActivity::class.java)
        startActivity(intent)
        activity?.finish()
    }
    private fun launchPermissionsActivity() {
        val appContext = requireContext().applicationContext
        if (engines == null) {
            Log.d("SmokeFreeFlutterEngine", "creating Engine")
            engines = io.flutter.embedding.engine.FlutterEngineGroup(appContext)
        }
        val intent = Intent(requireActivity(), PermissionsFlutterActivity::class.java)
        startActivity(intent)
        activity?.finish()
    }

    private fun launchOnboardingQuitDate() {
        val appContext = requireContext().applicationContext
        if (engines == null) {
            Log.d("SmokeFreeFlutterEngine", "creating Engine")
            engines = io.flutter.embedding.engine.FlutterEngineGroup(appContext)
        }
        val intent = Intent(requireActivity(), OnboardingQuitDateActivity::class.java)
        startActivity(intent)
        activity?.finish()
    }

    /**
     * Unlike the other launchers, this one does not touch the Flutter engine group.
     */
    private fun launchAppConsentRow() {
        val intent = Intent(requireActivity(), AppConsentRowActivity::class.java)
        startActivity(intent)
        activity?.finish()
    }

    private fun launchAccountCreated() {
        val appContext = requireContext().applicationContext
        if (engines == null) {
            Log.d("SmokeFreeFlutterEngine", "creating Engine")
            engines = io.flutter.embedding.engine.FlutterEngineGroup(appContext)
        }
        val intent = Intent(requireActivity(), AccountCreatedActivity::class.java)
        startActivity(intent)
        activity?.finish()
    }

    /**
     * Shows an error dialog with a single button. onDismiss runs only when the user taps OK, and
     * before the dialog closes.
     */
    internal fun displayError(
        message: String?,
        onDismiss: (() -> Unit)? = null,
    ) {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.generic_error_title)
        builder.setMessage(message)
        builder
            .setNeutralButton(R.string.dialog_ok) { dialog, _ ->
                onDismiss?.invoke()
                dialog?.dismiss()
            }.show()
    }

    /**
     * Each emission of onAccountBound reopens the splash, which computes the state again.
     * Collection stops when the view lifecycle ends.
     */
    internal fun listenAccountBound() {
        viewLifecycleOwner.lifecycleScope.launch {
            accountManager.onAccountBound.collect {
                navigateTo(
                    SplashFragmentDirections.splashFragment(),
                )
            }
        }
    }

    /**
     * Clears the stored sign-in link and email by setting both to null.
     */
    internal fun clearSignInData() {
        sharedPreferences.setSignInLink(null)
        sharedPreferences.setUserEmail(null)
    }
}
