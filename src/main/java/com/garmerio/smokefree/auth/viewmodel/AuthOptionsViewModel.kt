/*
 * Reads which sign-in providers the current Firebase user is linked to, for a Flutter account
 * screen and for callers that unlink providers. Each lookup goes through getProviderInfo, which
 * matches a provider id against the current user's providerData and returns null when nobody is
 * signed in. getManageAccountConfigJson turns the email, Facebook and Google lookups into a
 * ManageAccountConfigModel. It then converts that model into a Map.
 */
package com.garmerio.smokefree.auth.viewmodel

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserInfo
import com.google.gson.Gson
import com.garmerio.smokefree.R
import com.garmerio.smokefree.community.viewmodel.FlutterViewModel
import com.garmerio.smokefree.settings.model.ManageAccountConfigModel
import com.garmerio.smokefree.settings.model.SignInOption
import com.garmerio.smokefree.settings.model.SignInOptionType
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import com.garmerio.smokefree.tools.resources.RealStringsInteractor

class AuthOptionsViewModel(
    private val auth: FirebaseAuth,
    private val stringsInteractor: RealStringsInteractor,
    analytics: AnalyticsProvider
) : FlutterViewModel(analytics) {

    fun getEmailInfo(): UserInfo? {
        return getProviderInfo("password")
    }

    fun getFacebookInfo(): UserInfo? {
        return getProviderInfo("facebook.com")
    }

    fun getGoogleInfo(): UserInfo? {
        return getProviderInfo("google.com")
    }

    private fun getProviderInfo(providerId: String): UserInfo? {
        val user = auth.currentUser ?: return null
        // Takes the first entry with a matching id. If the user has no such provider this gives
        // null, which callers read as not linked.
        return user.providerData.firstOrNull { it.providerId == providerId }
    }

    fun getManageAccountConfigJson(): Map<*, *> {
        val emailInfo = getEmailInfo()
        val fbInfo = getFacebookInfo()
        val googleInfo = getGoogleInfo()
        val data = ManageAccountConfigModel(
            listOf(
                SignInOption(
                    SignInOptionType.EMAIL,
                    emailInfo != null,
                    emailInfo?.email
                ),
                SignInOption(
                    SignInOptionType.FACEBOOK,
                    fbInfo != null,
                    fbInfo?.displayName
                ),
                SignInOption(
                    SignInOptionType.GOOGLE,
                    googleInfo != null,
                    googleInfo?.displayName
                )
            )
        )
        // Converts the model to a Gson JSON tree and parses it back as a Map. The result therefore
        // holds plain nested maps and lists keyed by field name, not model objects.
        return Gson().run { fromJson(toJsonTree(data), Map::class.java) }
    }

    fun isUserLinkedToAnyProviders(): Boolean {
        val providerIdList = listOf("password", "facebook.com", "google.com")
        val providerDataExists = auth.currentUser?.providerData?.let {
            if (it.isEmpty()) false
            else {
                it.any { info ->
                    providerIdList.any { providerId ->
                        providerId == info.providerId
                    }
                }
            }
        }
        return providerDataExists ?: false
    }

    fun unlinkProvider(
        providerID: String,
        doOnSuccess: () -> Unit,
        doOnError: (errorText: String) -> Unit
    ) {
        // With no signed-in user nothing is called, so neither callback runs. On failure the
        // exception message is passed on, or a generic string if the message is null.
        auth.currentUser?.unlink(providerID)?.addOnSuccessListener {
            doOnSuccess()
        }?.addOnFailureListener {
            doOnError(it.message ?: stringsInteractor.getString(R.string.something_went_wrong))
        }
    }
}
