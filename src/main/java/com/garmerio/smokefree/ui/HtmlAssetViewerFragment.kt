/*
 * Shows a bundled HTML asset in a WebView, choosing the file from the title navigation argument.
 * The layout root is used directly as the WebView and is stored in the binding. onViewCreated
 * later reads it back from there to load the file's URL.
 */
package com.garmerio.smokefree.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.ClinicsEmptyViewBinding
import com.garmerio.smokefree.ui.main.MainFragment

class HtmlAssetViewerFragment : MainFragment(R.layout.fragment_html_asset_viewer) {
    private val args: HtmlAssetViewerFragmentArgs by navArgs()
    private lateinit var binding: ClinicsEmptyViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The elvis turns a null inflate result into an NPE with the label "rootView". The cast
        // below fails if the layout root is not a WebView.
        val rootView = inflater.inflate(R.layout.fragment_html_asset_viewer, container, false)
            ?: throw NullPointerException("rootView")
        val webView = rootView as WebView
        binding = ClinicsEmptyViewBinding(webView, webView)
        return webView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = args.title
        try {
            val fileName = when {
                // Only the champix string maps to a file. Any other title gives an empty name, so
                // the URL ends at the asset folder itself.
                title == getString(R.string.quit_method_champix) -> "champix.html"
                else -> ""
            }

            val path = "file:///android_asset/$fileName"

            (binding.rootView as WebView).loadUrl(path)
        } catch (ex: Exception) {
            // If loading throws, a short error snackbar is shown on the WebView instead.
            Snackbar.make(binding.rootView as WebView, R.string.discovery_error, Snackbar.LENGTH_SHORT).show()
        }
    }
}
