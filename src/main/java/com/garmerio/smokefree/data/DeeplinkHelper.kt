/*
 * Turns an incoming link into stored flags and values that onboarding reads later. The whole URI
 * is lowercased and tested for keywords in a fixed order, and only the first match takes effect.
 * Most branches store a single boolean. The sign-up "code" branch also stores the voucher and the
 * UTM parameters. The "ema" branch also stores a prompt id.
 */
package com.garmerio.smokefree.data

import android.net.Uri
import android.util.Log

import com.garmerio.smokefree.data.local.RepositorySharedPreferences

import java.util.LinkedHashMap
import java.util.Locale

class DeeplinkHelper(
    val _sharedPreferences: RepositorySharedPreferences
) {
    fun handleOnboardingLinks(uri: Uri) {
        // Matching uses the lowercased string, but query values are read from the original uri, so
        // values keep their case.
        val uriString = uri.toString().lowercase(Locale.getDefault())

        Log.v("Deeplink", "uriString is $uriString")

        // Each keyword may appear anywhere in the URI, including its scheme, host and query. For
        // example, "smokefreeapp:signin?code=1" matches "signin" first and never reaches the
        // "code" branch.
        if (uriString.contains("auth")) {
            val value = uri.getQueryParameter("link")
            Log.v("Deeplink", "AUTH link is $value")
            _sharedPreferences.setSignInLink(value)
        } else if (uriString.contains("signin")) {
            _sharedPreferences.save("has_entered_app_via_link", true)

        } else if (uriString.contains("code")) {
            _sharedPreferences.setSignUpCode(uri.getQueryParameter("voucher"))
            _sharedPreferences.setHasEnteredAppViaSignUpCodeLink(true)

            // The LinkedHashMap keeps the query order. For example, "utm_source=mail" is stored as
            // "source" -> "mail".
            val utmParams = LinkedHashMap<String, String>()
            for (key in uri.queryParameterNames) {
                if (key.startsWith("utm_")) {
                    // A key with no value is skipped rather than stored as null.
                    uri.getQueryParameter(key)?.let {
                        utmParams[key.replace("utm_", "")] = it
                    }
                }
            }
            _sharedPreferences.setUtmParams(utmParams)

        } else if (uriString.contains("byq")) {
            _sharedPreferences.save("deeplink_byq", true)
        } else if (uriString.contains("vape_offer")) {
            _sharedPreferences.save("vape_offer", true)
        } else if (uriString.contains("dragon")) {
            _sharedPreferences.save("deeplink_dragon", true)
        } else if (uriString.contains("support")) {
            _sharedPreferences.save("deeplink_support", true)
        } else if (uriString.contains("nrt")) {
            _sharedPreferences.save("deeplink_nrt", true)
        } else if (uriString.contains("nova")) {
            _sharedPreferences.save("deeplink_nova", true)
        } else if (uriString.contains("ema")) {
            val promptId = uri.getQueryParameter("prompt_id")
            // This writes directly to the underlying preferences. With SharedPreferences,
            // putString with a null value removes "prompt_id".
            val editor = _sharedPreferences._prefs.edit()
            editor.putString("prompt_id", promptId)
            editor.apply()
            _sharedPreferences.save("deeplink_ema", true)
        }
    }
}
