/*
 * Callbacks for when an NrtItem is selected, or deleted at an index.
 */
package com.garmerio.smokefree.nrt.ui

import com.garmerio.smokefree.nrt.ui.model.NrtItem

interface OnNrtItemSelectedListener {
    fun onItemSelected(nrtItem: NrtItem)

    fun onItemDeleted(nrtItem: NrtItem, index: Int)
}
