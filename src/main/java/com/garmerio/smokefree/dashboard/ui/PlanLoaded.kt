/*
 * Holds a loaded Plan and passes it to the callback when invoked.
 */
package com.garmerio.smokefree.dashboard.ui

import com.garmerio.smokefree.survey.ui.model.Plan

internal class PlanLoaded(
    private val onLoaded: (Plan) -> Unit,
    private val planData: Plan,
) {
    operator fun invoke() {
        onLoaded(planData)
    }
}
