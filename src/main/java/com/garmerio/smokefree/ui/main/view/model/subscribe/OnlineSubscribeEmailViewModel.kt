/*
 * Subscribes an email address by calling a Firebase callable function, reporting the outcome as a
 * success flag with an optional error message. The language code sent comes from the stored
 * account preferences, falling back to the current locale. subscribe does not call isValidEmail,
 * so callers must validate the address themselves.
 */
package com.garmerio.smokefree.ui.main.view.model.subscribe

import android.util.Patterns
import androidx.lifecycle.ViewModel
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.tools.utils.LocaleUtils
import com.garmerio.smokefree.ui.main.view.interfaces.SubscribeEmailViewModelInterface
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.tasks.await

class OnlineSubscribeEmailViewModel(
    private val functions: FirebaseFunctions,
    private val accountRepository: RepositoryAccount
) : ViewModel(), SubscribeEmailViewModelInterface {
    companion object {
        private const val SUBSCRIBE_EMAIL_FUNCTION = "emailSubscribe"

        private const val PARAM_KEY_EMAIL = "email"
        private const val PARAM_KEY_GUIDE = "requires_smoke_free_guide"
        private const val PARAM_KEY_NEWSLETTER = "subscribe_to_newsletter"
        private const val PARAM_KEY_LANGUAGE_CODE = "language_code"
    }

    /**
     * matches() requires the whole string to fit the pattern, not just a substring.
     */
    override fun isValidEmail(email: String) =
        email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    override suspend fun subscribe(
        email: String?,
        requiresSmokeFreeGuide: Boolean,
        subscribeToNewsletter: Boolean
    ): Pair<Boolean, String?> {
        // Only the first emitted account is used; an empty flow gives null and the locale
        // fallback.
        val account = accountRepository.getAccount().firstOrNull()
        val languageCode = account?.preferences?.languageCode ?: LocaleUtils.currentLanguage
        val data = mapOf(
            PARAM_KEY_EMAIL to email,
            PARAM_KEY_GUIDE to requiresSmokeFreeGuide,
            PARAM_KEY_NEWSLETTER to subscribeToNewsletter,
            PARAM_KEY_LANGUAGE_CODE to languageCode
        )

        // Network failures give no message, function errors pass their message on, and any other
        // exception propagates to the caller.
        try {
            functions
                .getHttpsCallable(SUBSCRIBE_EMAIL_FUNCTION)
                .call(data)
                .await()
        } catch (e: FirebaseNetworkException) {
            return Pair(false, null)
        } catch (e: FirebaseFunctionsException) {
            return Pair(false, e.message)
        }

        // The function's returned data is ignored; any call that completes counts as success.
        return Pair(true, null)
    }
}
