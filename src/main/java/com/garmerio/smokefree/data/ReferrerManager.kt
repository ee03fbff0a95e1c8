/*
 * Handles an install referrer string. It stores the raw string, then percent-decodes it and, if
 * present, unwraps a nested "referrer" parameter. A "deep_link" parameter is then rebuilt as a
 * smokefreeapp URI that keeps the other parameters. That URI goes to DeeplinkHelper, so install
 * links and opened links share one routing path.
 */
package com.garmerio.smokefree.data

import android.content.SharedPreferences
import android.net.Uri

import java.net.URLDecoder

class ReferrerManager(val deeplinkHelper: DeeplinkHelper) {

    fun handleReferrer(referrer: String, preferences: SharedPreferences) {
        val editor = preferences.edit()
        // The raw referrer is stored before any parsing, so it is kept even when decoding fails.
        editor.putString("install_referrer", referrer)
        editor.apply()

        // Remove any percent-encoding.
        var decodedReferrer = referrer
        try {
            decodedReferrer = URLDecoder.decode(decodedReferrer, "UTF-8")
        } catch (e: Exception) {
            // ignore
        }

        var uri: Uri? = null
        try {
            // If "referrer=..." is present, use its value instead.
            // The value itself is expected to be percent-encoded.
            val temp = Uri.parse("https://dummy.com/?$referrer")
            val inner = temp.getQueryParameter("referrer")
            if (!inner.isNullOrBlank()) {
                decodedReferrer = try {
                    URLDecoder.decode(inner, "UTF-8")
                } catch (e: Exception) {
                    inner
                }
            }

            // For example, "deep_link=%2Fcode&voucher=AB" decodes to "deep_link=/code&voucher=AB".
            // That gives the path "code" with voucher=AB, which DeeplinkHelper routes to its
            // sign-up branch.
            val referrerUri = Uri.parse("https://dummy.com/?$decodedReferrer")
            val deepLink = referrerUri.getQueryParameter("deep_link")
            if (deepLink != null) {
                val path = deepLink.removePrefix("/")
                val builder = Uri.Builder()
                    .scheme("smokefreeapp")
                    .path(path)

                for (param in referrerUri.queryParameterNames.filter { it != "deep_link" }) {
                    referrerUri.getQueryParameter(param)?.let { builder.appendQueryParameter(param, it) }
                }

                uri = builder.build()
            }
        } catch (e: Exception) {
            // ignore
        }

        // uri stays null when there is no deep_link or parsing throws, and then nothing is
        // dispatched.
        if (uri != null) {
            deeplinkHelper.handleOnboardingLinks(uri)
        }
    }
}
