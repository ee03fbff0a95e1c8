/*
 * Sealed two-way outcome of Intervention or Control singletons, allowing an exhaustive when.
 */
package com.garmerio.smokefree.diga.models

sealed class TrialResult {
    object Intervention: TrialResult()
    object Control: TrialResult()
}
