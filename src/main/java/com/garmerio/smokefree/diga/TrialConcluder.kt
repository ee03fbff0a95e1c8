/*
 * Ends the study trial for an account according to its study group and returns that group.
 */
package com.garmerio.smokefree.diga

import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.model.StudyState
import com.garmerio.smokefree.account.model.fromGroupId

class TrialConcluder(
    val accountManager: AccountManager
) {

    /**
     * Control passes true and Intervention passes false to concludeTrial; an unknown group throws
     * instead of concluding.
     */
    suspend fun process(groupId: String?) = when (val state = fromGroupId(groupId)) {
        is StudyState.Control -> {
            accountManager.concludeTrial(true)
            StudyState.Control
        }
        is StudyState.Intervention -> {
            accountManager.concludeTrial(false)
            StudyState.Intervention
        }
        is StudyState.Unknown -> throw IllegalStateException("User Not In Trial")
    }
}
