/*
 * Wraps one of four dashboard actions in a no-argument function object so that it can be passed
 * where a () -> Unit is expected. The id given at construction decides which action invoke runs.
 */
package com.garmerio.smokefree.dashboard.ui

public class DashboardFragmentCallbacks(fragment: DashboardFragment, id: Int) : () -> Unit {
  private val id: Int

  private val fragment: DashboardFragment

  init {
    this.id = id
    this.fragment = fragment
  }

  fun displayCoursePrompt() {
    DashboardFragment.`access$displayCoursePrompt$lambda$40`(fragment)
  }

  fun displayLottieCoin() {
    DashboardFragment.`access$displayLottieCoin$lambda$51`(fragment)
  }

  fun stopLoading() {
    fragment.stopLoading()
  }

  fun openEventChatroom() {
    DashboardFragmentOpenEventChatroom.`access$invokeSuspend$lambda$0`(fragment)
  }

  override fun invoke() {
    // Ids 0, 1 and 2 each pick a fixed action, and any other id falls through to
    // displayLottieCoin. For example, id 7 or -1 shows the coin exactly as id 3 would.
    when (id) {
      0 -> displayCoursePrompt()
      1 -> stopLoading()
      2 -> openEventChatroom()
      else -> displayLottieCoin()
    }
  }
}
