/*
 * Callback that receives the NrtItem chosen from a picker.
 */
package com.garmerio.smokefree.nrt.ui

import com.garmerio.smokefree.nrt.ui.model.NrtItem

interface OnNrtPickerItemSelectedListener {

    fun onPickerItemSelected(nrtItem: NrtItem)

}
