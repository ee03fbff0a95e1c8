/*
 * Saves, deletes and reads favourite tips through a DataSource of TipEntity. getTips wraps the
 * stored-item flow in a TipCategoryFlow, which uses this repository's tipsMapper to turn each
 * emitted list into display categories. saveTip and deleteTip rebuild a TipEntity from a
 * TipCategoryItem before passing it to the data source.
 */
package com.garmerio.smokefree.repository

import com.garmerio.smokefree.cravings.tips.TipsMapper
import com.garmerio.smokefree.cravings.tips.model.TipCategory
import com.garmerio.smokefree.cravings.tips.model.TipCategoryItem
import com.garmerio.smokefree.data.remote.entity.firebase.TipEntity
import com.garmerio.smokefree.repository.data.DataSource
import com.garmerio.smokefree.tools.extensions.safeFlow
import kotlinx.coroutines.flow.Flow

class FavouriteTipsRepository(
    private val dataSource: DataSource<TipEntity>,
    internal val tipsMapper: TipsMapper
) {

    /**
     * Each list emitted by getItems becomes a new category list, and contentIds decide which
     * pregnancy-specific tips are kept.
     */
    suspend fun getTips(contentIds: List<String>): Flow<MutableList<TipCategory>> {
        return TipCategoryFlow(getItems(), this, contentIds)
    }

    suspend fun getItems(): Flow<List<TipEntity>> = dataSource.getItems().safeFlow()

    suspend fun saveDefaultTip() {
        getDefaultTipId().forEach {
            // Each default id is stored as a string tip id with an order one lower, so id 3
            // becomes tipId "3" with order 2.
            saveItem(TipEntity(tipId = it.toString(), order = it - 1))
        }
    }

    suspend fun saveItem(entity: TipEntity) {
        dataSource.saveItem(entity)
    }

    suspend fun deleteItem(entity: TipEntity) {
        dataSource.deleteItem(entity)
    }

    /**
     * Copies the item's tip id, cue, order and text into a new entity, then sets its documentId
     * from the item.
     */
    suspend fun saveTip(tipCategoryItem: TipCategoryItem) {
        saveItem(
            TipEntity(
                "",
                tipCategoryItem.tipId,
                tipCategoryItem.cue,
                tipCategoryItem.order,
                tipCategoryItem.text
            ).apply { documentId = tipCategoryItem.documentId }
        )
    }

    /**
     * The entity is built the same way as in saveTip, including the item's documentId.
     */
    suspend fun deleteTip(tipCategoryItem: TipCategoryItem) {
        deleteItem(
            TipEntity(
                "",
                tipCategoryItem.tipId,
                tipCategoryItem.cue,
                tipCategoryItem.order,
                tipCategoryItem.text
            ).apply { documentId = tipCategoryItem.documentId }
        )
    }

    private fun getDefaultTipId() = intArrayOf(1, 2, 3, 4, 5, 6).toTypedArray()
}
