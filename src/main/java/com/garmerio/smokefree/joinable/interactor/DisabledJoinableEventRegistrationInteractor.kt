/*
 * Satisfies the registration interface without acting: join ignores all four arguments and returns
 * false paired with an empty string.
 */
package com.garmerio.smokefree.joinable.interactor

class DisabledJoinableEventRegistrationInteractor :
    JoinableEventRegistrationInteractorInterface {

    override suspend fun join(
        promoCode: String,
        firstName: String,
        lastName: String,
        email: String
    ): Pair<Boolean, String> = Pair(false, "")
}
