/*
 * Asks the API to conclude and revoke the trial for the stored account UUID. When the response
 * says shouldUpdate, it saves the returned group id and end date to the account repository and
 * returns true. A missing UUID, no response or a false or null shouldUpdate returns false, logging
 * any error.
 */
package com.garmerio.smokefree.account.interactor

import android.util.Log

import com.google.firebase.Timestamp
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.repository.api.SmokeFreeAPIProvider
import com.garmerio.smokefree.repository.api.models.requests.RevokeRequest
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.date.toTimestamp

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class TrialRevokeInteractor(private val accountRepository: RepositoryAccount, private val api: SmokeFreeAPIProvider) {

    suspend fun trialConcludeRevoke(): Boolean {
        val revokeRequest = RevokeRequest(accountRepository.getUUID() ?: return false)
        val (response, error) = api.digaTrialConcludeRevoke(revokeRequest)
        if (response != null && response.shouldUpdate == true){
            val groupId = response.groupId
            // A null end date string stays null, while an unparseable one becomes the epoch
            // through toTimeStamp.
            val endDate = response.subscriptionEndDate?.run { toTimeStamp(endDate = this) }?.toDateTime()
            accountRepository.updateIdAndDate(groupId, endDate)
            return true
        } else {
            if (error != null){
                Log.d("SmokeFreeDiga", "error is ${error.description}")
            }
            return false
        }
    }

    // Falls back to the epoch when the date can't be parsed
    private fun toTimeStamp(endDate: String): Timestamp {
        var date = DateTime(0L).toTimestamp()
        try {
            // The pattern needs milliseconds and a numeric zone offset such as +0100, and any
            // other shape keeps the epoch default.
            date = DateTime.parse(endDate, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")).toTimestamp()
        }
        catch (exception: Exception) {}
        return date
    }
}
