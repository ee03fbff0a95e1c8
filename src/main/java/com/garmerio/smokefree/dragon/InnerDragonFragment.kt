/*
 * Shows a WebView game page and links it to DragonViewModel in both directions. On view creation,
 * setupWebView limits navigation to HTTPS hosts in the view model's allowed list. It turns on
 * JavaScript and exposes the view model's DragonWebInterface, so page messages reach the view
 * model. Scripts that the view model emits through webInterfaceMessages are run in the page. The
 * game URL is loaded last, and only if it passes the same host check; otherwise a toast is shown.
 * The client and the bridge are installed before loadUrl, so the first page is already covered by
 * them.
 */
package com.garmerio.smokefree.dragon

import android.annotation.SuppressLint
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.databinding.FragmentInnerDragonBinding
import com.garmerio.smokefree.tools.extensions.launchWhenStarted

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class InnerDragonFragment : Fragment(R.layout.fragment_inner_dragon) {
    private val viewModel: DragonViewModel by viewModel()
    private val args: InnerDragonFragmentArgs by navArgs()
    private lateinit var binding: FragmentInnerDragonBinding
    private val analyticsTracker: ScreenViewAnalyticsTracker by inject()

    /**
     * Validates that [uri] is HTTPS and has a host in the whitelist.
     */
    private fun isAllowedUri(uri: Uri): Boolean {
        // A URI with no host, such as "mailto:x", is rejected before the scheme is checked.
        val host = uri.host ?: return false
        return uri.scheme == "https" && viewModel.allowedHosts().contains(host)
    }

    /**
     * String wrapper — parses then delegates to [isAllowedUri].
     */
    private fun isAllowedUrl(url: String): Boolean =
        runCatching { Uri.parse(url) }.getOrNull()?.let(::isAllowedUri) ?: false

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(view: WebView) {
        view.webViewClient = object : WebViewClient() {
            // Older string overload. A parse failure or a null result counts as not allowed.
            // Returning true tells WebView to cancel the navigation, so the return value is the
            // negation of allowed.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val allowed = runCatching { Uri.parse(url) }.getOrNull()
                    ?.let { isAllowedUri(it) } ?: false
                if (!allowed) {
                    Log.w(DragonWebInterface.NAME, "Blocked navigation to: $url")
                }
                return !allowed
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Newer overload that takes the already parsed request URL and gives the same
                // result: true blocks the navigation.
                val allowed = isAllowedUri(request.url)
                if (!allowed) {
                    Log.w(DragonWebInterface.NAME, "Blocked navigation to: ${request.url}")
                }
                return !allowed
            }

            @SuppressLint("WebViewClientOnReceivedSslError")
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Always cancel on SSL errors - never silently proceed
                handler.cancel()
            }
        }
        view.settings.apply {
            javaScriptEnabled = true
            // Each load skips the HTTP cache and fetches from the network.
            cacheMode = WebSettings.LOAD_NO_CACHE
            safeBrowsingEnabled = true
        }
        // Page script reaches only the methods marked @JavascriptInterface on this object, under
        // the global name DragonWebInterface.NAME.
        view.addJavascriptInterface(viewModel.webInterface, DragonWebInterface.NAME)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_inner_dragon, container, false)
        binding = FragmentInnerDragonBinding.bind(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupWebView(binding.gameView)
        // The analytics call runs off the main thread and is scoped to the fragment lifecycle, not
        // the view lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {
            analyticsTracker.analytics.logScreenViewEvent("diga_restored_date")
        }
        // Collection follows the view lifecycle, so binding.gameView is valid whenever a script is
        // evaluated. distinctUntilChanged skips a script that is identical to the one just before
        // it.
        viewLifecycleOwner.launchWhenStarted {
            viewModel.webInterfaceMessages
                .distinctUntilChanged()
                .collect {
                    Log.d(DragonWebInterface.NAME, "Executing Javascript command")
                    binding.gameView.evaluateJavascript(it, null)
                }
        }
        // Called before gameUrl is read.
        viewModel.update(args.activityType)

        val url = viewModel.gameUrl()
        if (isAllowedUrl(url)) {
            binding.gameView.loadUrl(url)
        } else {
            Toast.makeText(requireContext(), R.string.error_generic, Toast.LENGTH_SHORT).show()
        }
    }
}
