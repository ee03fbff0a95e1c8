/*
 * Assembles the dashboard's view binding from a fragment's existing view by looking up each
 * required child by ID through Cache.Companion.findChildViewById, treating a null result as
 * missing. The two included FAB option groups are searched inside their own roots and wrapped in
 * sub-bindings. These are then combined with the RecyclerView, progress bar and menu background
 * into a FragmentMainDashboardBinding. Lookups follow a fixed order, and a missing view ends in a
 * NullPointerException carrying that view's resource name.
 */
package com.garmerio.smokefree.dashboard.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.canhub.cropper.databinding.CropImageActivityBinding
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.CustomViewNrtItemBinding
import com.garmerio.smokefree.databinding.FragmentMainDashboardBinding
import kotlin.jvm.internal.Lambda
import okhttp3.Cache

class `DashboardFragment$special$$inlined$viewBindingFragment$default$1` : Lambda<ViewBinding>(1), (Fragment) -> ViewBinding {
  // Binds the dashboard layout by hand, failing on the first required view that is missing.
  override operator fun invoke(fragment: Fragment): ViewBinding {
      // requireView throws IllegalStateException if the fragment has no view yet, so this must run
      // only after the view exists.
      val view = fragment.requireView()
      // id holds the top-level ID being looked up and is reassigned before each lookup, so the
      // final throw reports the first one that came back null.
      var id = R.id.dashboard_container
      val container = Cache.Companion.findChildViewById(R.id.dashboard_container, view) as RecyclerView?
      if (container != null) {
          id = R.id.dashboard_progress_bar
          val progressBar = Cache.Companion.findChildViewById(R.id.dashboard_progress_bar, view) as ProgressBar?
          if (progressBar != null) {
              id = R.id.fab_menu_background
              val menuBackground: View? = Cache.Companion.findChildViewById(R.id.fab_menu_background, view)
              if (menuBackground != null) {
                  id = R.id.layoutFabAdvisorOptions
                  val advisorView: View? = Cache.Companion.findChildViewById(R.id.layoutFabAdvisorOptions, view)
                  if (advisorView != null) {
                      // The FAB groups are searched inside their own included roots with separate
                      // tracking variables, so a missing child is reported through its group.
                      var advisorId = R.id.fab_expert
                      val fabExpert = Cache.Companion.findChildViewById(R.id.fab_expert, advisorView) as FloatingActionButton?
                      if (fabExpert != null) {
                          advisorId = R.id.fab_expert_options
                          val expertOptions = Cache.Companion.findChildViewById(R.id.fab_expert_options, advisorView) as LinearLayout?
                          if (expertOptions != null) {
                              // The included layouts' roots must be ConstraintLayouts.
                              advisorView as ConstraintLayout
                              // The advisor group's two views are wrapped in their own binding
                              // object before the basic group is searched.
                              val advisorBinding = CropImageActivityBinding(fabExpert, expertOptions)
                              id = R.id.layoutFabBasicOptions
                              // Unlike the other lookups, a missing basic group throws at once
                              // rather than falling through to the end.
                              val basicView: View = Cache.Companion.findChildViewById(R.id.layoutFabBasicOptions, view)
                                  ?: throw missingView(view, id)
                              var basicId = R.id.fab_add_craving
                              val fabAddCraving = Cache.Companion.findChildViewById(R.id.fab_add_craving, basicView) as ExtendedFloatingActionButton?
                              if (fabAddCraving != null) {
                                  basicId = R.id.fab_add_diary
                                  val fabAddDiary = Cache.Companion.findChildViewById(R.id.fab_add_diary, basicView) as ExtendedFloatingActionButton?
                                  if (fabAddDiary != null) {
                                      basicId = R.id.fab_basic
                                      val fabBasic = Cache.Companion.findChildViewById(R.id.fab_basic, basicView) as FloatingActionButton?
                                      if (fabBasic != null) {
                                          basicId = R.id.fab_basic_options
                                          val basicOptions = Cache.Companion.findChildViewById(R.id.fab_basic_options, basicView) as LinearLayout?
                                          if (basicOptions != null) {
                                              basicView as ConstraintLayout
                                              val basicBinding = CustomViewNrtItemBinding(fabAddCraving, fabAddDiary, fabBasic, basicOptions)
                                              // The whole fragment view must also be a
                                              // ConstraintLayout, or this cast throws
                                              // ClassCastException even after every lookup
                                              // succeeded.
                                              view as ConstraintLayout
                                              return FragmentMainDashboardBinding(container, progressBar, menuBackground,
                                                  advisorBinding, basicBinding)
                                          }
                                      }
                                  }
                              }
                              // Reached when any basic child is null; basicId names it, e.g. a
                              // missing fab_basic leaves basicId at R.id.fab_basic.
                              throw missingView(basicView, basicId)
                          }
                      }
                      throw missingView(advisorView, advisorId)
                  }
              }
          }
      }
      // Reached when a top-level lookup fails; if fab_menu_background is missing, id was last set
      // to R.id.fab_menu_background.
      throw missingView(view, id)
  }

  /**
   * Builds but does not throw the exception; getResourceName itself throws
   * Resources.NotFoundException for an ID the resources do not know.
   */
  private fun missingView(root: View, id: Int) =
      NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
