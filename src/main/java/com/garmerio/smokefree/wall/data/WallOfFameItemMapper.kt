/*
 * Turns a fetched wall model into display rows, one per model item and in the same order. Each row
 * gets a word-capitalized name, a formatted date, and a flag when it belongs to the signed-in
 * account.
 */
package com.garmerio.smokefree.wall.data

import com.garmerio.smokefree.tools.date.DateFormatter
import com.garmerio.smokefree.tools.extensions.capitalizeWords
import com.garmerio.smokefree.wall.model.WallOfFameItemModel
import com.garmerio.smokefree.wall.model.WallOfFameModel
import com.garmerio.smokefree.wall.ui.WallItem
import org.joda.time.DateTime

class WallOfFameItemMapper(
    private val dateFormatter: DateFormatter
){
    /**
     * Yields an empty string both when there is no timestamp and when parsing or formatting
     * throws, so one bad date never fails the whole page.
     */
    private fun WallOfFameItemModel.toFormattedDate(): String {
        return timestamp?.let {
            try {
                val date = dateFormatter.formatMonthDayYear(DateTime.parse(it))
                date
            } catch (e: Exception) {
                "" // Return empty string if date parsing fails
            }
        } ?: ""
    }
    /**
     * currentAccountId is compared with plain equality, so a null id matches only items whose
     * accountId is also null.
     */
    fun mapModelToItem(wallOfFameModel: WallOfFameModel, currentAccountId: String?): List<WallItem> {
        return wallOfFameModel.items.map { model ->
            WallItem(
                month = model.month,
                displayName = model.name.capitalizeWords(),
                country = model.country,
                date = model.toFormattedDate(),
                isCurrentUser = model.accountId == currentAccountId
            )
        }
    }
}
