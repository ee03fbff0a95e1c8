/*
 * Loads NRT items from the repository and exposes them to the UI as LiveData. The list of
 * selectable items comes from a fresh `liveData` builder on each call. The user's favourites live
 * in one shared `MutableLiveData` that `nrtsForUser` fills. `addFavourite` saves an item and then
 * reloads the favourites. `removeItem` deletes the stored document and filters the cached list
 * locally instead of reloading it.
 */
package com.garmerio.smokefree.nrt.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.garmerio.smokefree.nrt.NRTRepositoryInterface
import com.garmerio.smokefree.nrt.RepositoryNrt
import com.garmerio.smokefree.nrt.ui.model.NrtItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class NrtViewModel(private val repositoryNrt: NRTRepositoryInterface,
                    private val dispatcher: CoroutineDispatcher) : ViewModel() {

    private val favouritesLiveData = MutableLiveData<List<NrtItem>>()

    /**
     * Each call returns a new LiveData, which runs the repository query on the injected dispatcher
     * once it is observed.
     */
    fun availableNrts() = liveData(dispatcher) {
        emit(repositoryNrt.getSelectableNrtItems())
    }

    fun observeFavourites() = favouritesLiveData


    fun nrtsForUser() {
        viewModelScope.launch {
            repositoryNrt.getFavouriteNrts().also { favouritesLiveData.postValue(it) }
        }
    }

    fun saveNrtItem(nrtItem: NrtItem) {
        viewModelScope.launch {
            repositoryNrt.saveItem(nrtItem)
        }
    }

    fun addFavourite(nrtItem: NrtItem) {
        viewModelScope.launch {
            repositoryNrt.saveItem(nrtItem)
            // The reload is requested only after `saveItem` has returned, so it can include the
            // item just saved.
            nrtsForUser()
        }
    }

    fun removeItem(id: String) {
        viewModelScope.launch {
            // Delete the stored favourite, then drop it from the cached list
            (repositoryNrt as RepositoryNrt).firestore.collection("preferredNRTs").document(id).delete()
            // If nothing has been posted yet, `value` is null and null is posted. For example,
            // favourites with ids "a" and "b" become just "b" when "a" is removed.
            val ultimateItems = favouritesLiveData.value?.filterNot { it.favouriteId == id }
            favouritesLiveData.postValue(ultimateItems)
        }
    }
}
