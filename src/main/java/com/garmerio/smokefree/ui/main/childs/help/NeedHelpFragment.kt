/*
 * Shows a screen of regional help links and routes taps on it: each regional button passes its
 * region's link string to the contact screen, and the continue button goes to the have-smoked
 * screen. onCreateView inflates the binding and stores it in a field, and onViewCreated then wires
 * the click listeners, so the field must be set before listeners are attached.
 */
package com.garmerio.smokefree.ui.main.childs.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentMainHelpNhsBinding
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.utils.LocaleUtils
import com.garmerio.smokefree.ui.main.MainFragment

class NeedHelpFragment : MainFragment(R.layout.fragment_main_help_nhs) {

  private lateinit var binding: FragmentMainHelpNhsBinding

  /**
   * Matches the clicked view by reference against each bound button, and a view that matches none
   * of them does nothing. Each regional branch reads its link from string resources at click time
   * and passes it to the same contact-screen direction.
   */
  private fun openNext(view: View) {
    when {
      view == binding.needHelpEngland -> {
        val link = resources.getString(R.string.nhs_link_england)
        navigateTo(NeedHelpFragmentDirections.needHelpContactFragment(link))
      }
      view == binding.needHelpScotland -> {
        val link = resources.getString(R.string.nhs_link_scotland)
        navigateTo(NeedHelpFragmentDirections.needHelpContactFragment(link))
      }
      view == binding.needHelpWales -> {
        val link = resources.getString(R.string.nhs_link_wales)
        navigateTo(NeedHelpFragmentDirections.needHelpContactFragment(link))
      }
      view == binding.needHelpIreland -> {
        val link = resources.getString(R.string.nhs_link_ireland)
        navigateTo(NeedHelpFragmentDirections.needHelpContactFragment(link))
      }
      view == binding.needHelpContinue -> navigateTo(NeedHelpFragmentDirections.haveSmokedFragment())
    }
  }

  override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val binding = FragmentMainHelpNhsBinding.inflate(layoutInflater, container, false)
    // Stored in the field because onViewCreated and openNext read it later, and openNext compares
    // clicks against these same view instances.
    this.binding = binding
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The regional help lines are only offered to UK users; everyone else skips ahead.
    if (LocaleUtils.isFromUk()) {
      binding.needHelpEngland.setOnClickListener(::openNext)
      binding.needHelpIreland.setOnClickListener(::openNext)
      binding.needHelpScotland.setOnClickListener(::openNext)
      binding.needHelpWales.setOnClickListener(::openNext)
      binding.needHelpContinue.setOnClickListener(::openNext)
    } else {
      navigateTo(NeedHelpFragmentDirections.haveSmokedFragment())
    }
  }
}
