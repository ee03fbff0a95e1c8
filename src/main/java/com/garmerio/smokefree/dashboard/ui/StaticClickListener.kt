/*
 * Dispatches clicks to handlers that need only the clicked view. These handlers live on the
 * dashboard, the cravings view holders and the network error screen.
 */
package com.garmerio.smokefree.dashboard.ui

import android.view.View

import com.garmerio.smokefree.ui.main.childs.cravings.items.CravingsDashboardAnalyseViewHolder
import com.garmerio.smokefree.ui.main.childs.cravings.items.CravingsNrtViewHolder
import com.garmerio.smokefree.ui.main.childs.setup.NetworkErrorFragment

/**
 * No fragment or other state is held, only the id, so one instance can serve any view.
 */
public class StaticClickListener(id: Int) : View.OnClickListener {
  private val id: Int

  init {
    this.id = id
  }

  fun bindBehaviourQuitDate(it: View) {
    DashboardFragment.`bindBehaviourQuitDateViewModel$lambda$33`(it)
  }

  fun bindBehaviourForecast(it: View) {
    DashboardFragment.`bindBehaviourForecastViewModel$lambda$35`(it)
  }

  fun analyseFirstClick(v: View) {
    CravingsDashboardAnalyseViewHolder.`bind$lambda$7`(v)
  }

  fun analyseSecondClick(v: View) {
    CravingsDashboardAnalyseViewHolder.`bind$lambda$8`(v)
  }

  fun nrtClick(v: View) {
    CravingsNrtViewHolder.`bind$lambda$1$lambda$0`(v)
  }

  fun networkErrorClick(it: View) {
    NetworkErrorFragment.`onViewCreated$lambda$2`(it)
  }

  override fun onClick(view: View) {
    // Ids 0 to 4 are explicit, and every other id runs the network error handler.
    when (id) {
      0 -> bindBehaviourQuitDate(view)
      1 -> bindBehaviourForecast(view)
      2 -> analyseFirstClick(view)
      3 -> analyseSecondClick(view)
      4 -> nrtClick(view)
      else -> networkErrorClick(view)
    }
  }
}
