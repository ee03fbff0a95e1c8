/*
 * Sealed set of four singleton states, so a when over them can be exhaustive.
 */
package com.garmerio.smokefree.diga.models

sealed class TrialExtensionState {
    object ExtendTrial: TrialExtensionState()
    object NotOnTrial: TrialExtensionState()
    object LinkExpired: TrialExtensionState()
    object NotApplicable: TrialExtensionState()
}
