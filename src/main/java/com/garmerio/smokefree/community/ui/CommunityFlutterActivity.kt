/*
 * Hosts the community Flutter screen, which runs the "communityMain" entry point, and answers its
 * method channel. When Flutter invokes "startToken", the handler starts a coroutine in the
 * activity's lifecycle scope. That coroutine replies through startToken with the view model's
 * token map or an error. Any other method is answered as not implemented. The view model is
 * resolved lazily through Koin on first use.
 */
package com.garmerio.smokefree.community.ui

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.garmerio.smokefree.community.viewmodel.CommunityAccessViewModel
import com.garmerio.smokefree.ui.AppFlutterFragmentActivity
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CommunityFlutterActivity : AppFlutterFragmentActivity() {
    val viewModel by lazy {
        getViewModel<CommunityAccessViewModel>()
    }

    override fun flutterTag(): String = "CommunityFlutter"
    override fun entryPointName(): String = "communityMain"

    override fun setupMethodCallHandler(): MethodChannel.MethodCallHandler =
        MethodChannel.MethodCallHandler { call, result ->
            when (call.method) {
                "startToken" -> {
                    // The reply is sent later from this coroutine, so the handler returns at once.
                    lifecycleScope.launch {
                        startToken(result)
                    }
                }

                else -> result.notImplemented()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Analytics is logged off the main thread (the view model is resolved on it, as Android
        // requires). It runs on every onCreate, including recreation.
        val analytics = viewModel.analytics
        lifecycleScope.launch(Dispatchers.IO) {
            Log.v(flutterTag(), "logCommunityEvent")
            analytics.logEventWithParams("flutter_community")
        }
    }
}
