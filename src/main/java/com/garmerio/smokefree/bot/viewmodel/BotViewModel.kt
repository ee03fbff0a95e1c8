/*
 * Supplies data for a bot feature in a view model that extends FlutterViewModel: a fixed list of
 * four localized actions, authentication data and a bot identity. The two suspend methods each
 * take only the first value the account flow emits and throw IllegalStateException instead of
 * returning partial data when something required is missing.
 */
package com.garmerio.smokefree.bot.viewmodel

import android.content.Context

import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.bot.model.BotAction
import com.garmerio.smokefree.bot.model.BotAuthData
import com.garmerio.smokefree.bot.model.BotIdentityData
import com.garmerio.smokefree.bot.provider.BotActionsProvider
import com.garmerio.smokefree.bot.provider.BotIdentityProvider
import com.garmerio.smokefree.community.viewmodel.FlutterViewModel
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

import kotlinx.coroutines.flow.firstOrNull

class BotViewModel constructor(
    private val accountManager: AccountManager,
    private val botIdentityProvider: BotIdentityProvider,
    private val botActionsProvider: BotActionsProvider,
    analytics: AnalyticsProvider
) : FlutterViewModel(analytics) {
    /**
     * Builds a new list on every call by resolving titles from the given context's string
     * resources. The last two actions share the "startGenAiChat" method and differ only in their
     * "subject" parameter.
     */
    fun getBotActions(context: Context): List<BotAction> {
        return listOf(
            BotAction(
                context.getString(R.string.bot_action_open_title),
                "startSessionTwo",
                "clipboard",
                emptyMap()
            ),
            BotAction(
                context.getString(R.string.bot_action_open_subtitle),
                "startSessionThree",
                "clipboard",
                emptyMap()
            ),
            BotAction(
                context.getString(R.string.bot_actions_check_in_title),
                "startGenAiChat",
                "clipboard",
                mapOf("subject" to "check-in")
            ),
            BotAction(
                context.getString(R.string.bot_actions_chat_now),
                "startGenAiChat",
                "clipboard",
                mapOf("subject" to "chat-with-nova")
            )
        )
    }

    suspend fun getBotAuthData(): BotAuthData {
        val accountEntity =
            accountManager.getAccount().firstOrNull() ?: throw IllegalStateException(
                "No account found for bot authentication"
            )
        // This runs after the account lookup, so a missing account is reported before a missing
        // token.
        val token = accountManager.getIdToken() ?: throw IllegalStateException(
            "No ID token found for bot authentication"
        )

        // A missing chat name becomes an empty username rather than an error; only the account and
        // the token are required.
        return BotAuthData(
            username = accountEntity.preferences.chatName ?: "",
            token = token
        )
    }

    /**
     * The passed avatar (base64) goes to the provider unchanged; the account's own ID token is not
     * used here.
     */
    suspend fun getBotIdentity(channelToken: String): BotIdentityData {
        val account =
            accountManager.getAccount().firstOrNull() ?: throw IllegalStateException(
                "No account found for bot authentication"
            )

        // This check runs before the provider call, so an account without pregnancy-trial status
        // never reaches the identity provider.
        if (!account.status.isPregnancyTrial()) {
            throw IllegalStateException(
                "User is not eligible for bot access"
            )
        }

        return botIdentityProvider.getNovaIdentity(
            avatarBase64 = channelToken
        )
    }
}
