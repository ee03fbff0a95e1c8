package com.garmerio.smokefree.nrt.ui.validator

import com.garmerio.smokefree.nrt.ui.model.NrtItem

class NrtItemValidator {

    // Returns the error message resource for the first invalid field, or null if the item is valid
    fun validateWithError(nrtItem: NrtItem) =
        when {
            // Every check requires at least 1, so zero or negative values fail; the order decides
            // which message wins.
            nrtItem.dailyDose < 1 -> com.garmerio.smokefree.R.string.invalid_daily_dose
            nrtItem.packSize < 1 -> com.garmerio.smokefree.R.string.invalid_units
            // A price below 1 is also rejected.
            nrtItem.packPrice < 1 -> com.garmerio.smokefree.R.string.invalid_pack_price
            else -> null
        }

}
