/*
 * Exposes account data by forwarding each call unchanged to the injected AccountManager.
 * Suspending and non-suspending methods match the manager's own signatures, so callers must use a
 * coroutine only for the suspending ones.
 */
package com.garmerio.smokefree.account

import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import kotlinx.coroutines.flow.Flow

class RepositoryAccount(
    private val accountManager: AccountManager,
) {
    fun getAccount(): Flow<AccountEntity?> {
        return accountManager.getAccount()
    }

    suspend fun getAccountId(): String? {
        return accountManager.getAccountId()
    }

    fun getUUID(): String? {
        return accountManager.getUserId()
    }

    suspend fun isAccountSetup(): Boolean {
        return accountManager.isAccountSetup()
    }

    fun isUserAnonymous(): Boolean {
        return accountManager.isUserAnonymous()
    }

    /**
     * The nullable result is passed through as is, so callers must handle null as well as true and
     * false.
     */
    suspend fun requiresAuthentication(): Boolean? = accountManager.requiresAuthentication()

    suspend fun setAuthentication(value: Boolean) = accountManager.setAuthentication(value)
}
