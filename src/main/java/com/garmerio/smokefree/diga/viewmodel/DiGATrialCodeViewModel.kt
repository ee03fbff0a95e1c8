/*
 * Drives the DiGA trial screens. Trial and onboarding flags live in shared preferences, signpost
 * texts and links come from remote config, and codes go to the trial code repository.
 * randomiseCode fetches data for an email and passes it to the import manager, returning whether
 * that succeeded. prepareApp turns on backup for a chosen location and marks five onboarding steps
 * as seen.
 */
package com.garmerio.smokefree.diga.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.diga.models.DiGAConsentModel
import com.garmerio.smokefree.diga.models.TrialCode
import com.garmerio.smokefree.diga.models.TrialResult
import com.garmerio.smokefree.diga.repository.DiGATrialCodeRepository
import com.garmerio.smokefree.export.BackupManager
import com.garmerio.smokefree.export.ImportManager
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.repository.remote_config.models.DigaTrialCodeEntry
import com.garmerio.smokefree.repository.remote_config.models.DigaTrialSignPost

class DiGATrialCodeViewModel(
    val preferences: RepositorySharedPreferences,
    private val codeRepository: DiGATrialCodeRepository,
    private val importManager: ImportManager,
    private val remoteConfig: RemoteConfigManager,
    private val backupManager: BackupManager,
) : ViewModel() {

    val isInTrialMode: Boolean
        get() = preferences.hasEnteredTrial

    val trialInfo: DigaTrialSignPost?
        get() = remoteConfig.getDigaTrialSignPost()

    val trialCodeEntryInfo: DigaTrialCodeEntry?
        get() = remoteConfig.getDigaTrialCodeEntry()

    /**
     * Falls back to a fixed site when remote config has no sign post or the sign post has no link.
     */
    val websiteLink: String
        get() = remoteConfig.getDigaTrialSignPost()?.websiteLink
            ?: "https://app-website.example/"

    fun enterTrial() {
        preferences.hasEnteredTrial = true
    }

    fun exitTrial() {
        preferences.hasEnteredTrial = false
    }

    fun skipTrial() {
        preferences.hasSkippedTrial = true
    }

    /**
     * Takes a snapshot of the current consent flags, so later preference changes don't update it.
     */
    fun trialConsent() = DiGAConsentModel(
        preferences.hasConsentedToTerms,
        preferences.hasConsentToAnalytics,
    )

    /**
     * Backup is enabled before the flags are set, so if enabling throws, onboarding is not marked
     * as seen.
     */
    suspend fun prepareApp(uri: Uri) {
        backupManager.enable(uri)
        preferences.hasSeenOnboarding = true
        preferences.hasSeenOnboardingImport = true
        preferences.hasSeenOnboardingNewsletter = true
        preferences.hasSeenOnboardingBackup = true
        preferences.hasSeenOnboardingDataExtend = true
    }

    fun setAppStateFor(result: TrialResult, onReboot: () -> Unit) {
        when (result) {
            is TrialResult.Intervention -> {
            }
            is TrialResult.Control -> {
            }
        }
    }

    suspend fun validateTrial(code: TrialCode) = codeRepository.validateTrial(code)

    /**
     * Returns false if the repository gave no data, or if it reported an error even though data is
     * present. Otherwise it returns the import result.
     */
    suspend fun randomiseCode(email: String): Boolean {
        val (data, error) = codeRepository.randomiseCode(email)
        if (data == null) {
            return false
        }
        if (error != null) {
            return false
        }
        return processData(data)
    }

    private suspend fun processData(data: String): Boolean {
        return importManager.import(data)
    }
}
