/*
 * Receives the ClinicRoom a user picks from a room list.
 */
package com.garmerio.smokefree.clinics.ui

import com.garmerio.smokefree.clinics.ui.model.ClinicRoom

interface OnRoomItemSelectedListener {
    fun onRoomSelected(item: ClinicRoom)
}
