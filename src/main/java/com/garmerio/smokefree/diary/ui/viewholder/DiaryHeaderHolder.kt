/*
 * Binds the diary list header so that tapping its add button navigates to the diary edit screen
 * without passing any diary entry.
 */
package com.garmerio.smokefree.diary.ui.viewholder

import android.view.View
import androidx.navigation.findNavController
import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.diary.ui.DiaryDashboardFragmentDirections
import com.garmerio.smokefree.ui.custom.touch.helper.UnmovedViewHolder

class DiaryHeaderHolder(view: View) : UnmovedViewHolder(view) {
    fun bind() {
        with(itemView) {
            findViewById<MaterialButton>(R.id.diary_header_add).setOnClickListener {
                val action = DiaryDashboardFragmentDirections.editDiaryFragment()
                // The controller is looked up from the item view, so the header must sit inside a
                // navigation host when tapped.
                findNavController().navigate(action)
            }
        }
    }
}
