/*
 * Turns the advisors access decision into one dashboard action. Depending on the AdvisorsAccess
 * case, it asks for a nickname, shows the plan prompt, opens the experts screen, launches the
 * advisors, or shows a connection error. Every path calls back into the same DashboardFragment, so
 * it must run while the fragment is attached, because requireContext is called.
 */
package com.garmerio.smokefree.dashboard.ui

import com.garmerio.smokefree.R
import com.garmerio.smokefree.clinics.ui.model.SupportType
import com.garmerio.smokefree.notifications.areSystemNotificationsEnabled
import com.garmerio.smokefree.support.AdvisorsAccess
import com.garmerio.smokefree.tools.extensions.navigateTo

class DashboardFragmentLaunchAdvisors(
    private val access: AdvisorsAccess,
    private val fragment: DashboardFragment,
    private val supportType: SupportType
) {

    suspend fun advise() {
        when (access) {
            is AdvisorsAccess.DisplayNickName -> {
                // The first callback receives the chosen nickname and continues to headTo with the
                // account info. The second callback only clears the loading state.
                fragment.displayNickNameDialog({ nickName ->
                    fragment.headTo(supportType, access.accountInfo, nickName)
                }, {
                    fragment.stopLoading()
                })
            }

            is AdvisorsAccess.DisplayPlanDialog -> {
                fragment.displayPlanPrompt()
            }

            is AdvisorsAccess.DisplayExpertsScreen -> {
                fragment.navigateTo(DashboardFragmentDirections.expertsProFragment())
            }

            is AdvisorsAccess.GrantAccess -> {
                // The advisors start immediately when system notifications are enabled. Otherwise
                // the launch is passed as a callback to the notifications dialog, so it runs only
                // if the dialog invokes it.
                if (areSystemNotificationsEnabled(fragment.requireContext())) {
                    fragment.launchAdvisors(access, supportType)
                } else {
                    fragment.notificationsNavigator.displaySystemNotificationsDialog(fragment.requireContext(), {
                        fragment.launchAdvisors(access, supportType)
                    })
                }
            }

            is AdvisorsAccess.DisplayError -> {
                fragment.displaySnackbarError(R.string.error_no_connection)
            }

            // This case deliberately does nothing.
            AdvisorsAccess.NotApplicable -> Unit
        }
    }
}
