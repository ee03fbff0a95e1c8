/*
 * Saves a new nickname through the preferences manager and then passes the same name to the
 * caller's callback, so the callback runs only after the save call returns.
 */
package com.garmerio.smokefree.dashboard.ui

class DashboardFragmentOnNameChangeListener(
    private val fragment: DashboardFragment,
    private val newName: String,
    private val onNameChanged: (String) -> Unit
) {
    suspend fun saveAndNotify() {
        fragment.communityAccessViewModel.preferencesManager.saveNickName(newName)
        onNameChanged(newName)
    }
}
