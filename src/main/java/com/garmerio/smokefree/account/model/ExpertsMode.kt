/*
 * Closed set of three singleton experts-mode states, suited to exhaustive when checks.
 */
package com.garmerio.smokefree.account.model

sealed class ExpertsMode {
    object Unlocked : ExpertsMode()

    object Unavailable : ExpertsMode()

    object Display : ExpertsMode()
}
