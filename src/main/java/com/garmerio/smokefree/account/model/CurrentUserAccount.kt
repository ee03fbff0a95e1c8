/*
 * Immutable value holding the current account's id, language code, optional nickname and pro flag.
 */
package com.garmerio.smokefree.account.model

data class CurrentUserAccount(
    val accountId: String,
    val languageCode: String,
    val nickname: String?,
    val isPro: Boolean,
)
