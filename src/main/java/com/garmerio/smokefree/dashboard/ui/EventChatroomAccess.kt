/*
 * Routes the dashboard into an event chatroom according to the access decision: ask for a nickname
 * first, enter directly, or show an error snackbar.
 */
package com.garmerio.smokefree.dashboard.ui

import com.garmerio.smokefree.R
import com.garmerio.smokefree.clinics.ui.model.SupportType
import com.garmerio.smokefree.joinable.model.JoinableEventAccess

internal fun DashboardFragment.openEventChatroomAccess(
    access: JoinableEventAccess,
    supportType: SupportType,
    roomId: String
) {
    when (access) {
        is JoinableEventAccess.DisplayNickName -> displayNickNameDialog(
            { newNick ->
                advisorsViewModel.saveChatName(newNick)
                // The new nickname is saved, then used for navigation instead of any stored chat
                // name; dismissing the dialog only stops loading.
                headTo(supportType, access.accountInfo, newNick, roomId)
            },
            { stopLoading() }
        )

        is JoinableEventAccess.GrantAccess -> {
            val accountInfo = access.accountInfo
            // A missing stored chat name becomes an empty string, not null.
            headTo(supportType, accountInfo, accountInfo.preferences.chatName.orEmpty(), roomId)
        }

        is JoinableEventAccess.DisplayError -> displaySnackbarError(R.string.event_participant_figures_error)
    }
}
