/*
 * Outcome of checking access to a joinable event: grant it with an account and room id, ask for a
 * nickname, or show an error.
 */
package com.garmerio.smokefree.joinable.model

import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity

sealed class JoinableEventAccess {
    class GrantAccess(val accountInfo: AccountEntity, val roomId: String) : JoinableEventAccess()
    class DisplayNickName(val accountInfo: AccountEntity) : JoinableEventAccess()
    object DisplayError : JoinableEventAccess()
}
