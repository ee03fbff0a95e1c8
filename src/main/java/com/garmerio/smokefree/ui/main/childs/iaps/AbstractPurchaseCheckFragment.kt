/*
 * Base for purchase-check screens that show an empty layout and move on once the shared account
 * data reports. Subclasses supply the destination through promoNavigation, and this base navigates
 * there on each account update.
 */
package com.garmerio.smokefree.ui.main.childs.iaps

import android.os.Bundle
import android.view.View

import androidx.navigation.NavDirections

import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.view.model.MainViewModel

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class AbstractPurchaseCheckFragment : MainFragment(R.layout.view_empty) {
  /**
   * Obtained with sharedViewModel, so it is the same model instance the host activity's other
   * fragments use, and account updates come from there.
   */
  val mainViewModel: MainViewModel by sharedViewModel()
  val featureAccessManager: FeatureAccessManager by inject()

  abstract val promoNavigation: NavDirections

  abstract fun location(): String

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initObservers()
  }

  private fun initObservers() {
    // Every account update sends the user on to the promo screen.
    mainViewModel.observeAccount().observe(viewLifecycleOwner, {
      navigateTo(promoNavigation)
    })
  }
}
