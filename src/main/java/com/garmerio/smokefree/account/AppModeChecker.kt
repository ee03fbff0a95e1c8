/*
 * Infers what setup a device already has by reading the app's SharedPreferences, with no network
 * call. A local account means a non-empty "local_user_uuid" in the default preferences; an online
 * account means a shared_prefs file whose name contains the Firebase auth prefix and which holds a
 * key containing the Firebase user marker; a set country means a non-empty "user_country". Each
 * check returns false, or null, when an IllegalStateException is thrown.
 */
package com.garmerio.smokefree.account

import android.content.Context
import android.util.Log
import androidx.preference.PreferenceManager
import java.io.File

object AppModeChecker {

    private const val FIREBASE = "FIREBASE"
    private const val FIREBASE_PATH = "com.google.firebase.auth.api."
    private const val FIREBASE_USER = "com.google.firebase.auth.FIREBASE_USER"

    /**
     * A missing key yields an empty string; null comes back only when IllegalStateException is
     * caught.
     */
    private fun getUserTrialCountry(context: Context): String? {
        return try{
            context.getSharedPreferences("smokefreetrialprefs", Context.MODE_PRIVATE)
                .getString("user_country", "")
        }catch (e: IllegalStateException){
            e.printStackTrace()
            Log.d(LaunchManager::class.java.simpleName, Unit.toString())
            null
        }
    }

    private fun hasLocalUserId(context: Context): Boolean{
        return try{
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val localId = preferences.getString("local_user_uuid", "")
            // A missing key returns the "" default, so the result is false rather than null.
            localId?.isNotEmpty() ?: false
        }catch (e: IllegalStateException){
            e.printStackTrace()
            Log.d(LaunchManager::class.java.simpleName, Unit.toString())
            false
        }
    }

    private fun hasLoggedInFirebaseUser(prefsName: String, context: Context): Boolean {
        // File names on disk end in ".xml" but getSharedPreferences takes the bare name, so the
        // suffix is stripped; mode 0 is MODE_PRIVATE.
        val user = context.getSharedPreferences(prefsName.replace(".xml", ""), 0)
        // Returns true on the first key that contains the marker; contains, not equals, so longer
        // keys also match.
        value@ for ((key, _) in user.all) {
            when {
                key.contains(FIREBASE_USER) -> {
                    return true
                }
                else -> {
                    continue@value
                }
            }
        }
        return false
    }

    fun hasUserCountrySet(context: Context): Boolean {
        return try {
            // packageName + "_preferences" is the same file that
            // PreferenceManager.getDefaultSharedPreferences opens.
            val userCountry = context.getSharedPreferences(
                context.packageName + "_preferences", 0)
                .getString("user_country", "")
            userCountry?.isNotEmpty() ?: false
        }catch (e: IllegalStateException){
            false
        }
    }

    fun userHasAnAccountOrCountrySet(context: Context): Boolean {
        // Evaluated left to right and stops at the first true, so the directory scan only runs
        // when no local id exists.
        return hasLocalUserId(context) || userHasOnlineAccount(context) || hasUserCountrySet(context)
    }

    fun userHasLocalAccount(context: Context): Boolean {
        return hasLocalUserId(context)
    }

    fun userHasOnlineAccount(context: Context): Boolean {
        try {
            // filesDir's parent is the app data directory, where shared_prefs lives; with no
            // parent the path is "" and list() returns null, giving false.
            val preferencePath = context.filesDir.parent?.plus("/shared_prefs/") ?: ""
            val file = File(preferencePath)
            // The preferences folder may not exist yet on a fresh install
            for (name in file.list() ?: emptyArray()) {
                when {
                    name.contains(FIREBASE_PATH) -> {
                        // Only the first file whose name matches is inspected; if it lacks the
                        // user key, the result is false even when a later matching file has it.
                        return hasLoggedInFirebaseUser(name, context)
                    }
                    else -> continue
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            Log.d(LaunchManager::class.java.simpleName, Unit.toString())
        }
        return false
    }
}
