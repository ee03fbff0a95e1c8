/*
 * Shows a titled survey question whose options sit in a RecyclerView and can be picked singly or
 * several at once, set up from XML attributes. The outer view inflates its layout, reads the
 * styled attributes, builds the option list, and passes the list and mode to the adapter. The
 * adapter owns the checked flags and the selected index. The outer properties read and write
 * through it, so selectedIndex and value follow taps as they happen. Each tap goes through select,
 * which changes the flags and then rebinds the whole list, and each holder shows an item's flag as
 * the visibility of its mark.
 */
package com.garmerio.smokefree.survey.ui

import android.content.Context
import android.graphics.Color
import android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.CustomViewSurveySpinnerBinding
import com.garmerio.smokefree.databinding.CustomViewSurveySpinnerItemBinding

class SurveySpinner(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

  /**
   * The cast runs on every read, so it only works once init has put the adapter on the recycler.
   */
  private val adapter
    get() = binding.surveySpinnerRecycler.adapter as SurveySpinnerAdapter
  private lateinit var binding: CustomViewSurveySpinnerBinding
  private var multiSelection = false
  var required = false
    set(value) {
      if (value) {
        val asterisk = SpannableString("\u00A0*")
        // The span covers only the last character, so only the asterisk turns red.
        asterisk.setSpan(ForegroundColorSpan(Color.RED), asterisk.length - 1,
          asterisk.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.surveySpinnerTitle.append(asterisk)
      }
      field = value
    }

  init {
    // The layout is inflated without attaching and then added, so that bind receives the inflated
    // root view.
    val view = LayoutInflater.from(getContext()).inflate(R.layout.custom_view_survey_spinner, this, false)
    addView(view)
    binding = CustomViewSurveySpinnerBinding.bind(view)
    val values = context.obtainStyledAttributes(attributeSet, R.styleable.SurveySpinner)
    binding.surveySpinnerTitle.text = values.getString(R.styleable.SurveySpinner_titleSurvey) ?: ""
    // This runs after the title text is set, so the asterisk follows the title.
    required = values.getBoolean(R.styleable.SurveySpinner_requiredSurvey, false)
    val defaultType = values.getInt(R.styleable.SurveySpinner_defaultType, DEFAULT)
    multiSelection = values.getBoolean(R.styleable.SurveySpinner_multiSelection, false)
    val spinnerItems: ArrayList<SurveySpinnerItem> =
      if (defaultType == DEFAULT) {
        arrayListOf(
          SurveySpinnerItem(context.getString(R.string.survey_option_0)),
          SurveySpinnerItem(context.getString(R.string.survey_option_1)),
          SurveySpinnerItem(context.getString(R.string.survey_option_2))
        )
      } else {
        arrayListOf()
      }
    binding.surveySpinnerRecycler.adapter =
      SurveySpinnerAdapter(context, spinnerItems, multiSelection)
    // The TypedArray is recycled only after every attribute has been read.
    values.recycle()
  }

  var selectedIndex: Int?
    get() = adapter.selectedIndex
    set(value) {
      // Assigning null is ignored, so it never clears an existing selection.
      if (value != null)
        adapter.select(value)
    }

  var title: String
    get() = binding.surveySpinnerTitle.text.toString()
    set(value) {
      binding.surveySpinnerTitle.text = value
    }

  val value: String
    get() {
      // In multi-selection mode this gives only the title of the selectedIndex item, not the
      // titles of all checked items.
      return if (selectedIndex != null)
        adapter.items[selectedIndex!!].title
      else ""
    }

  fun hideExtraInfo() {
    binding.surveySpinnerTitle.setCompoundDrawables(null, null, null, null)
  }

  class SurveySpinnerAdapter(
    val context: Context,
    val items: ArrayList<SurveySpinnerItem>,
    val multiSelection: Boolean
  ) : RecyclerView.Adapter<SurveySpinnerViewHolder>() {
    private var layoutInflater = LayoutInflater.from(context)
    var selectedIndex: Int? = null
    private var onSelectionListener: ((Int) -> Unit)? = null

    override fun onBindViewHolder(holder: SurveySpinnerViewHolder, position: Int) {
      holder.bind(items[position])
      // The click handler captures the position it was bound at.
      holder.itemView.setOnClickListener { select(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveySpinnerViewHolder {
      val view =
        LayoutInflater.from(parent.context).inflate(R.layout.custom_view_survey_spinner_item, parent, false)
      return SurveySpinnerViewHolder(CustomViewSurveySpinnerItemBinding.bind(view))
    }

    override fun getItemCount() = items.size

    fun select(index: Int) {
      // In single-selection mode the previous item is unchecked before the new one is checked, so
      // tapping the same item again leaves it checked.
      selectedIndex?.let {
        if (!multiSelection) {
          items[it].checked = false
        }
      }
      // In multi-selection mode, tapping a checked item unchecks it, moves selectedIndex off it
      // when it was the selected one and does not notify the listener.
      if (multiSelection && items[index].checked) {
        items[index].checked = false
        if (selectedIndex == index)
          selectedIndex = items.indexOfFirst { it.checked }.takeIf { it >= 0 }
      } else {
        selectedIndex = index
        items[index].checked = true
        onSelectionListener?.invoke(index)
      }
      // In multi-selection lists the item at index 7 excludes all other items
      if (multiSelection && index != 7) {
        items[7].checked = false
        if (index == 0) {
          val alertDialog = MaterialAlertDialogBuilder(context)
          alertDialog.setMessage(R.string.survey_skip_message)
          alertDialog.setPositiveButton(R.string.answer_yes) { dialog, _ ->
              dialog.dismiss()
          }
          alertDialog.setNegativeButton(R.string.answer_no) { dialog, _ ->
              dialog.dismiss()
          }
          alertDialog.show()
        }
      }
      if (multiSelection && index == 7) {
        // Only the selectedIndex item stays checked. For example, with items 2 and 7 checked and
        // selectedIndex 7, tapping 7 moves selectedIndex to 2, so only 2 stays checked.
        items.forEachIndexed { idx, item -> item.checked = (selectedIndex != null && idx == selectedIndex) }
      }
      // The whole list is rebound because one tap can change several items' flags.
      notifyDataSetChanged()
    }
  }

  class SurveySpinnerViewHolder(private val spinnerItemBinding: CustomViewSurveySpinnerItemBinding) :
    RecyclerView.ViewHolder(spinnerItemBinding.rootView) {
    fun bind(item: SurveySpinnerItem) {
      spinnerItemBinding.surveySpinnerItemTitle.text = item.title
      // INVISIBLE keeps the mark's space, so the titles do not shift when the selection changes.
      spinnerItemBinding.surveySpinnerItemSelected.visibility = if (item.checked) View.VISIBLE else View.INVISIBLE
    }
  }

  /**
   * The checked flag is mutable state, written by the adapter and read by the holder at bind time.
   */
  class SurveySpinnerItem(
    var title: String,
    var checked: Boolean = false
  )

  companion object {
    const val DEFAULT = 0
  }
}
