/*
 * Adapts five dashboard view handlers to one View.OnClickListener type. The constructor fixes a
 * fragment and an id, and onClick passes the clicked view to the handler that the id selects. The
 * same class can therefore be attached to several views with different ids.
 */
package com.garmerio.smokefree.dashboard.ui

import android.view.View

public class DashboardFragmentClickListener(fragment: DashboardFragment, id: Int) : View.OnClickListener {
  private val id: Int

  private val fragment: DashboardFragment

  init {
    this.id = id
    this.fragment = fragment
  }

  fun bindData(view: View) {
    DashboardFragment.`access$bindData`(fragment, view)
  }

  fun setUpViews(view: View) {
    DashboardFragment.`access$setUpViews`(fragment, view)
  }

  fun bindEvents(view: View) {
    DashboardFragment.`access$bindEvents`(fragment, view)
  }

  fun bindJoinableEventViewModel(view: View) {
    DashboardFragment.`access$bindJoinableEventViewModel`(fragment, view)
  }

  fun setUpViewsClick(view: View) {
    DashboardFragment.`access$setUpViews$lambda$46`(fragment, view)
  }

  override fun onClick(view: View) {
    // Ids 0 to 3 map one-to-one to handlers, and every other id reaches setUpViewsClick. For
    // example, an id of 9 behaves like id 4.
    when (id) {
      0 -> bindData(view)
      1 -> setUpViews(view)
      2 -> bindEvents(view)
      3 -> bindJoinableEventViewModel(view)
      else -> setUpViewsClick(view)
    }
  }
}
