package com.garmerio.smokefree.ui.main.childs.settings

import com.garmerio.smokefree.support.AdvisorsAccess
import com.garmerio.smokefree.ui.custom.NameConfigurationBottomDialog

/* Listener to pick up on user intent to set custom name for private Advisors' chat nickname */
internal class AdvisorsNameChangeListener(
    private val fragment: SettingsFragment,
    private val access: AdvisorsAccess
) : NameConfigurationBottomDialog.ChangeListener {
    /**
     * access must be DisplayNickName, or the cast throws. The new name is saved, then passed
     * straight to launchAdvisors with that account info.
     */
    override fun onNameChangeListener(newName: String) {
        fragment.advisorsViewModel.saveChatName(newName)
        fragment.advisorsViewModel.launchAdvisors(
            (access as AdvisorsAccess.DisplayNickName).accountInfo, newName
        )
    }

    override fun onClose() {}
}
