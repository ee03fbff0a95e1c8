/*
 * Hosts a Flutter diary dashboard inside an Android fragment and answers the Dart side's calls
 * over a method channel named "flutter". provideFlutterEngine builds the engine from the
 * "diaryMain" entrypoint, and onAttach binds the channel to whatever engine is present at that
 * point. dispatchMethodCall runs storage work on Dispatchers.IO, switches back to the main thread
 * to reply, and hands navigation to the hosting MainActivity through withMainActivity. The native
 * side also pushes refreshDiaryEntries to Dart on every resume and after a successful delete.
 */
package com.garmerio.smokefree.diary.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garmerio.smokefree.diary.viewmodel.DiaryFlutterViewModel
import com.garmerio.smokefree.lapsed.LapsedFlutterFragmentBehaviour
import com.garmerio.smokefree.ui.main.MainActivity
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FlutterDiaryDashboardFragment : LapsedFlutterFragmentBehaviour() {
    private val diaryViewModel: DiaryFlutterViewModel by sharedViewModel()
    /**
     * Stays null unless onAttach finds an engine; every send below uses a safe call, so without a
     * channel the refresh pushes are skipped.
     */
    private var methodChannel: MethodChannel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When flutterEngine is null at attach time, no channel or handler is created here.
        flutterEngine?.let { engine ->
            MethodChannel(engine.dartExecutor.binaryMessenger, "flutter").let { channel ->
                channel.setMethodCallHandler { call, result ->
                    dispatchMethodCall(call, result)
                }
                methodChannel = channel
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Asks Dart to reload the list each time the fragment returns to the foreground, such as
        // after coming back from an entry screen.
        methodChannel?.invokeMethod(DiaryDashboardInvokeAction.REFRESH_DIARY_ENTRIES.path, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerForDiaryResults()
        registerForExpertPurchaseResults()
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine {
        Log.v(FLUTTER_TAG, "provideFlutterEngine")
        val appContext = context.applicationContext
        FlutterInjector.instance().flutterLoader().let { loader ->
            if (!loader.initialized()) {
                loader.startInitialization(appContext)
                loader.ensureInitializationComplete(appContext, null)
            }
            // The DartEntrypoint makes Dart start at the diaryMain function of the app bundle
            // rather than at main.
            return DiaryEngineFactory.createNew(
                appContext,
                DartExecutor.DartEntrypoint(
                    loader.findAppBundlePath(),
                    "diaryMain"
                )
            )
        }
    }

    private fun dispatchMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Resolved here, on the main thread: the view model provider refuses the IO threads below.
        val diaryViewModel = diaryViewModel
        when (call.method) {
            DiaryDashboardMethod.GET_DIARY_ENTRIES.path -> {
                // The query runs off the main thread, and the reply is posted from a
                // Main-dispatched coroutine so that result.success is called on the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    diaryViewModel.getDiaryEntries().let { features ->
                        lifecycleScope.launch(Dispatchers.Main) {
                            Log.v(FLUTTER_TAG, "features are $features")
                            result.success(features)
                        }
                    }
                }
            }
            DiaryDashboardMethod.GO_TO_EDIT_DIARY_ENTRY.path -> {
                // Expects Dart to send the entry as a string-keyed map; an argument of any other
                // shape fails this cast.
                val arguments = call.arguments as Map<String, Any?>
                diaryViewModel.asEntity(arguments).let { diaryEntity ->
                    Log.v(FLUTTER_TAG, "diaryEntry are $arguments")
                    withMainActivity(result) {
                        // asEntity must return a non-null entity here, or the !! throws before any
                        // reply reaches Dart.
                        it.navigateDiaryEntryScreen(diaryEntity!!)
                    }
                }
            }
            DiaryDashboardMethod.DELETE_DIARY_ENTRY.path -> {
                // Dart passes the entry id as a plain string argument.
                val id = call.arguments as String
                lifecycleScope.launch(Dispatchers.IO) {
                    val didRemove = diaryViewModel.deleteDiaryEntry(id)
                    withContext(Dispatchers.Main) {
                        // A refresh is pushed only when the view model reports a removal, but the
                        // call is always completed with success(null).
                        if (didRemove) {
                            methodChannel?.invokeMethod(
                                DiaryDashboardInvokeAction.REFRESH_DIARY_ENTRIES.path,
                                null
                            )
                        }
                        result.success(null)
                    }
                }
            }
            DiaryDashboardMethod.GO_TO_NEW_DIARY_ENTRY.path -> {
                lifecycleScope.launch(Dispatchers.IO) {
                    diaryViewModel.entryForToday().let { newDiaryEntry ->
                        withContext(Dispatchers.Main) {
                            // When entryForToday returns null, the call is reported as an error
                            // and no entry screen is opened.
                            if (newDiaryEntry == null) {
                                result.error(
                                    "Something went wrong",
                                    "Something went wrong",
                                    null
                                )
                            } else {
                                withMainActivity(result) {
                                    it.navigateDiaryEntryScreen(newDiaryEntry)
                                }
                            }
                        }
                    }
                }
            }
            DiaryDashboardMethod.GO_TO_SETTINGS.path -> {
                // Each bound reference serves as the lambda:
                // MainActivity::navigateToSettingsScreen is invoked with the cast activity as its
                // receiver.
                withMainActivity(result, MainActivity::navigateToSettingsScreen)
            }
            DiaryDashboardMethod.GO_TO_ABOUT_APP.path -> {
                withMainActivity(result, MainActivity::navigateToAboutScreen)
            }
            DiaryDashboardMethod.GO_TO_HELP.path -> {
                withMainActivity(result, MainActivity::navigateToEmergencyMenu)
            }

            else -> result.notImplemented()
        }
    }

    // Runs the navigation on the hosting MainActivity and reports the outcome to Flutter.
    private fun withMainActivity(
        result: MethodChannel.Result?,
        withActivity: (activity: MainActivity) -> Unit
    ) {
        (activity as? MainActivity)?.let {
            withActivity(it)
            result?.success(null)
        } ?: run {
            result?.error("NavigationError", "Something went wrong", null)
        }
    }

    /**
     * Each path must match the method name Dart sends exactly; any unmatched name falls through to
     * notImplemented.
     */
    enum class DiaryDashboardMethod(val path: String) {
        GET_DIARY_ENTRIES("getDiaryEntries"),
        GO_TO_EDIT_DIARY_ENTRY("goToEditDiaryEntry"),
        GO_TO_NEW_DIARY_ENTRY("goToNewDiaryEntry"),
        DELETE_DIARY_ENTRY("deleteDiaryEntry"),
        GO_TO_HELP("goToHelp"),
        GO_TO_SETTINGS("goToSettings"),
        GO_TO_ABOUT_APP("goToAboutApp")
    }

    /**
     * Holds the method names this side invokes on Dart, the reverse direction of
     * DiaryDashboardMethod.
     */
    enum class DiaryDashboardInvokeAction(val path: String) {
        REFRESH_DIARY_ENTRIES("refreshDiaryEntries")
    }

    companion object {
        const val FLUTTER_TAG = "FlutterDiaryDashboardFragment"
    }
}
