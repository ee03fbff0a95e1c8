/*
 * Decides the Blitz Your Quit category from the plan variant and whether purchase screens are
 * hidden. It either hides the category or passes the plan's CTA text and a navigation target to
 * setupBlitzYourQuit.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import com.garmerio.smokefree.survey.ui.model.Plan

// Shows or hides the Blitz Your Quit entry and wires its action to the current plan state.
internal fun SettingsFragment.displayBlitzYourQuitState(plan: Plan, hidePurchaseScreens: Boolean) {
    // Only Purchase and Complete consult hidePurchaseScreens. For example, InProgress always leads
    // to advisors, even when the flag is true.
    when (plan) {
        is Plan.NotAvailable -> byqCategory.isVisible = false
        is Plan.Purchase -> {
            // Hiding the whole category here, rather than wiring a different target, keeps the
            // purchase flow unreachable.
            if (hidePurchaseScreens) {
                byqCategory.isVisible = false
            } else {
                setupBlitzYourQuit(plan.ctaText, ::navigateToFindOutMore)
            }
        }
        is Plan.Survey -> setupBlitzYourQuit(plan.ctaText, ::navigateToSurvey)
        is Plan.NotStarted -> setupBlitzYourQuit(plan.ctaText, ::navigateToAdvisors)
        is Plan.InProgress -> setupBlitzYourQuit(plan.ctaText, ::navigateToAdvisors)
        is Plan.CheckInDue -> setupBlitzYourQuit(plan.ctaText, ::navigateToAdvisors)
        is Plan.Complete -> {
            if (hidePurchaseScreens) {
                byqCategory.isVisible = false
            } else {
                setupBlitzYourQuit(plan.ctaText, ::navigateToFindOutMore)
            }
        }
    }
}
