/*
 * Holds the current motivation entry and persists it: save updates motivation at once, then writes
 * through the repository's data source on the injected dispatcher.
 */
package com.garmerio.smokefree.motivation.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmerio.smokefree.data.remote.entity.firebase.MotivationEntity
import com.garmerio.smokefree.motivation.MotivationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class MotivationViewModel(
    val repository: MotivationRepository,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    var motivation: MotivationEntity? = null

    fun save(item: MotivationEntity?) {
        // A null item sets motivation to a new default entity, yet saveItem below still receives
        // the null.
        motivation = item ?: MotivationEntity()
        viewModelScope.launch(dispatcher) {
            repository.dataSource.saveItem(item)
        }
    }
}
