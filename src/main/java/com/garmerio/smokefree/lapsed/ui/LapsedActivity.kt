/*
 * Hosts the lapsed flow in its own Flutter engine, started at the lapsedMain Dart entry point, and
 * talks to it over the "flutter" method channel. The Dart side calls launch_cards to get a card
 * list built from the view model's expert flags. Picking a card stores a result for the calling
 * screen and closes the activity. The engine and channel are created in onCreate and released in
 * onDestroy.
 */
package com.garmerio.smokefree.lapsed.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.lifecycleScope

import com.garmerio.smokefree.community.EngineCreator
import com.garmerio.smokefree.lapsed.LapsedViewModel

import io.flutter.FlutterInjector
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class LapsedActivity : FlutterFragmentActivity() {

    private val viewModel by viewModel<LapsedViewModel>()

    private lateinit var channel: MethodChannel
    private lateinit var engine: FlutterEngine

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("FlutterLapsed", "onCreate")
        val dartEntryPoint =
            DartExecutor.DartEntrypoint(FlutterInjector.instance().flutterLoader().findAppBundlePath(), "lapsedMain")
        if (EngineCreator.engines != null) {
            Log.d("SmokeFreeFlutterEngine", "found an engine i can return")
        }
        // The engine must be set here before provideFlutterEngine is called, because that method
        // simply returns this field.
        engine = EngineCreator.engines!!.createAndRunEngine(this, dartEntryPoint)
        channel = MethodChannel(
            engine.dartExecutor.binaryMessenger,
            "flutter",
        )
        channel.setMethodCallHandler { method, result ->
            when (method.method) {
                "launch_cards" -> lifecycleScope.launch { launchCards(result) }
                "advisors", "advisors_quit_plan" -> chooseCard(result, "advisors")
                "quit_date_change" -> chooseCard(result, "quitChange")
                "quit_date_keep" -> chooseCard(result, null)
                else -> {
                    // Unknown methods still succeed with true, so the Dart caller never gets a
                    // not-implemented error.
                    result.success(true)
                }
            }
        }
    }

    override fun onDestroy() {
        Log.d("FlutterLapsed", "onDestroy")
        super.onDestroy()
        // Any exception here, such as an uninitialised engine or channel, is only printed, so
        // teardown does not crash the activity.
        try {
            engine.destroy()
            channel.setMethodCallHandler(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine {
        Log.d("FlutterLapsed", "provideFlutterEngine")
        return engine
    }

    /** The chosen card goes back to the screen that opened this one, named in the result's data. */
    private fun chooseCard(result: MethodChannel.Result, choice: String?) {
        // A null choice leaves the data empty, so quit_date_keep returns RESULT_OK without naming
        // a card.
        setResult(RESULT_OK, Intent().setData(choice?.let(Uri::parse)))
        result.success(true)
        finish()
    }

    private suspend fun launchCards(result: MethodChannel.Result) {
        val expertFields = viewModel.getExpertFields()
        val allCards = listOf("advisors", "advisors_quit_plan", "quit_date_change", "quit_date_keep")
        // With experts, advisors_quit_plan replaces both advisors and quit_date_change when
        // advisors manage quits. Otherwise quit_date_change is dropped if the date should not
        // change, and advisors_quit_plan is dropped if it should. Without experts, only
        // quit_date_change and quit_date_keep remain, in that order.
        val filteredCards = if (expertFields.hasExperts) {
            if (expertFields.shouldAdvisorManageQuits) {
                allCards.filterNot { card -> card == "advisors" || card == "quit_date_change" }
            } else if (!expertFields.shouldChangeQuitDate) {
                allCards.filterNot { card -> card == "quit_date_change" }
            } else {
                allCards.filterNot { card -> card == "advisors_quit_plan" }
            }

        } else {
            allCards.filterNot { card -> card == "advisors" || card == "advisors_quit_plan" }
        }
        Log.v("FlutterLapsed", "cards are $filteredCards")
        result.success(filteredCards)
    }
}
