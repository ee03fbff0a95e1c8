/*
 * ViewModel that serves health items from the interactor, either as a one-shot LiveData load or as
 * a Flow that polls every two seconds.
 */
package com.garmerio.smokefree.health.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmerio.smokefree.health.interactor.HealthItemsInteractor
import com.garmerio.smokefree.health.model.HealthItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class HealthViewModel(
    private val healthItemsInteractor: HealthItemsInteractor
) : ViewModel() {

    private val items = MutableLiveData<List<HealthItem>>()

    /**
     * Each call starts a new load and posts the result to the same LiveData, which delivers it on
     * the main thread.
     */
    fun healthItems(): LiveData<List<HealthItem>> {
        viewModelScope.launch {
            items.postValue(healthItemsInteractor.getItems())
        }
        return items
    }

    /**
     * Cold flow: polling begins on collection and repeats until the collector is cancelled.
     */
    fun refreshingHealthItems(): Flow<List<HealthItem>> = flow {
        while(true) {
            emit(healthItemsInteractor.getItems())
            delay(2000)
        }
    }
}
