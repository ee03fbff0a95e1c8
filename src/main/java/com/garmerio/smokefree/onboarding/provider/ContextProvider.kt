/*
 * Keeps the quit-date context in memory and mirrors each assignment into private shared
 * preferences; init must run first for saving or restoring to happen.
 */
package com.garmerio.smokefree.onboarding.provider

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.onboarding.model.QuitDateContext

object ContextProvider {

    private const val PREF_NAME = "context_provider_prefs"
    private const val KEY_CONTEXT_STRING = "context_string"

    private var prefs: SharedPreferences? = null
    var quitDateContext: QuitDateContext? = null
        set(value) {
            field = value
            // A null value removes the key; before init this write is skipped.
            prefs?.edit { putString(KEY_CONTEXT_STRING, value?.value) }
        }

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val savedContextValue = prefs?.getString(KEY_CONTEXT_STRING, null)
        // Unknown saved strings map to null, and assigning here rewrites the preference.
        quitDateContext = savedContextValue?.let { saved ->
            QuitDateContext.entries.find { it.value == saved }
        }
    }

    fun setContextFor(entity: AccountEntity?) {
        try {
            // Missing accounts or ones not in a pregnancy trial clear the context.
            quitDateContext = entity?.status?.takeIf { it.isPregnancyTrial() }?.let {
                QuitDateContext.PREGNANCY
            }
        } catch (e: Exception) {
            Log.e("ContextProvider", "Error handling context", e)
        }
    }
}
