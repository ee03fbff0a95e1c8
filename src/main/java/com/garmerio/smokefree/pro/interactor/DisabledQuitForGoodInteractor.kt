/*
 * Implements QuitForGoodInteractorInterface with an eligibility check that does nothing.
 */
package com.garmerio.smokefree.pro.interactor

class DisabledQuitForGoodInteractor : QuitForGoodInteractorInterface {
    override suspend fun checkEligibility() {
        // no-op
    }
}
