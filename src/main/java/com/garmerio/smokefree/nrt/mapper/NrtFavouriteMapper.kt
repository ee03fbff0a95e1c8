/*
 * Converts between stored NRT favourite entities and UI NrtItems, formatting the pack price for
 * display with CurrencyHelper. mapFavourite returns null when name is null, so favourites without
 * a resolved name can be dropped.
 */
package com.garmerio.smokefree.nrt.mapper

import com.garmerio.smokefree.nrt.model.NrtFavouriteEntity
import com.garmerio.smokefree.nrt.ui.model.NrtItem
import com.garmerio.smokefree.tools.locale.CurrencyHelper

class NrtFavouriteMapper(val currencyHelper: CurrencyHelper) {
    fun mapFavourite(entity: NrtFavouriteEntity, name: String?, currencyCode: String): NrtItem? {
        return name?.let {
            NrtItem(
                it,
                entity.dailyUse,
                entity.packSize,
                entity.packPrice,
                currencyHelper.formatted(entity.packPrice, currencyCode),
                entity.documentId,
                entity.nrtId
            )
        }
    }

    fun mapItemToFavourite(nrtItem: NrtItem, accountId: String): NrtFavouriteEntity {
        return NrtFavouriteEntity(accountId = accountId, dailyUse = nrtItem.dailyDose, nrtId = nrtItem.rawId, packPrice = nrtItem.packPrice, packSize = nrtItem.packSize)
            .apply {
                // documentId is set after construction because the constructor does not take it;
                // it carries the item's favouriteId back.
                documentId = nrtItem.favouriteId
            }
    }
}
