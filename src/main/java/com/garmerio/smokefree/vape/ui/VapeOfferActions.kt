/*
 * Declares callbacks for selecting an offer item or a details string.
 */
package com.garmerio.smokefree.vape.ui

import com.garmerio.smokefree.vape.model.VapeOfferItem

interface VapeOfferActions {
    fun onItemSelected(item: VapeOfferItem)
    fun onDetailsSelected(details: String)
}
