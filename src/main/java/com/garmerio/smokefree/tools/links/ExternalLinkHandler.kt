package com.garmerio.smokefree.tools.links

import android.content.Context

import com.garmerio.smokefree.R
import com.garmerio.smokefree.tools.extensions.openExternalLinkWithNoWarning
import com.garmerio.smokefree.tools.extensions.openExternalLinkWithWarning
import com.garmerio.smokefree.tools.resources.RealStringsInteractor

/**
 * Builds ExternalLink values and hands them to the Context extensions that open them, either after
 * a warning or without one. The Facebook group link pairs a URL and a deep link read through the
 * strings interactor, and nothing happens when that interactor is null. The Play Store link is
 * built from the app's own package name, as a web URL and a market deep link. openLink passes
 * doOnPositiveButtonClicked on to the warning call. openLinkNoWarning does nothing when the URL is
 * empty.
 */
class ExternalLinkHandler(private val realStringsInteractor: RealStringsInteractor?) {
  fun openFacebookGroup(context: Context) {
    realStringsInteractor?.apply {
      val productionURL = getString(R.string.file_string_url_3)
      val deepLinkURL = getString(R.string.deep_link_facebook_community)
      val externalLink = ExternalLink(productionURL, deepLinkURL)
      context.openExternalLinkWithWarning(externalLink)
    }
  }

  fun openGooglePlayStore(context: Context) {
    val packageName = context.packageName
    val product = ExternalLink(
      "https://play.google.com/store/apps/details?id=$packageName",
      "market://details?id=$packageName"
    )

    context.openExternalLinkWithWarning(product)
  }

  fun openLink(context: Context, url: String, doOnPositiveButtonClicked: () -> Unit = {}) {
    val externalLink = ExternalLink(url)
    context.openExternalLinkWithWarning(externalLink, doOnPositiveButtonClicked)
  }

  fun openLinkNoWarning(context: Context, url: String) {
    if (url.isNotEmpty()) {
      val externalLink = ExternalLink(url)
      context.openExternalLinkWithNoWarning(externalLink)
    }
  }
}
