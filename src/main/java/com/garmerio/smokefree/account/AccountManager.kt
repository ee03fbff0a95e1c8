/*
 * Declares the account contract: looking up user, group and account ids, creating, importing,
 * deleting or resetting an account, changing trial and subscription state, and reading or writing
 * backup and authentication settings. Most members are suspend functions and must run in a
 * coroutine, while getAccount and onAccountBound are Flows that callers collect for updates.
 */
package com.garmerio.smokefree.account

import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

interface AccountManager {
    /**
     * Kotlin callers are not forced to catch the declared Exception, but Java callers must handle
     * it.
     */
    @Throws(Exception::class)
    fun storeUserID(userId: String)
    fun getAnonUserId(): String?
    fun getUserId(): String?
    suspend fun getGroupId(): String?
    fun getAccount() : Flow<AccountEntity?>
    suspend fun getAccountId(): String?

    suspend fun initAccount(didAgreeTerms: Boolean, didAgreeAnalytics: Boolean)
    /**
     * The default time is evaluated at each call that omits it; the result pairs a success flag
     * with a nullable String.
     */
    suspend fun deleteAccountData(time: DateTime = DateTime.now()): Pair<Boolean, String?>
    suspend fun resetData(): Pair<Boolean, String?>
    suspend fun importAccountWithAllFields(
        didAgreeTerms: Boolean,
        didAgreeAnalytics: Boolean,
        account: AccountEntity,
        accountId: String,
        backupUri: String?,
        isBluetoothPrivacyEnabled: Boolean,
        hasPrescriptionEnded: Boolean
    )
    fun signOut()
    suspend fun concludeTrial(isControlGroup: Boolean)
    suspend fun upgradeTrialSubscription(endDate: DateTime)
    suspend fun requestDataDeletion(date: DateTime)

    suspend fun isTransferComplete(): Boolean
    suspend fun setBackup(enabled: Boolean)
    suspend fun setDataExtension(enabled: Boolean)
    val onAccountBound: Flow<Unit>
    suspend fun getIdToken(): String?
    fun isUserAnonymous(): Boolean
    suspend fun setBackupUri(uri: String?)
    suspend fun backupUri(): String?
    suspend fun isAccountSetup(): Boolean
    /**
     * Nullable Boolean results give three states, so callers must treat null separately from
     * false.
     */
    suspend fun backupEnabled(): Boolean?
    suspend fun dataExtensionEnabled(): Boolean?
    suspend fun setAuthentication(value: Boolean)
    suspend fun requiresAuthentication(): Boolean?
}
