/*
 * Builds the emergency menu for an account in a fixed order, with each group gated by one check:
 * game and breathing on hasGame, craving on hasCoach, community on the clinics-card check, then
 * customer support.
 */
package com.garmerio.smokefree.emergency.ui

import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.emergency.models.EmergencyDestination
import com.garmerio.smokefree.emergency.models.EmergencyMenuItem

fun EmergencyBottomSheetFragment.addMenuItems(account: AccountEntity) {
    val menu = mutableListOf<EmergencyMenuItem>()
    if (account.status.hasGame) {
        menu.add(EmergencyMenuItem(R.string.game, R.drawable.ic_emergency_item_game, EmergencyDestination.DistractionGame))
        menu.add(EmergencyMenuItem(R.string.breathe, R.drawable.ic_emergency_item_breathing, EmergencyDestination.BreathingExercise))
    }

    if (account.status.hasCoach) {
        menu += EmergencyMenuItem(R.string.craving, R.drawable.ic_emergency_item_craving, EmergencyDestination.CravingHelp)
    }

    if (featureAccessManager.hasClinicsCardEnabled(account)) {
        menu += EmergencyMenuItem(R.string.community_support, R.drawable.ic_emergency_item_community, EmergencyDestination.CommunityChat)
    }

    // Added with no condition, so the list is never empty; for example, an account with none of
    // the checks passing gets this single item.
    menu += EmergencyMenuItem(R.string.customer_support, R.drawable.ic_emergency_item_support, EmergencyDestination.CustomerSupport)

    menuAdapter.submitList(menu)
}
