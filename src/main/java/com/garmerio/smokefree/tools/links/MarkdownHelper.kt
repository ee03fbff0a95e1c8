package com.garmerio.smokefree.tools.links

import android.content.Context
import android.content.Intent

import com.garmerio.smokefree.ui.main.childs.settings.MarkdownActivity

/**
 * Opens MarkdownActivity with a string extra named resourceType that picks the content to show.
 * Each public method only fixes that key and calls displayMarkdownFor, which builds the intent and
 * starts the activity from the given context. The keys are literal strings, so they must match the
 * values MarkdownActivity reads for that extra. displayMarkdownForTermsString and
 * displayMarkdownForTermsRaw send the same key, termsString.
 */
object MarkdownHelper {

  private fun displayMarkdownFor(context: Context, resourceType: String) {
    val intent = Intent(context, MarkdownActivity::class.java).apply {
      putExtra("resourceType", resourceType)
    }
    context.startActivity(intent)
  }

  fun displayMarkdownForPrivacy(context: Context) {
    displayMarkdownFor(context, "privacyString")
  }

  fun displayMarkdownForTermsString(context: Context) {
    displayMarkdownFor(context, "termsString")
  }

  fun displayMarkdownForTermsRaw(context: Context) {
    displayMarkdownFor(context, "termsString")
  }

  fun displayMarkdownForReferences(context: Context) {
    displayMarkdownFor(context, "references")
  }

  fun displayMarkdownForDealingWithDifficult(context: Context) {
    displayMarkdownFor(context, "dealingWithDifficult")
  }

  fun displayMarkdownForImprint(context: Context) {
    displayMarkdownFor(context, "imprint")
  }

  fun displayMarkdownForAccessibility(context: Context) {
    displayMarkdownFor(context, "accessibility_statement")
  }

  fun displayMarkdownForClinicWarning(context: Context) {
    displayMarkdownFor(context, "clinicWarning")
  }

  fun displayMarkdownForPro(context: Context) {
    displayMarkdownFor(context, "pro")
  }
}
