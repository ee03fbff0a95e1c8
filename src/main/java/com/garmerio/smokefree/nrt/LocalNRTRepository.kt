package com.garmerio.smokefree.nrt

import com.garmerio.smokefree.nrt.model.NRTPlan
import com.garmerio.smokefree.nrt.ui.model.NrtItem

/**
 * No-op [NRTRepositoryInterface]: returns empty lists and no plan, and ignores writes.
 */
class LocalNRTRepository : NRTRepositoryInterface {
    override suspend fun getFavouriteNrts(): List<NrtItem> = emptyList()
    override suspend fun getSelectableNrtItems(): List<NrtItem> = emptyList()
    override suspend fun saveItem(item: NrtItem) = Unit
    /**
     * Unlike the other members this is not suspend, yet it still does nothing.
     */
    override fun removeItem(id: String) = Unit
    /**
     * Callers always get null here, so they must handle having no plan.
     */
    override suspend fun getLatestPlan(): NRTPlan? = null
}
