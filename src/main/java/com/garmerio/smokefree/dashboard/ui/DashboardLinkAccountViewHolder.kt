/*
 * Sets up the link-account dashboard card. It gives both buttons accessibility descriptions, sends
 * an explore tap to the sign-in options and hides the card when it is closed.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.recyclerview.widget.RecyclerView

import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.ViewDashboardLinkAccountBinding
import com.garmerio.smokefree.tools.accessibility.contentDescription

public class DashboardLinkAccountViewHolder(binding: ViewDashboardLinkAccountBinding, private val actions: DashboardActions) : RecyclerView.ViewHolder(binding.root) {
   init {
      val linkAccountExplore = binding.linkAccountExplore;
      linkAccountExplore.contentDescription(R.string.dash_link_account_title, R.string.navigate_to_sign_in);
      // The listeners are attached once here, not on each bind, because every action they call
      // comes from the constructor.
      linkAccountExplore.setOnClickListener { actions.navigateToSignInOptions() };
      val closeLinkAccountBtn = binding.closeLinkAccountBtn;
      closeLinkAccountBtn.contentDescription(R.string.close_button, R.string.navigate_to_sign_in);
      closeLinkAccountBtn.setOnClickListener { actions.hideCard("link_account") };
   }
}
