package com.garmerio.smokefree.account

import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

interface AccountManager {
    /**
     * Declares the exception for Java callers, who would otherwise get no sign that storing the ID
     * can fail.
     */
    @Throws(Exception::class)
    fun storeUserID(id: String)
    val anonUserId: String?
    val userId: String?
    suspend fun getGroupId(): String?
    fun getAccount() : Flow<AccountEntity?>
    suspend fun getAccountId(): String?

    suspend fun initAccount(isNewAccount: Boolean, isLocalAccount: Boolean)
    suspend fun deleteAccountData(date: DateTime? = null): Pair<String, String>

    suspend fun isTransferComplete(): Boolean
    suspend fun setBackup(value: Boolean)
    suspend fun setDataExtension(value: Boolean)
    fun getOnAccountBound(): Flow<Unit>
    suspend fun getIdToken(): String?
    val isUserAnonymous: Boolean
    suspend fun setBackupUri(value: String)
    suspend fun backupUri(): String
    suspend fun isAccountSetup(): Boolean
    suspend fun backupEnabled(): Boolean
    suspend fun dataExtensionEnabled(): Boolean
}
