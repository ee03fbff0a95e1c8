/*
 * Converts diary entries between DiaryEntity objects and string-keyed maps, and exposes account,
 * quit and diary repository reads and writes to a FlutterViewModel subclass. Maps are turned into
 * entities by toDiaryEntry and back by toMap, and both use the same key names and date format.
 * Reads take only the first emission of each repository flow. Saves and deletes go straight to the
 * diary repository.
 */
package com.garmerio.smokefree.diary.viewmodel

import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.community.viewmodel.FlutterViewModel
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import org.joda.time.DateTime
import java.util.UUID

class DiaryFlutterViewModel(
    val accountRepository: RepositoryAccount,
    val quitRepository: QuitRepository,
    val diaryRepository: DiaryRepository,
    val dispatcher: CoroutineDispatcher,
    val featureAccessManager: FeatureAccessManager,
    analytics: AnalyticsProvider,
) : FlutterViewModel(analytics) {

    /**
     * account_id, date and id must be present as Strings, or the cast throws and the exception is
     * printed before null is returned. Missing numeric fields become 0f. severity and nrt_spend
     * must arrive as Double and cravings and smoked_today as Int, so a cravings value of 3.0
     * throws and yields null.
     */
    private fun toDiaryEntry(data: Map<String, Any?>): DiaryEntity? {
        return try {
            DiaryEntity(
                accountId = data["account_id"] as String,
                date = DateTime(data["date"] as String).toTimestamp(),
                severity = ( data["severity"] as Double?)?.toFloat() ?: 0f,
                cravings = ( data["cravings"] as Int?)?.toFloat() ?: 0f,
                spendNrt = ( data["nrt_spend"] as Double?)?.toFloat() ?: 0f,
                smokedCount = ( data["smoked_today"] as Int?)?.toFloat() ?: 0f,
                didSmoke = data["did_smoke"] as Boolean?,
                notes = data["notes"] as String?
            ).apply { documentId = data["id"] as String }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The date is written as the DateTime string that toDiaryEntry parses back, so a map from here
     * can be passed to submitDiary.
     */
    private fun toMap(diaryEntity: DiaryEntity): Map<String, Any?> {
        return mapOf(
            "id" to diaryEntity.documentId,
            "account_id" to diaryEntity.accountId,
            "date" to diaryEntity.date.toDateTime().toString(),
            "severity" to diaryEntity.severity,
            "cravings" to diaryEntity.cravings,
            "nrt_spend" to diaryEntity.spendNrt,
            "smoked_today" to diaryEntity.smokedCount,
            "did_smoke" to diaryEntity.didSmoke,
            "notes" to diaryEntity.notes
        )
    }

    fun asEntity(diaryEntry: Map<String, Any?>): DiaryEntity? {
        return toDiaryEntry(data = diaryEntry)
    }

    fun asMap(diaryArgs: DiaryEntity): Map<String, Any?> {
        return toMap(diaryEntity = diaryArgs)
    }


    /**
     * If the flow completes without emitting, an empty list is returned.
     */
    suspend fun getDiaryEntriesAsEntity(): List<DiaryEntity> =
        diaryRepository.getItems().firstOrNull()?.toList() ?: listOf()

    suspend fun getDiaryEntries(): List<Map<String, Any?>> =
        diaryRepository.getItems().firstOrNull()?.map { diaryEntity ->
            toMap(diaryEntity = diaryEntity)
        } ?: listOf()


    /**
     * Defaults to true when there is no account or no status.
     */
    suspend fun shouldChangeQuitDate() =
        accountRepository.getAccount().firstOrNull()?.status?.shouldChangeQuitDate ?: true

    suspend fun quitDate(): QuitEntity? =
        quitRepository.getLatestQuit().firstOrNull()

    /**
     * Builds an entry that is not saved, stamped with the current time and given a new random
     * document id; other fields keep the DiaryEntity defaults. Returns null when no account id is
     * known.
     */
    suspend fun entryForToday(): DiaryEntity? {
        val id = accountRepository.getAccountId() ?: return null
        val now = DateTime.now()
        return DiaryEntity(
            accountId = id,
            date = now.toTimestamp()
        ).apply { documentId = UUID.randomUUID().toString() }
    }

    suspend fun entryForTodayAsMap(): Map<String, Any?>? =
        entryForToday()?.let { entry ->
            toMap(entry)
        }


    /**
     * Returns false only when the map cannot be converted; exceptions from saveItem are not caught
     * here.
     */
    suspend fun submitDiary(data: Map<String, Any?>): Boolean {
        val diaryEntry = toDiaryEntry(data = data) ?: return false

        diaryRepository.saveItem(diaryEntry)
        return true
    }

    /**
     * Searches only the first emitted list; returns false when no entry has that documentId.
     */
    suspend fun deleteDiaryEntry(documentId: String): Boolean {
        val diaryEntry = diaryRepository.getItems()
            .firstOrNull()?.firstOrNull { diary -> diary.documentId == documentId } ?: return false
        diaryRepository.deleteItem(diaryEntry)
        return true
    }
}
