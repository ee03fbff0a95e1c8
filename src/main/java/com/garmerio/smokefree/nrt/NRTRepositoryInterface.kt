/*
 * Contract for NRT items: favourites, selectable items, saving, removal by id without suspending,
 * and the latest plan, which may be null.
 */
package com.garmerio.smokefree.nrt

import com.garmerio.smokefree.nrt.model.NRTPlan
import com.garmerio.smokefree.nrt.ui.model.NrtItem

interface NRTRepositoryInterface {
    suspend fun getFavouriteNrts(): List<NrtItem>
    suspend fun getSelectableNrtItems(): List<NrtItem>
    suspend fun saveItem(item: NrtItem)
    fun removeItem(id: String)
    suspend fun getLatestPlan(): NRTPlan?
}
