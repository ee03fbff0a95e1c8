/*
 * Turns NRT type entities into NrtItems for the current app language and filters the items that
 * can still be chosen. An entity's name, daily dose and doses-per-pack are maps keyed by lowercase
 * language code.
 */
package com.garmerio.smokefree.nrt.mapper

import com.garmerio.smokefree.nrt.model.NrtTypeEntity
import com.garmerio.smokefree.nrt.ui.model.NrtItem
import com.garmerio.smokefree.tools.extensions.capitalizeWords
import com.garmerio.smokefree.tools.utils.LocaleHelper

class NrtItemMapper(val localeHelper: LocaleHelper) {
    private fun currentLanguageCode(): String = localeHelper.getLanguageCode().lowercase()

    /**
     * Returns null when there is no name for the language; a missing dose map or entry falls back
     * to 0. For example, the code "EN" is looked up as "en".
     */
    fun mapNrtTypeToItem(item: NrtTypeEntity, documentId: String): NrtItem? {
        val userLocale = currentLanguageCode()
        return getLocalisedNameFor(item)?.let { nrtName ->
            NrtItem(
                name = nrtName,
                dailyDose = item.dailyDose?.get(userLocale) ?: 0,
                packSize = item.dosesPerPack?.get(userLocale) ?: 0,
                rawId = documentId
            )
        }
    }

    fun getLocalisedNameFor(entity: NrtTypeEntity?): String? {
        val userLocale = currentLanguageCode()
        return entity?.name?.let { nameMap ->
            nameMap[userLocale]?.let { translatedName ->
                translatedName.capitalizeWords()
            }
        }
    }

    /**
     * Drops items with empty names and any item whose rawId matches a favourite, keeping the order
     * of allNrtItems.
     */
    fun getSelectableNrtItems(allNrtItems: List<NrtItem>, favourites: List<NrtItem>): List<NrtItem> {
        return allNrtItems
            .filter { it.name.isNotEmpty() }
            .filter { nrtItem ->
                favourites.none { nrtItem.rawId == it.rawId }
            }
    }
}
