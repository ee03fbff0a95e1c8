/*
 * Routes the user according to an AdvisorsAccess result: it asks for a nickname, shows the plan
 * prompt, launches Advisors, or navigates to the experts screen. Launching requires system
 * notifications, so when they are off the notifications dialog is shown first and Advisors launch
 * from its callback.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import com.garmerio.smokefree.notifications.areSystemNotificationsEnabled

import com.garmerio.smokefree.support.AdvisorsAccess
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.custom.NameConfigurationBottomDialog

private class NavigateToAdvisorsCoroutine(
    private val access: AdvisorsAccess,
    private val fragment: SettingsFragment
) {
    operator fun invoke() {
        when (access) {
            is AdvisorsAccess.DisplayNickName -> {
                // The listener saves the chosen name and then launches Advisors with this access's
                // account info.
                val listener = AdvisorsNameChangeListener(fragment, access)
                NameConfigurationBottomDialog(listener)
                    .show(fragment.childFragmentManager, "name dialog")
            }

            is AdvisorsAccess.DisplayPlanDialog -> {
                fragment.displayPlanPrompt()
            }

            is AdvisorsAccess.GrantAccess -> {
                if (areSystemNotificationsEnabled(fragment.requireContext())) {
                    fragment.launchAdvisors(access)
                } else {
                    // Advisors launch only from the dialog's callback, not straight away.
                    fragment.notificationsNavigator
                        .displaySystemNotificationsDialog(fragment.requireContext()) {
                            fragment.launchAdvisors(access)
                        }
                }
            }

            is AdvisorsAccess.DisplayExpertsScreen -> {
                fragment.navigateTo(SettingsFragmentDirections.expertsProFragment())
            }

            // Error and not-applicable results deliberately do nothing here.
            AdvisorsAccess.DisplayError, AdvisorsAccess.NotApplicable -> {}
        }
    }
}
