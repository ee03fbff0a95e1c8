/*
 * Fills one diary list row from a DiaryEntity: the date, a smoked yes or no, the craving count and
 * the severity, each with a spoken description for accessibility. A tap on the row opens the diary
 * editor with that entry and a shared element transition. The delete icon hands the entry to the
 * caller's removeCallback. The row's own description is assembled last, from the descriptions of
 * its child views.
 */
package com.garmerio.smokefree.diary.ui.viewholder

import android.view.View
import android.widget.ImageView
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.diary.ui.DiaryDashboardFragmentDirections
import com.garmerio.smokefree.tools.accessibility.contentDescription
import com.garmerio.smokefree.tools.extensions.getString
import com.garmerio.smokefree.tools.extensions.toSafeInt
import com.garmerio.smokefree.tools.extensions.date.toLocalTime
import com.garmerio.smokefree.ui.custom.views.CalendarDateView

class DiaryItemHolder(val view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: DiaryEntity, removeCallback: (DiaryEntity) -> Unit) = with(itemView) {
        val date = item.date.toLocalTime()

        findViewById<CalendarDateView>(R.id.diary_item_date).date = date
        val smoked = findViewById<MaterialTextView>(R.id.diary_item_smoked)
        val smokedText = smoked.getString(R.string.diary_smoked)
        // Only an explicit true counts as smoked; false and null both show the no answer.
        val yesNoText = if (item.didSmoke == true) {
            smoked.getString(R.string.diary_answer_yes)
        } else {
            smoked.getString(R.string.diary_answer_no)
        }

        smoked.text = String.format(smokedText, yesNoText)
        smoked.contentDescription =
            if (item.didSmoke == true) {
                smoked.getString(R.string.diary_did_smoke)
            } else {
                smoked.getString(R.string.diary_did_not_smoke)
            }

        val cravings = findViewById<MaterialTextView>(R.id.diary_item_cravings)
        val cravingsCount = item.cravings.toSafeInt()
        cravings.text =
            String.format(cravings.getString(R.string.diary_cravings_count), cravingsCount)
        // The spoken text uses a separate phrase for zero and for one; for example, 3 cravings
        // uses the many-form string formatted with 3.
        cravings.contentDescription = when (cravingsCount) {
            0 -> cravings.getString(R.string.diary_cravings_none)
            1 -> cravings.getString(R.string.diary_cravings_one)
            else -> cravings.getString(R.string.diary_cravings_many, cravingsCount)
        }

        val severity = findViewById<MaterialTextView>(R.id.diary_item_severity)
        severity.text = String.format(getString(R.string.diary_severity), item.severity.toInt())

        // The row gets the transition name just before navigating, and the same name is paired
        // with it in the extras, so the editor can animate it as a shared element.
        setOnClickListener {
            it.transitionName = getString(R.string.transition_diary_item)

            val transitions = FragmentNavigatorExtras(
                it to getString(R.string.transition_diary_item)
            )
            val action =
                DiaryDashboardFragmentDirections.editDiaryFragment()
                    .setDiary(item)

            findNavController().navigate(action, transitions)
        }

        val calendarView = findViewById<CalendarDateView>(R.id.diary_item_date)
        // The delete icon's description is built from the date view's current content description,
        // so a screen reader hears which entry it removes.
        findViewById<ImageView>(R.id.diary_item_delete).also { deleteView ->
            deleteView.contentDescription(
                R.string.diary_delete_entry,
                calendarView.contentDescription.toString()
            )
        }
        // Deletion is left to the caller; the holder only forwards the bound item.
        findViewById<ImageView>(R.id.diary_item_delete).setOnClickListener {
            removeCallback(item)
        }

        // This is read after all child views are bound, so the combined description reflects this
        // item; the quantity string with count 1 supplies the singular label.
        this@DiaryItemHolder.view.contentDescription =
            """
                ${context.resources.getQuantityString(R.plurals.diary_entries, 1)}.
                ${findViewById<CalendarDateView>(R.id.diary_item_date).contentDescription}.
                ${findViewById<MaterialTextView>(R.id.diary_item_smoked).contentDescription}.
                ${findViewById<MaterialTextView>(R.id.diary_item_cravings).contentDescription}.
            """.trimIndent()
    }
}
