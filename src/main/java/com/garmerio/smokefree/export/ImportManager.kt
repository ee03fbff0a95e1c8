/*
 * Restores a user's data from a JSON export, read either from a content URI or from a string that
 * is passed in directly. The text is parsed with Gson into UserExportData, and existing account
 * and repository data is cleared only after parsing succeeds. The parsed accounts are then written
 * back, followed by the per-feature records. Each import entry point returns false when reading or
 * parsing fails, and true once the import steps finish. The URI path takes consent from the caller
 * and passes no quit backup; the string path fixes consent itself and passes a backup taken before
 * the reset.
 */
package com.garmerio.smokefree.export

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.firebase.Timestamp
import com.google.gson.GsonBuilder
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.diga.models.DiGAConsentModel
import com.garmerio.smokefree.missions.repository.MissionsRepository
import com.garmerio.smokefree.motivation.MotivationRepository
import com.garmerio.smokefree.repository.CravingsRepository
import com.garmerio.smokefree.repository.DragonRepository
import com.garmerio.smokefree.repository.WishlistRepository
import com.garmerio.smokefree.repository.export.adapters.TimestampDeserialiser
import com.garmerio.smokefree.repository.export.models.UserExportData

class ImportManager(
    private val accountManager: AccountManager,
    private val diaryRepository: DiaryRepository,
    private val cravingsRepository: CravingsRepository,
    private val quitRepository: QuitRepository,
    private val missionsRepository: MissionsRepository,
    private val wishlistRepository: WishlistRepository,
    private val motivationRepository: MotivationRepository,
    private val dragonRepository: DragonRepository,
    private val dataManager: DataManager,
) {

    /**
     * Registers TimestampDeserialiser so that Timestamp fields in the export are built by that
     * adapter rather than by Gson's default reflection.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(Timestamp::class.java, TimestampDeserialiser())
        .create()

    suspend fun `import`(context: Context, model: DiGAConsentModel, uri: Uri, isBluetoothPrivacyEnabled: Boolean): Boolean {
        val contentResolver = context.contentResolver
        // An unreadable URI returns false here, before anything is reset or deleted.
        val content = contentResolver.readStringFromUri(uri) ?: return false
        return parseImport(content)?.let { userExportData ->
            importAccount(model, userExportData, isBluetoothPrivacyEnabled)
            // Reached only when parseImport returns non-null; a null parse result falls through to
            // the elvis and yields false.
            true
        } ?: false
    }

    suspend fun `import`(content: String, isBluetoothPrivacyEnabled: Boolean = false): Boolean {
        // Consent values are fixed here instead of coming from the caller, unlike the URI
        // overload.
        val consentModel = DiGAConsentModel(true, true)
        return parseImport(content)?.let { userExportData ->
            importAccountWithAllFields(consentModel, userExportData, isBluetoothPrivacyEnabled)
            true
        } ?: false
    }

    /**
     * Gson exceptions from malformed JSON or mismatched types are logged and become null. Gson
     * also returns null for empty content, so import reports false in that case.
     */
    private fun parseImport(content: String): UserExportData? {
        return try {
            gson.fromJson(content, UserExportData::class.java)
        } catch (e: Exception) {
            Log.e("Import", e.message.orEmpty())
            null
        }
    }

    private suspend fun importAccountWithAllFields(
        model: DiGAConsentModel,
        userExportData: UserExportData,
        isBluetoothPrivacyEnabled: Boolean
    ) {
        // Captured before resetData runs, so the backup reflects state from before the wipe.
        val quitData = accountManager.backupUri()
        accountManager.resetData()
        dataManager.deleteAllRepositoryData()
        userExportData.accounts.forEach {
            // Each account receives the map's first key, not its own key. For example, keys "a"
            // and "b" both pass "a".
            val accountId = extractAccountIdFrom(userExportData.accounts, it.key)
            accountManager.importAccountWithAllFields(
                model.didAgreeTerms,
                model.didAgreeAnalytics,
                it.value,
                accountId,
                quitData,
                isBluetoothPrivacyEnabled,
                model.hasPrescriptionEnded
            )
        }
        // Runs after every account has been imported.
        importNonAccountAppData(userExportData)
    }

    /**
     * first() throws NoSuchElementException only on an empty map, so defaultKey is returned only
     * in that case.
     */
    private fun extractAccountIdFrom(accounts: Map<String, AccountEntity>, defaultKey: String): String {
        var accountId = defaultKey
        try {
            accountId = accounts.keys.first()
        } catch (e: Exception) {
            // No keys: keep the given key
        }
        return accountId
    }

    private suspend fun importAccount(
        model: DiGAConsentModel,
        userExportData: UserExportData,
        isBluetoothPrivacyEnabled: Boolean
    ) {
        // No backup is taken on this path; null is passed as the quit data below.
        accountManager.resetData()
        dataManager.deleteAllRepositoryData()
        userExportData.accounts.forEach {
            val accountId = extractAccountIdFrom(userExportData.accounts, it.key)
            accountManager.importAccountWithAllFields(
                model.didAgreeTerms,
                model.didAgreeAnalytics,
                it.value,
                accountId,
                null,
                isBluetoothPrivacyEnabled,
                model.hasPrescriptionEnded
            )
        }
        importNonAccountAppData(userExportData)
    }

    private suspend fun importNonAccountAppData(userExportData: UserExportData) {
        // Only map values are used and the keys are discarded. Sections are saved one item at a
        // time in a fixed order, so an exception leaves the earlier items already stored.
        val quitData = userExportData.quits.values.toTypedArray()
        quitData.forEach {
            quitRepository.setQuit(it)
        }
        val cravingsData = userExportData.cravings.values.toTypedArray()
        cravingsData.forEach {
            cravingsRepository.saveItem(it)
        }
        val diariesData = userExportData.diaries.values.toTypedArray()
        diariesData.forEach {
            diaryRepository.saveItem(it)
        }
        val missionsData = userExportData.mission_statuses.values.toTypedArray()
        missionsData.forEach {
            missionsRepository.saveMissionStatus(it)
        }
        val wishlistData = userExportData.wishlist_items.values.toTypedArray()
        wishlistData.forEach {
            wishlistRepository.saveItem(it)
        }
        val motivationsData = userExportData.motivations.values.toTypedArray()
        motivationsData.forEach {
            // Motivations are saved through the repository's dataSource, whereas the other
            // sections call their repository directly.
            motivationRepository.dataSource.saveItem(it)
        }
        val dragonsData = userExportData.dragons.values.toTypedArray()
        dragonsData.forEach {
            dragonRepository.saveDragon(it)
        }
    }

    private fun ContentResolver.readStringFromUri(uri: Uri): String? {
        try {
            // A null stream and any exception, such as a missing file or denied permission, both
            // map to null. The use block closes the reader after readText loads the whole stream
            // into memory.
            val input = openInputStream(uri) ?: return null

            return input.bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            return null
        }
    }
}
