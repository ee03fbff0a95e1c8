/*
 * Asks a callable cloud function whether the user qualifies, sending the device's phone region
 * code, and stores the answer both in memory and in preferences. checkEligibility runs on the
 * injected dispatcher. Network and function errors are printed and swallowed, so the previously
 * saved preference value is left as it was.
 */
package com.garmerio.smokefree.pro.interactor

import com.google.firebase.FirebaseNetworkException
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.tools.utils.LocaleUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

class QuitForGoodInteractor(
    private val functions: FirebaseFunctions,
    private val preferences: RepositorySharedPreferences,
    private val dispatcher: CoroutineDispatcher
) : QuitForGoodInteractorInterface {

    /**
     * Starts false and changes only after a successful call, so it stays false while every call
     * fails.
     */
    private var isEligible: Boolean = false

    override suspend fun checkEligibility(): Unit = withContext(dispatcher) {
        try {
            val countryCode = LocaleUtils.phoneRegionCode
            val data = mapOf(COUNTRY_CODE to countryCode)
            // Sends a map holding country_code to the region code, suspends until the task
            // completes, then casts the response payload to a map.
            val result = functions.getHttpsCallable(ELIGIBILITY_FUNCTION).call(data).await().data as Map<*, *>

            isEligible = result[IS_ELIGIBLE] as Boolean
            preferences.save("is_eligible_for_quit_for_good", isEligible)
        } catch (e: FirebaseNetworkException) {
            e.printStackTrace()
        } catch (e: FirebaseFunctionsException) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val ELIGIBILITY_FUNCTION = "quitForGoodEligibility"
        private const val IS_ELIGIBLE = "is_eligible"
        private const val COUNTRY_CODE = "country_code"
    }
}
