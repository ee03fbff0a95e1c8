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
        val smokedText = smoked.getString(2131952028)
        // A null didSmoke is treated like false for both the text and its description.
        val yesNoText = if (item.didSmoke == true) {
            smoked.getString(2131952543)
        } else {
            smoked.getString(2131952518)
        }

        smoked.text = String.format(smokedText, yesNoText)
        smoked.contentDescription =
            if (item.didSmoke == true) {
                smoked.getString(2131952044)
            } else {
                smoked.getString(2131952027)
            }

        val cravings = findViewById<MaterialTextView>(R.id.diary_item_cravings)
        // One converted count feeds both the visible text and the zero, one or many description,
        // so they always agree.
        val cravingsCount = item.cravings.toSafeInt()
        cravings.text =
            String.format(cravings.getString(2131952025), cravingsCount)
        // Zero and one get fixed strings; any other value, negative included, uses the formatted
        // string with the count.
        cravings.contentDescription = when (cravingsCount) {
            0 -> cravings.getString(2131952040)
            1 -> cravings.getString(2131952042)
            else -> cravings.getString(2131952038, cravingsCount)
        }

        val severity = findViewById<MaterialTextView>(R.id.diary_item_severity)
        severity.text = String.format(getString(2131952043), item.severity.toInt())

        setOnClickListener {
            // The tapped view is given the same transition name that is passed in the extras, so
            // the shared-element transition can match it on the destination.
            it.transitionName = getString(2131953273)

            val transitions = FragmentNavigatorExtras(
                it to getString(2131953273)
            )
            val action =
                DiaryDashboardFragmentDirections.editDiaryFragment()
                    .setDiary(item)

            findNavController().navigate(action, transitions)
        }

        val calendarView = findViewById<CalendarDateView>(R.id.diary_item_date)
        // Reads the date view's current description, so this must stay after the date is assigned
        // above.
        findViewById<ImageView>(R.id.diary_item_delete).also { deleteView ->
            deleteView.contentDescription(
                2131952030,
                calendarView.contentDescription.toString()
            )
        }
        findViewById<ImageView>(R.id.diary_item_delete).setOnClickListener {
            removeCallback(item)
        }

        // Built last so it includes the descriptions set above; a quantity of 1 selects the
        // singular form of the plural.
        this@DiaryItemHolder.view.contentDescription =
            """
                ${context.resources.getQuantityString(R.plurals.diary_entries, 1)}.
                ${findViewById<CalendarDateView>(R.id.diary_item_date).contentDescription}.
                ${findViewById<MaterialTextView>(R.id.diary_item_smoked).contentDescription}.
                ${findViewById<MaterialTextView>(R.id.diary_item_cravings).contentDescription}.
            """.trimIndent()
    }
}
