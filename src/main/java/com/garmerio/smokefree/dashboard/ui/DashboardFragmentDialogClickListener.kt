/*
 * Routes a dialog button press to one of two dashboard handlers. The id chosen at construction
 * selects the handler, and the dialog and the button index are passed through to it unchanged.
 */
package com.garmerio.smokefree.dashboard.ui

import android.content.DialogInterface

public class DashboardFragmentDialogClickListener(fragment: DashboardFragment, id: Int) : DialogInterface.OnClickListener {
  private val id: Int

  private val fragment: DashboardFragment

  init {
    this.id = id
    this.fragment = fragment
  }

  fun displayCoursePromptClick(dialog: DialogInterface, i: Int) {
    DashboardFragment.`access$displayCoursePrompt$lambda$39`(fragment, dialog, i)
  }

  fun displayLottieCoinClick(dialog: DialogInterface, i: Int) {
    DashboardFragment.`access$displayLottieCoin$lambda$50`(fragment, dialog, i)
  }

  override fun onClick(dialog: DialogInterface, i: Int): Unit {
    // Only id 0 reaches the course prompt handler, and any other value, such as 1 or 5, goes to
    // the coin handler.
    when (id) {
      0 -> displayCoursePromptClick(dialog, i)
      else -> displayLottieCoinClick(dialog, i)
    }
  }
}
