/*
 * Registers an account for an event by calling the joinEvent Firebase callable function. It
 * reports the outcome as a pair of a success flag and an optional error message.
 */
package com.garmerio.smokefree.joinable.interactor

import com.google.firebase.FirebaseNetworkException
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import kotlinx.coroutines.tasks.await

class JoinableEventRegistrationInteractor(
    private val functions: FirebaseFunctions
) : JoinableEventRegistrationInteractorInterface {
    override suspend fun join(eventId: String, accountId: String, email: String, languageCode: String):
            Pair<Boolean, String?> {
        return try {
            functions.getHttpsCallable("joinEvent")
                .call(
                    mapOf(
                        "account_id" to accountId,
                        "event_id" to eventId,
                        "email" to email,
                        "language_code" to languageCode
                    )
                ).await()
            // Reaching this line means the callable task completed; its returned data is not used.
            Pair(true, null)
        } catch (e: FirebaseNetworkException) {
            Pair(false, null)
        } catch (e: FirebaseFunctionsException) {
            Pair(false, e.message)
        }
    }
}
