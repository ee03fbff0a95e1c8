/*
 * Hosts a Flutter screen whose engine is made by EngineCreator.engines and run from the Dart entry
 * point that each subclass names. onCreate builds the engine before calling the superclass, and
 * provideFlutterEngine hands that engine to the Flutter embedding. After the superclass setup, a
 * MethodChannel named "flutter" is opened on the engine's messenger and given the subclass's
 * handler. onDestroy tears both down. Subclasses can also call showExternalLinkWarning to have the
 * user confirm before a link leaves the app.
 */
package com.garmerio.smokefree.ui

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.garmerio.smokefree.R
import com.garmerio.smokefree.community.EngineCreator
import io.flutter.FlutterInjector
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

/**
 * FlutterFragmentActivity that runs its own FlutterEngine created from the shared engine group
 * and talks to it through a method channel.
 */
abstract class AppFlutterFragmentActivity : FlutterFragmentActivity() {
    lateinit var engine: FlutterEngine
    lateinit var channel: MethodChannel
    abstract fun setupMethodCallHandler(): MethodChannel.MethodCallHandler

    abstract fun entryPointName(): String

    /**
     * Gives the log tag: "MainActivity" becomes "MainActivityFlutter", while
     * "CommunityFlutterActivity" is used unchanged because it already contains "flutter" in any
     * case.
     */
    open fun flutterTag(): String {
        val name = javaClass.simpleName
        return if (name.contains("flutter", ignoreCase = true)) name else "${name}Flutter"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.v(flutterTag(), "onCreate")
        Log.v(flutterTag(), "createEngine")
        val dartEntrypoint = DartExecutor.DartEntrypoint(
            FlutterInjector.instance().flutterLoader().findAppBundlePath(),
            entryPointName(),
        )
        if (EngineCreator.engines != null) {
            Log.d("SmokeFreeFlutterEngine", "found an engine i can return")
        }
        // The !! means onCreate needs EngineCreator.engines to be set already. The engine is
        // assigned before super.onCreate because provideFlutterEngine reads this lateinit field.
        engine = EngineCreator.engines!!.createAndRunEngine(this, dartEntrypoint)
        super.onCreate(savedInstanceState)
        Log.v(flutterTag(), "super.onCreate")
        Log.v(flutterTag(), "createMethodChannel")
        // The channel needs the engine's messenger, so it can only be made once the engine exists.
        channel = MethodChannel(engine.getDartExecutor().getBinaryMessenger(), "flutter")
        channel.setMethodCallHandler(setupMethodCallHandler())
    }

    override fun onDestroy() {
        Log.v(flutterTag(), "onDestroy")
        super.onDestroy()
        try {
            // The checks cover an onCreate that threw before a field was assigned, where reading
            // the field would throw instead.
            if (this::engine.isInitialized) {
                engine.destroy()
            }
            if (this::channel.isInitialized) {
                channel.setMethodCallHandler(null)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        return engine
    }

    /**
     * The link is opened only if the user taps continue, and then through any app that handles
     * ACTION_VIEW for the URI.
     */
    fun showExternalLinkWarning(link: String) {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.external_link_warning_title))
            .setMessage(getString(R.string.external_link_warning_message))
            .setPositiveButton(getString(R.string.continue_button)) { _, _ ->
                try {
                    val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link))
                    startActivity(intent)
                } catch (e: android.content.ActivityNotFoundException) {
                    Log.e(flutterTag(), "No app found to handle link: $link", e)
                    android.widget.Toast.makeText(this, R.string.external_link_error, android.widget.Toast.LENGTH_LONG).show()
                }
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }
}
