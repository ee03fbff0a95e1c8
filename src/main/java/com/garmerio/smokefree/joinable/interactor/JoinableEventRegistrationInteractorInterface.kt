/*
 * Joins an event; the result pairs a flag with an optional string.
 */
package com.garmerio.smokefree.joinable.interactor

interface JoinableEventRegistrationInteractorInterface {
    suspend fun join(eventId: String, accountId: String, email: String, languageCode: String): Pair<Boolean, String?>
}
