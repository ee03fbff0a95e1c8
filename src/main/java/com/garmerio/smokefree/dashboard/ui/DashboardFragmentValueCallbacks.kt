/*
 * Adapts eleven single-argument dashboard handlers to one (Any) -> Unit type. The id fixed at
 * construction picks the handler, and invoke casts the untyped argument to the type that handler
 * expects. Callers must therefore pair each id with a value of the matching type.
 */
package com.garmerio.smokefree.dashboard.ui

import android.view.View

import com.garmerio.smokefree.auth.ui.model.SignUpError
import com.garmerio.smokefree.clinics.ui.model.ClinicData
import com.garmerio.smokefree.joinable.model.UserEventStatus
import com.garmerio.smokefree.vape.model.VapeOfferItem

public class DashboardFragmentValueCallbacks(fragment: DashboardFragment, id: Int) : (Any) -> Unit {
  private val id: Int

  private val fragment: DashboardFragment

  init {
    this.id = id
    this.fragment = fragment
  }

  fun displayCoursePrompt(it: String) {
    DashboardFragment.`access$displayCoursePrompt$lambda$41`(fragment, it)
  }

  fun onViewCreated(it: String) {
    DashboardFragmentOnViewCreated.`access$onViewCreated$lambda$27$lambda$23`(fragment, it)
  }

  fun setupEvents(userEventStatus: UserEventStatus) {
    DashboardFragmentSetupEvents.`access$setupEvents$lambda$13`(fragment, userEventStatus)
  }

  fun startCommunityFlow(s: String) {
    DashboardFragmentStartCommunityFlow.`access$startCommunityFlow$lambda$72`(fragment, s)
  }

  fun upgradeOfferSuccess(view: View) {
    DashboardFragmentUpgradeOfferSuccess.`access$invokeSuspend$lambda$0`(fragment, view)
  }

  fun setUpViewsWithInt(it: Int) {
    DashboardFragment.`access$setUpViews$lambda$42`(fragment, it)
  }

  fun showErrorWhileUpdatingPreferenceMessage(it: SignUpError) {
    DashboardFragment.`access$showErrorWhileUpdatingPreferenceMessage`(fragment, it)
  }

  fun bindJoinableEventViewModel(it: VapeOfferItem) {
    DashboardFragment.`access$bindJoinableEventViewModel$lambda$17`(fragment, it)
  }

  fun setUpViewsWithString(it: String) {
    DashboardFragment.`access$setUpViews$lambda$45`(fragment, it)
  }

  fun bindUserEventViewModel(it: SignUpError) {
    DashboardFragment.`access$bindUserEventViewModel$lambda$4`(fragment, it)
  }

  fun onSupportItemClicked(it: ClinicData) {
    DashboardFragment.`access$onSupportItemClicked`(fragment, it)
  }

  /**
   * A mismatch between the id and the argument type throws ClassCastException. For example, id 2
   * with a String fails at the cast to UserEventStatus.
   */
  override fun invoke(p1: Any) {
    when (id) {
      // Ids 0, 1, 3 and 8 all take a String but reach different handlers.
      0 -> displayCoursePrompt(p1 as String)
      1 -> onViewCreated(p1 as String)
      2 -> setupEvents(p1 as UserEventStatus)
      3 -> startCommunityFlow(p1 as String)
      4 -> upgradeOfferSuccess(p1 as View)
      // The Any argument is unboxed to Int here, so a boxed Integer is required.
      5 -> setUpViewsWithInt(p1 as Int)
      // Ids 6 and 9 both take a SignUpError but run different handlers.
      6 -> showErrorWhileUpdatingPreferenceMessage(p1 as SignUpError)
      7 -> bindJoinableEventViewModel(p1 as VapeOfferItem)
      8 -> setUpViewsWithString(p1 as String)
      9 -> bindUserEventViewModel(p1 as SignUpError)
      else -> onSupportItemClicked(p1 as ClinicData)
    }
  }
}
