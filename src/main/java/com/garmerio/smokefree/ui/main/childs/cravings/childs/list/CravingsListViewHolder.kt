/*
 * Renders one craving record into a list card with a severity badge, the date, whether the user
 * smoked or resisted, the location, trigger chips and an optional note. Each bind resets the card
 * to collapsed. When the list is expandable, tapping the card toggles the collapsed and expanded
 * states and redraws only the chips and the note; otherwise the tap asks the callback to open the
 * full list. The overflow button opens a popup menu that forwards edit and remove to the same
 * callback.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.list

import android.content.Context
import android.view.View
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.constants.ConstantsCraving
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity
import com.garmerio.smokefree.databinding.FragmentMainCravingsListItemBinding
import com.garmerio.smokefree.tools.extensions.changeVisibility
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.getString
import com.garmerio.smokefree.tools.utils.CravingsUtils

class CravingsListViewHolder(
  private val binding: FragmentMainCravingsListItemBinding
) : RecyclerView.ViewHolder(binding.rootView) {

  /**
   * Expand state lives only in this holder and is read by updateTriggers and updateNote, so it
   * must be set before they run.
   */
  private var _state = ItemState.COLLAPSED

  fun bind(item: CravingEntity, callback: CravingsListInterface, expandable: Boolean) {
    // Holders are reused for other items, so without this reset a recycled card could show a new
    // item already expanded.
    _state = ItemState.COLLAPSED
    initSeverity(item)
    initTexts(item)
    updateTriggers(item)
    updateNote(item)
    initClicks(item, expandable, callback)
    // Non-expandable cards are drawn flat, with zero elevation.
    if (!expandable) {
      (itemView as MaterialCardView).setElevation(0f)
    }
  }

  private fun initClicks(
    item: CravingEntity,
    expandable: Boolean,
    callback: CravingsListInterface
  ) {
    binding.cravingItemMore.setOnClickListener { showMenu(it, item, callback) }
    binding.cravingItemMore.changeVisibility(expandable)
    itemView.setOnClickListener {
      if (expandable) {
        // Only the chips and note depend on the state, so only they are redrawn here; the
        // severity, texts and clicks stay as bound.
        _state = if (_state == ItemState.EXPANDED) ItemState.COLLAPSED else ItemState.EXPANDED
        updateTriggers(item)
        updateNote(item)
      } else {
        callback.navigateToFullList()
      }
    }
  }

  private fun initTexts(item: CravingEntity) {
    val context = itemView.context

    binding.cravingItemDate.text = item.date.toDateTime().toString(DATE_FORMAT)

    // An address counts only when it is non-null and not the empty string; otherwise the
    // unknown-location text is shown.
    val hasAddress = item.address != null && !item.address.equals("", true)

    // didSmoke is nullable, so both null and false take the resisted branch.
    if (item.didSmoke == true) {
      binding.cravingItemSmoked.text = itemView.getString(R.string.craving_smoked)
      binding.cravingItemSmoked.setTextColor(
        context.resources.getColor(R.color.red, context.resources.newTheme())
      )

      binding.cravingItemSmoked.setCompoundDrawablesWithIntrinsicBounds(
        R.drawable.ic_smoked_icon, 0, 0, 0
      )
    } else {
      binding.cravingItemSmoked.text = itemView.getString(R.string.craving_resisted)
      binding.cravingItemSmoked.setTextColor(
        context.resources.getColor(R.color.brand_primary_mid, context.resources.newTheme())
      )

      binding.cravingItemSmoked.setCompoundDrawablesWithIntrinsicBounds(
        R.drawable.ic_resisted_tick, 0, 0, 0
      )
    }

    binding.cravingItemLocation.text =
      if (hasAddress) item.address else itemView.getString(R.string.unknown_location)
  }

  private fun updateTriggers(
    item: CravingEntity
  ) {
    val context = itemView.context
    // Clearing first is required because this runs on every bind and every toggle; without it,
    // chips would pile up on each call.
    binding.cravingItemTriggers.removeAllViews()
    // This check uses the raw index lists, so the group is hidden only when all three are empty.
    if (item.environments.isEmpty() &&
        item.feelings.isEmpty() &&
        item.occupations.isEmpty()) {
      binding.cravingItemTriggers.visibility = View.GONE
      return
    }
    var hiddenCount = 0
    // Example with five matched triggers: collapsed adds the first two chips and counts three
    // hidden, then adds one summary chip for the three; expanded adds all five and no summary.
    getTriggersToDisplay(item).forEachIndexed { index, trigger ->
      if (index < COLLAPSED_CHIP_COUNT.toInt() || _state == ItemState.EXPANDED) {
        binding.cravingItemTriggers
          .addView(
            buildChip(context, trigger)
          )
      } else {
        hiddenCount++
      }
    }
    if (hiddenCount > 0) {
      binding.cravingItemTriggers
        .addView(
          buildChip(
            context,
            context.getString(R.string.craving_item_triggers_collapsed_hidden, hiddenCount)
          )
        )
    }
    binding.cravingItemTriggers.visibility = View.VISIBLE
  }

  private fun updateNote(item: CravingEntity) {
    if (item.notes.isNullOrBlank()) {
      binding.cravingItemNote.visibility = View.GONE
      return
    }
    binding.cravingItemNote.text = item.notes
    // Collapsed notes are cut to COLLAPSED_NOTE_LINES lines; expanded notes have no line limit.
    binding.cravingItemNote.maxLines =
      if (_state == ItemState.COLLAPSED) COLLAPSED_NOTE_LINES else Int.MAX_VALUE
    binding.cravingItemNote.visibility = View.VISIBLE
  }

  /**
   * Tags are gathered as feelings, then occupations, then environments. An item's stored numbers
   * are matched against each tag's position in its list, so chips follow the resource order, not
   * the stored order.
   */
  private fun getTriggersToDisplay(item: CravingEntity): List<String> =
    ArrayList<String>().apply {
      CravingsUtils.getTagResources(
        itemView.context,
        ConstantsCraving.FEELING.asList(),
        0
      )
        .forEachIndexed { index, tag ->
          if (item.feelings.contains(index)) add(tag)
        }

      CravingsUtils.getTagResources(
        itemView.context,
        ConstantsCraving.DOING.asList(),
        1
      )
        .forEachIndexed { index, tag ->
          if (item.occupations.contains(index)) add(tag)
        }

      CravingsUtils.getTagResources(
        itemView.context,
        ConstantsCraving.WITH.asList(),
        2
      )
        .forEachIndexed { index, tag ->
          if (item.environments.contains(index)) add(tag)
        }
    }

  private fun buildChip(
    context: Context,
    text: String
  ) = Chip(context).apply {
    this.text = text
    setChipBackgroundColorResource(R.color.background_light)
    setTextColor(resources.getColor(R.color.primary_text_dark, resources.newTheme()))
    // Disabled chips serve only as labels and do not react to taps.
    isEnabled = false
  }

  private fun initSeverity(item: CravingEntity) {
    val context = itemView.context
    // Severity indexes the colour array; any failure, such as a severity past the array's end,
    // falls back to the last colour.
    val color = try {
      context.resources.getIntArray(R.array.cravingsColor)[item.severity.toInt()]
    } catch (e: Exception) {
      context.resources.getIntArray(R.array.cravingsColor).last()
    }

    binding.cravingItemSeverityValue.text = item.severity.toInt().toString()

    val severityColor = context.resources.getColor(
      textColourFor(item.severity.toInt()),
      context.resources.newTheme()
    )

    binding.cravingItemSeverityValue.setTextColor(severityColor)
    binding.cravingItemSeverityTitle.setTextColor(severityColor)

    val severityIndicatorColor =
      context.getDrawable(R.drawable.background_craving_list_item_severity)?.apply {
        setTint(color)
      }

    binding.cravingItemSeverity.background = severityIndicatorColor
  }

  /**
   * Severity 4 gets the lightest text and severity 5 the darkest; the switch happens at 5.
   */
  private fun textColourFor(severity: Int): Int =
    if (severity < 5) R.color.brand_greyscale_lightest
    else R.color.brand_greyscale_darkest

  private fun showMenu(
    view: View,
    entity: CravingEntity,
    callback: CravingsListInterface
  ) {
    // ensure you use same context while inflating menu xml and creating `PopupMenu`
    val context: Context = view.context

    val menu = PopupMenu(context, view)
    val inflater = SupportMenuInflater(context)
    inflater.inflate(R.menu.cravings_list_item_menu, menu.menu)

    // The handlers depend on item order in the menu resource: position 0 is edit and position 1 is
    // remove.
    menu.menu.getItem(0).setOnMenuItemClickListener {
      callback.editItem(entity, itemView)
      return@setOnMenuItemClickListener true
    }

    menu.menu.getItem(1).setOnMenuItemClickListener {
      // adapterPosition is read when the item is clicked, not at bind time, so it reflects the
      // holder's current place in the list.
      callback.removeItem(entity, adapterPosition)
      return@setOnMenuItemClickListener true
    }

    menu.show()
  }

  /**
   * Every method has an empty default body, so implementers override only the actions they need.
   */
  interface CravingsListInterface {
    fun navigateToFullList() {}
    fun removeItem(item: CravingEntity, index: Int) {}
    fun editItem(item: CravingEntity, view: View) {}
  }

  enum class ItemState {
    COLLAPSED,
    EXPANDED
  }

  private companion object {
    const val COLLAPSED_CHIP_COUNT = 2
    const val COLLAPSED_NOTE_LINES = 2
    /**
     * This pattern gives 24-hour time, then the abbreviated month, the day and the four-digit
     * year.
     */
    const val DATE_FORMAT = "HH:mm MMM dd, yyyy"
  }
}
