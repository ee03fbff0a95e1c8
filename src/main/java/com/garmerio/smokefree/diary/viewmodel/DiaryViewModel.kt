/*
 * Exposes the diary entries from DiaryRepository as a flow and deletes an entry by launching the
 * repository call on the IO dispatcher in the view model's scope.
 */
package com.garmerio.smokefree.diary.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.diary.DiaryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class DiaryViewModel(private val repository: DiaryRepository) : ViewModel() {

    suspend fun fetchDiaryEntries(): Flow<List<DiaryEntity>?> = repository.getItems()

    /**
     *  Delete entry from diary table
     */
    fun deleteEntry(entry: DiaryEntity) {
        // The delete runs off the main thread and is cancelled if the view model is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteItem(entry)
        }
    }
}
