/*
 * Turns incoming deep-link URIs into either navigation directions or side effects, and saves a few
 * dashboard and review-panel settings. handleIncomingLink checks the link's host first; only for
 * the main web host does it look at the path. It returns a NavDirections for the caller to
 * navigate to, or null after it has shown a legal markdown page or handed the link to the deeplink
 * helper. Dashboard-order and shared saves run on viewModelScope with the injected dispatcher,
 * while the review flag is read and written directly through the shared-preferences wrapper.
 */
package com.garmerio.smokefree.ui.main.view.model

import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.garmerio.smokefree.account.AccountStatusManager
import com.garmerio.smokefree.dashboard.viewmodel.NewAbstractViewModel
import com.garmerio.smokefree.data.DeeplinkHelper
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.GlobalPreferencesRepository
import com.garmerio.smokefree.repository.SharedDataRepository
import com.garmerio.smokefree.tools.ContextHelper
import com.garmerio.smokefree.tools.links.MarkdownHelper
import com.garmerio.smokefree.ui.main.childs.setup.IntentFragmentDirections
import com.garmerio.smokefree.ui.main.childs.setup.SplashFragmentDirections
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * Gets the context used for markdown pages from contextHelper, and passes sharedDataRepository and
 * dispatcher to its base class.
 */
class MainViewModel(
    private val preferencesRepository: GlobalPreferencesRepository,
    private val _sharedPreferences: RepositorySharedPreferences,
    private val accountStatusManager: AccountStatusManager,
    sharedDataRepository: SharedDataRepository,
    private val deeplinkHelper: DeeplinkHelper,
    private val dispatcher: CoroutineDispatcher,
    private val contextHelper: ContextHelper
) : NewAbstractViewModel(sharedDataRepository, dispatcher) {
    /**
     * Each host check runs in order, and the first branch that returns wins. A host that matches
     * nothing ends at the onboarding handler with a null result.
     */
    fun handleIncomingLink(deepLink: Uri): NavDirections? {
        if (deepLink.host == MAIN_HOST) {
            // Every slash is stripped, so "/privacy-policy/" becomes "privacy-policy". A null path
            // matches no constant and goes to the else branch.
            when (deepLink.path?.replace("/", "")) {
                LEGAL_PAGE_PRIVACY -> {
                    MarkdownHelper.displayMarkdownForPrivacy(contextHelper.context)
                    return null
                }
                // Has no return, so after showing the page the call leaves the when, skips the
                // later host checks, and ends at the onboarding handler returning null. The clinic
                // guidelines branch behaves the same way.
                LEGAL_PAGE_TERMS -> {
                    MarkdownHelper.displayMarkdownForTermsRaw(contextHelper.context)
                }
                CUSTOMER_SUPPORT -> {
                    // Every other flag is set explicitly to false or null, so the splash target
                    // gets only the support request.
                    return IntentFragmentDirections.splashFragment()
                        .setOpenSupport(true)
                        .setOpenDiary(false)
                        .setOpenCraving(false)
                        .setBadge(null)
                        .setMission(null)
                        .setOpenCoach(false)
                        .setOpenClinic(false)
                        .setOpenSurvey(false)
                        .setCreateSurvey(null)
                }
                LEGAL_PAGE_CLINIC_GUIDELINES -> {
                    MarkdownHelper.displayMarkdownForClinicWarning(contextHelper.context)
                }
                else -> {
                    deeplinkHelper.handleOnboardingLinks(deepLink)
                    return null
                }
            }
        }

        // Needs both the host and a "language" query parameter. It does not return, so the link
        // also reaches the onboarding handler.
        if (deepLink.host == LEGAL_PAGE_TERMS_ALT && deepLink.getQueryParameter("language") != null) {
            MarkdownHelper.displayMarkdownForTermsRaw(contextHelper.context)
        }

        // Clears the link and sign-up-code flags so that onboarding starts fresh, then routes to
        // setup.
        if (deepLink.host == RESET_ONBOARDING) {
            _sharedPreferences.save("has_entered_app_via_link", false)
            _sharedPreferences.setHasEnteredAppViaSignUpCodeLink(false)
            _sharedPreferences.setSignUpCode(null)

            _sharedPreferences.save("deeplink_byq", false)
            _sharedPreferences.save("vape_offer", false)
            _sharedPreferences.save("deeplink_ema", false)

            return SplashFragmentDirections.setup()
        }

        // Same pattern as the support link, with only the diary flag set to true.
        if (deepLink.host == MANAGE_TODAY_DIARY) {
            return IntentFragmentDirections.splashFragment()
                .setOpenDiary(true)
                .setOpenCraving(false)
                .setOpenSupport(false)
                .setBadge(null)
                .setMission(null)
                .setOpenCoach(false)
                .setOpenClinic(false)
                .setOpenSurvey(false)
                .setCreateSurvey(null)
        }

        // Same pattern again, with only the craving flag set to true.
        if (deepLink.host == ADD_NEW_CRAVING) {
            return IntentFragmentDirections.splashFragment()
                .setOpenCraving(true)
                .setOpenDiary(false)
                .setOpenSupport(false)
                .setBadge(null)
                .setMission(null)
                .setOpenCoach(false)
                .setOpenClinic(false)
                .setOpenSurvey(false)
                .setCreateSurvey(null)
        }

        deeplinkHelper.handleOnboardingLinks(deepLink)
        return null
    }

    /**
     * Fire-and-forget: the caller gets no signal when the write finishes or fails.
     */
    fun saveDashboardOrder(order: List<String>) {
        viewModelScope.launch(dispatcher) {
            preferencesRepository.preferencesManager.saveDashboardOrder(order)
        }
    }

    fun saveShared() {
        viewModelScope.launch(dispatcher) {
            accountStatusManager.saveShared()
        }
    }

    /**
     * Reads the same "review_panel_disabled" key that setLeaveReview writes, with false when the
     * key was never saved.
     */
    fun isLeaveReview(): Boolean {
        return _sharedPreferences._prefs.getBoolean("review_panel_disabled", false)
    }

    fun setLeaveReview(state: Boolean) {
        _sharedPreferences.save("review_panel_disabled", state)
    }

    companion object {
        private const val CUSTOMER_SUPPORT = "customer_support"
        private const val MANAGE_TODAY_DIARY = "managetodaydiary"
        private const val ADD_NEW_CRAVING = "addnewcraving"
        private const val LEGAL_PAGE_CLINIC_GUIDELINES = "clinic_guidelines"
        private const val LEGAL_PAGE_TERMS = "terms"
        private const val MAIN_HOST = "smokefreeapp.com"
        private const val LEGAL_PAGE_PRIVACY = "privacy-policy"
        private const val RESET_ONBOARDING = "welcome"
        private const val LEGAL_PAGE_TERMS_ALT = "terms_and_conditions"
        const val PARAM_VOUCHER = "voucher"
    }
}
