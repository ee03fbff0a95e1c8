/*
 * Exposes one suspending call that stores a quit companion entity through the injected preferences
 * manager.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import androidx.lifecycle.ViewModel
import com.garmerio.smokefree.data.remote.entity.firebase.QuitCompanionEntity
import com.garmerio.smokefree.repository.prefs.PreferencesManager

class QuitCompanionViewModel(
    private val preferencesManager: PreferencesManager
): ViewModel() {

    /**
     * Must be called from a coroutine, and suspends until the manager's save returns.
     */
    suspend fun saveQuitCompanionPreferences(quitCompanionEntity: QuitCompanionEntity) {
        preferencesManager.saveQuitCompanion(quitCompanionEntity)
    }
}
