/*
 * Reads and writes a once-a-day dose log for the current account in a Firestore collection. Both
 * paths first resolve the account id, then fetch all of that account's log documents and pick the
 * first one whose date falls on today's calendar date. Reading passes that entity, or null, to the
 * mapper to build card data. Writing overwrites today's document if one exists, and otherwise adds
 * a new one.
 */
package com.garmerio.smokefree.dashboard.champix

import com.google.firebase.firestore.FirebaseFirestore
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.tools.await
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import org.joda.time.DateTime
import org.joda.time.LocalDate

class ChampixInteractor(
    private val firestore: FirebaseFirestore,
    private val repositoryAccount: RepositoryAccount,
    private val mapper: ChampixMapper
) : ChampixInteractorInterface {
    override suspend fun champixData(): Outcome<ChampixCardData> {
        try {
            // A missing account id gives the same default error as any thrown exception.
            val accountId = repositoryAccount.getAccountId() ?: return Outcome.Error(R.string.error_default)
            val logForToday = getLogForToday(accountId)
            // When no log exists for today the result is still a success, with hasTaken false.
            return Outcome.Success(mapper.hasLoggedDoseToday(logForToday))
        } catch (exception: Exception) {
            return Outcome.Error(R.string.error_default)
        }
    }

    override suspend fun updateLogs(hasTakenMorningDose: Boolean, hasTakenEveningDose: Boolean) {
        try {
            val accountId = repositoryAccount.getAccountId() ?: return
            // Looking up today's document id first makes repeat updates on the same day overwrite
            // it instead of adding a second log.
            val firestoreLogId = getLogDocForToday(accountId)
            // Only the morning flag is stored as hasTaken.
            val champixEntity = mapper.mapToChampixEntity(accountId, hasTakenMorningDose)
            if (firestoreLogId == null) {
                firestore.collection(LOGS).add(champixEntity)
            } else {
                firestore.collection(LOGS).document(firestoreLogId).set(champixEntity)
            }
        } catch (exception: Exception) {
            // Failures are only printed, so the caller never learns that the update failed.
            exception.printStackTrace()
        }
    }

    /**
     * The query filters by account only, so the date check runs on every returned document and the
     * first match's id, or null, is returned.
     */
    private suspend fun getLogDocForToday(accountId: String): String? {
        return firestore.collection(LOGS)
            .whereEqualTo("account_id", accountId)
            .await()
            .firstOrNull {
                val entity = it.toObject(ChampixEntity::class.java)
                // Documents without a date never count as today.
                entity.date?.toDateTime()?.isToday() ?: false
            }?.id
    }

    private suspend fun getLogForToday(accountId: String): ChampixEntity? {
        return firestore.collection(LOGS)
            .whereEqualTo("account_id", accountId)
            .await()
            .map { it.toObject(ChampixEntity::class.java) }
            .firstOrNull {
                it.date?.toDateTime()?.isToday() ?: false
            }
    }

    /**
     * Compares calendar dates only, so a log from 23:59 yesterday is not today even if it is a
     * minute old.
     */
    private fun DateTime.isToday(): Boolean = LocalDate.now().compareTo(LocalDate(this)) == 0

    companion object {
        const val LOGS = "champix_logs"
    }
}
