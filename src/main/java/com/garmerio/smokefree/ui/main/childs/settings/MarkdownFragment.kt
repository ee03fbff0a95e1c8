/*
 * Shows markdown text picked by navigation arguments: either a string resource or a raw resource
 * read whole as text, optionally in the language given by a code instead of the current locale.
 * The title is loaded from the same localised resources and shown unless its argument equals
 * R.string.no_title.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.tools.extensions.setMarkdown
import com.garmerio.smokefree.tools.utils.LocaleHelper
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.models.ResourceType
import org.koin.android.ext.android.inject

class MarkdownFragment : MainFragment(R.layout.fragment_main_markdown) {

  private val args: MarkdownFragmentArgs by navArgs()
  private val localeHelper: LocaleHelper by inject()
  private val featureAccessManager: FeatureAccessManager by inject()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val resourceId = args.resourceId
    val languageCode = args.languageCode
    val resourceType = args.resourceType

    // A null language code falls back to the fragment's own resources, so the text follows the
    // app's current locale.
    val localisedResources = if (languageCode != null) {
      localeHelper.getLocalisedResources(requireContext(), languageCode)
    } else {
      resources
    }

    val markdown = when (resourceType) {
      ResourceType.String -> localisedResources.getString(resourceId)
      // use closes the raw stream once the whole file has been read into one string.
      ResourceType.Raw -> localisedResources.openRawResource(resourceId).bufferedReader().use { it.readText() }
    }

    requireView().findViewById<TextView>(R.id.markdown_text).setMarkdown(markdown)

    val titleId = args.titleId
    // This resource id marks that no title should be shown
    if (titleId != R.string.no_title) {
      // Only this branch makes the title visible; otherwise the title view keeps the visibility
      // set in the layout.
      requireView().findViewById<TextView>(R.id.markdown_title).apply {
        text = localisedResources.getString(titleId)
        visibility = View.VISIBLE
      }
    }
  }
}
