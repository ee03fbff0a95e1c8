/*
 * Builds the Nova bot identity only after confirming that an account exists, taking the API URL
 * from the link provider and the avatar from the caller.
 */
package com.garmerio.smokefree.bot.provider

import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.bot.model.BotIdentityData
import com.garmerio.smokefree.bot.model.BotType
import com.garmerio.smokefree.tools.AppLinkProvider
import kotlinx.coroutines.flow.firstOrNull

class BotIdentityProvider(
    private val accountManager: AccountManager,
    private val linkProvider: AppLinkProvider,
) {
    suspend fun getNovaIdentity(avatarBase64: String): BotIdentityData {
        // An account must exist before the bot identity can be built
        accountManager.getAccount().firstOrNull()
            ?: throw IllegalStateException("No account found for bot authentication")

        return BotIdentityData(
            botName = "Nova",
            type = BotType.GEN_AI,
            apiBaseUrl = linkProvider.botUrl(),
            avatarBase64 = avatarBase64
        )
    }
}
