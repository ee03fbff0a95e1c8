/*
 * Drives sign-up and account creation for the DiGA flow, keeping a RegistrationStatus in memory
 * that mirrors a Gson JSON copy stored in shared preferences under one key. The steps for sending
 * the verification email, validating the code, verifying the emailed JWT and redeeming the code
 * update fields of that status and persist them through saveAccountStatus. Redeeming needs the
 * earlier steps to be recorded: a verified email, a validated code and the address the email went
 * to. The create methods and importAccountFromBackup read the stored consent and end in
 * setUpAccount, which gives AccountManager a StatusEntity describing the subscription.
 */
package com.garmerio.smokefree.diga.viewmodel

import android.util.Base64
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.auth0.jwt.JWT
import com.auth0.jwt.algorithms.Algorithm
import com.auth0.jwt.exceptions.JWTVerificationException
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.model.RegistrationStatus
import com.garmerio.smokefree.dashboard.model.DashboardPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.data.PrescriptionLinkTracker
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.diga.models.ConstantsDiGA
import com.garmerio.smokefree.diga.models.DiGAConsentModel
import com.garmerio.smokefree.diga.repository.DiGACodeRepository
import com.garmerio.smokefree.repository.api.models.responses.DiGACodeRedeemResponse
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import com.google.gson.Gson
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class DiGAAccountViewModel(
    val accountManager: AccountManager,
    val preferencesManager: PreferencesManager,
    val sharedPreferences: RepositorySharedPreferences,
    private val dashboardPreferences: DashboardPreferences,
    private val remoteConfig: RemoteConfigManager,
    private val diGACodeRepository: DiGACodeRepository,
    private val prescriptionLinkTracker: PrescriptionLinkTracker,
    val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Mutated in place by the step methods. A change reaches storage only when saveAccountStatus
     * runs after it, so a field set without a later save is lost if the view model is recreated.
     */
    private var registrationStatus = RegistrationStatus()

    /**
     * The stored status is loaded when the view model is created and replaces the in-memory object.
     * If nothing is stored, the default RegistrationStatus is used.
     */
    init {
        getRegistrationStatus()
            ?.let {
                registrationStatus = it
            }
    }

    /**
     * Suspends until AccountManager has created the account, then stores both consent flags
     * locally and marks the account as created. The consent stored here is what consent() and
     * setUpAccount read later.
     */
    suspend fun initAccount(consent: DiGAConsentModel) {
        accountManager.initAccount(consent.didAgreeTerms, consent.didAgreeAnalytics)
        sharedPreferences.apply {
            hasConsentedToTerms = consent.didAgreeTerms
            hasConsentToAnalytics = consent.didAgreeAnalytics
        }
        registrationStatus.accountCreated = true
        saveAccountStatus()
    }

    fun hasConsented() = sharedPreferences.hasConsentedToTerms

    /**
     * Built from the stored flags on every call, so it reflects the latest initAccount rather than
     * a cached copy.
     */
    fun consent() = DiGAConsentModel(
        sharedPreferences.hasConsentedToTerms,
        sharedPreferences.hasConsentToAnalytics
    )

    suspend fun recentlyHadDataDeleted(): Boolean {
        return preferencesManager.getDataDeletedFlag()
    }

    suspend fun hasBeenShowDeletedMessage() {
        preferencesManager.saveDataDeletedFlag(false)
    }

    /**
     * Consent is read before launching, so the coroutine uses the values current at the call. The
     * status entity has all defaults, with no trial or redeemed features.
     */
    fun createBasicAccount() {
        val consent = consent()
        viewModelScope.launch(dispatcher) {
            setPerformanceTracking(consent.didAgreeAnalytics)
            setUpAccount(StatusEntity())
        }
    }

    fun createDiGATrialAccount() {
        val consent = consent()
        viewModelScope.launch(dispatcher) {
            setPerformanceTracking(consent.didAgreeAnalytics)
            // The end date is the moment of the call plus TRIAL_DAYS calendar days, at the same
            // time of day, converted to a timestamp.
            setUpAccount(StatusEntity(isTrialSubscription = true, subscriptionEndDate = DateTime.now().plusDays(ConstantsDiGA.TRIAL_DAYS).toTimestamp()))
            dashboardPreferences.clearDIGAHiddenCards()
        }
    }

    fun sentVerificationEmail(emailAddress: String) {
        registrationStatus.emailSent = emailAddress
        saveAccountStatus()
    }

    private fun saveAccountStatus() {
        // The JSON snapshot is taken on the calling thread before launching, so a later change to
        // registrationStatus does not alter what this write stores.
        val json = Gson().toJson(registrationStatus)
        viewModelScope.launch(dispatcher) {
            sharedPreferences.save(REGISTRATION_STATUS, json)
        }
    }

    /**
     * Checks whether the stored sign-up code is a JWT signed with the
     * public key from remote config.
     */
    fun verifyEmailTokenIsValid(): Boolean {
        // A null or blank sign-up code ends in false without touching any state.
        sharedPreferences.signUpCode?.let { token ->
            if (token.isNullOrBlank()) {
                return false
            }
            // The PEM header and footer are stripped only when a single line break separates each
            // of them from the key body. What remains must be the Base64 of an X.509
            // SubjectPublicKeyInfo.
            val publicKey = remoteConfig.getJWTPublicKey()
                ?.replace("-----BEGIN PUBLIC KEY-----\n", "")
                ?.replace("\n-----END PUBLIC KEY-----", "")
            if (publicKey.isNullOrBlank()) {
                return false
            }
            // Verify the token against the public key
            try {
                val keyB = Base64.decode(publicKey, Base64.DEFAULT)
                val spec = X509EncodedKeySpec(keyB)
                val keyFactory = KeyFactory.getInstance("RSA")
                val pubKey = keyFactory.generatePublic(spec) as RSAPublicKey
                // Throws if the signature does not match the RS256 key or a registered claim such
                // as expiry fails. Reaching the next line means the token is accepted.
                JWT.require(Algorithm.RSA256(pubKey)).build().verify(token)
                registrationStatus.emailVerified = true
                saveAccountStatus()
                // Clearing the code means a second call returns false, because the code is then
                // blank.
                sharedPreferences.setSignUpCode("")
                sharedPreferences.openedFromVerificationEmailDeeplink = false
                return true
            } catch (e: JWTVerificationException) {
                // token isn't valid
            } catch (x: Exception) {
                // Errors from decoding or parsing the key land here and are only logged. The
                // method then falls through to return false.
                Log.w("EmailToken", x.message.toString())
            }
        }
        return false
    }

    /**
     * @return whether redeeming succeeded, and the error message if any
     */
    suspend fun redeemDiGACode(): Pair<Boolean, String?> {
        // Each guard returns (false, null) with no message, so a missing earlier step looks the
        // same to callers as a failed redeem without an error string.
        if (registrationStatus.emailVerified == false) return Pair(false, null)
        registrationStatus.codeVerified?.let { code ->
            if (code.isEmpty()) return Pair(false, null)
        } ?: return Pair(false, null)
        registrationStatus.emailSent?.let { email ->
            if (email.isEmpty()) return Pair(false, null)
        } ?: return Pair(false, null)

        val (account, error) = diGACodeRepository.redeem(
            registrationStatus.codeVerified!!,
            registrationStatus.emailSent!!
        )
        // The repository signals failure through a non-null error, and its message is passed back
        // unchanged.
        if (error == null) {
            // Set before the account is checked, but written to storage only if a later save runs,
            // as in the branch below.
            registrationStatus.codeActivated = true
            account?.let {
                // Launches account setup and returns at once, so (true, null) can be returned
                // before setUpAccount has finished.
                createDiGAAccount(it)
                registrationStatus.completed = true
                saveAccountStatus()
                return Pair(true, null)
            }
            // No error but no account still counts as failure, with no message.
            return Pair(false, null)
        } else {
            return Pair(false, error)
        }
    }

    fun revertStatus() {
        // Resets the sign-up steps so the flow can start again. accountCreated and codeActivated
        // keep their values.
        registrationStatus.apply {
            emailSent = null
            emailVerified = false
            codeVerified = null
            completed = false
        }
        saveAccountStatus()
        sharedPreferences.setSignUpCode("")
        sharedPreferences.openedFromVerificationEmailDeeplink = false
    }

    fun successfulCodeValidation(code: String) {
        registrationStatus.codeVerified = code
        saveAccountStatus()
    }

    fun createDiGAAccount(status: DiGACodeRedeemResponse.RedeemedAccountStatus) {
        val consent = consent()
        viewModelScope.launch(dispatcher) {
            setPerformanceTracking(consent.didAgreeAnalytics)
            // Copies the feature flags from the redeem response. subscription_end_date must be a
            // string that DateTime.parse accepts, otherwise parsing throws inside the coroutine.
            setUpAccount(StatusEntity(hasCoach = status.did_have_chatbot, hasGame = status.did_have_game, hasClinics = status.did_have_clinics,
                hasExperts = status.did_have_experts, hasNrtTracking = status.did_have_nrt_tracking, shouldSeeSurveys = status.should_see_surveys,
                isTrialSubscription = status.is_trial_subscription, subscriptionEndDate = DateTime.parse(status.subscription_end_date).toTimestamp()))
            dashboardPreferences.clearDIGAHiddenCards()
        }
    }

    suspend fun importAccountFromBackup(): Boolean {
        val consent = consent()
        viewModelScope.launch(dispatcher) {
            setPerformanceTracking(consent.didAgreeAnalytics)
            setUpAccount(StatusEntity())
            dashboardPreferences.clearDIGAHiddenCards()
        }
        // Returns true as soon as the setup is launched, without waiting for it to run.
        return true
    }

    fun getPrescriptionUrl(location: String) = prescriptionLinkTracker.url(location)

    private fun setPerformanceTracking(enabled: Boolean) {
    }

    /**
     * Returns null when nothing is stored. Malformed JSON makes Gson throw, and when that happens
     * from init it fails construction of the view model.
     */
    fun getRegistrationStatus(): RegistrationStatus? =
        sharedPreferences.getString(REGISTRATION_STATUS)?.let { Gson().fromJson(it, RegistrationStatus::class.java) }

    /**
     * Writes the set-up account (with the given status) under the id initAccount created.
     */
    private suspend fun setUpAccount(status: StatusEntity) {
        val consent = consent()
        // If AccountManager has no account id, an empty string is passed as the id.
        accountManager.importAccountWithAllFields(
            consent.didAgreeTerms, consent.didAgreeAnalytics, AccountEntity(status = status),
            accountManager.getAccountId().orEmpty(), accountManager.backupUri(), false, consent.hasPrescriptionEnded
        )
    }

    companion object {
        /**
         * The only preferences key holding the serialized RegistrationStatus. saveAccountStatus
         * writes it and getRegistrationStatus reads it.
         */
        private const val REGISTRATION_STATUS = "diga_registration_status"
    }
}
