/*
 * Shows the coach menu as a bottom sheet. onCreateView inflates the layout and keeps its binding.
 * onViewCreated then announces the opening for accessibility and attaches an adapter, which is
 * created on first use. The adapter reports taps back to this fragment, which forwards the chosen
 * script type to the optional callback and closes the sheet.
 */
package com.garmerio.smokefree.coach.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.R
import com.garmerio.smokefree.coach.model.MenuScriptType
import com.garmerio.smokefree.coach.ui.model.CoachMenuItem
import com.garmerio.smokefree.databinding.FragmentCoachMenuBinding
import com.garmerio.smokefree.tools.accessibility.AccessibilityHelper
import com.garmerio.smokefree.tools.accessibility.AccessibilityHelperProvider

import org.koin.android.ext.android.inject

class CoachMenuFragment(
  private val _menuItemCallback: ((MenuScriptType) -> Unit)? = null
) : BottomSheetDialogFragment(), CoachMenuAdapter.OnItemSelected {

  /**
   * Assigned in onCreateView, so it must not be read before that runs, for example in
   * onViewCreated of an earlier lifecycle step.
   */
  private lateinit var binding: FragmentCoachMenuBinding

  private val accessibilityHelperProvider: AccessibilityHelperProvider by inject()
  /**
   * Obtained through the injected provider's delegate instead of being injected directly.
   */
  private val accessibilityHelper: AccessibilityHelper by accessibilityHelperProvider
  private val flavourProvider: FlavourProvider by inject()

  private val menuAdapter: CoachMenuAdapter by lazy {
    // Resolves the flavour provider before the adapter is built
    flavourProvider
    // Passing false means the debug entry is never listed in this sheet.
    CoachMenuAdapter(this@CoachMenuFragment, false)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_coach_menu, container, false).also {
      binding = FragmentCoachMenuBinding.bind(it)
    }
  }

  override fun onMenuItemSelected(item: CoachMenuItem) {
    // The caller gets the script type before the sheet is dismissed. A sheet the fragment manager
    // recreates (turned screen, restored process) has no caller, so it is only dismissed.
    _menuItemCallback?.invoke(item.type)
    dismiss()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Sets an empty pane title on the sheet's root view, and the announcement on the next line is
    // read when the menu opens.
    ViewCompat.setAccessibilityPaneTitle(view, "")
    accessibilityHelper.readAnnouncement(R.string.coach_accessibility_menu_open)

    // Reading menuAdapter here is what creates the adapter, along with its item list.
    binding.coachMenuRecycler.adapter = menuAdapter
  }
}
