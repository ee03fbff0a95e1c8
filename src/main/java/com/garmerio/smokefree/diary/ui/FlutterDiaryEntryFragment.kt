/*
 * Hosts a Flutter diary-entry screen inside an Android fragment and connects its method calls to
 * Kotlin view models. provideFlutterEngine builds an engine that runs the Dart entrypoint
 * "diaryEntryMain". onAttach then registers a handler on a "flutter" MethodChannel; incoming calls
 * pass through diaryViewModel.handleMethod, with handleDiaryAction as its callback. A diary read
 * returns either the entry handed in through navigation args or today's entry. A submit converts
 * the map to an entity, validates it, saves it, and then leaves the screen, flagging a lapse to
 * the previous screen when one applies.
 */
package com.garmerio.smokefree.diary.ui

import android.content.Context
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.diary.viewmodel.DiaryFlutterViewModel
import com.garmerio.smokefree.diary.viewmodel.EditDiaryViewModel
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.navigateUp
import com.garmerio.smokefree.ui.main.MainActivity
import io.flutter.FlutterInjector
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FlutterDiaryEntryFragment : FlutterFragment() {
    internal val diaryViewModel: DiaryFlutterViewModel by sharedViewModel()
    internal val editDiaryViewModel: EditDiaryViewModel by viewModel()
    /**
     * Map form of the diary passed in navigation args, set in onAttach; when present it is
     * returned to Flutter instead of today's entry.
     */
    internal var diaryEntry: Map<String, Any?>? = null
    private val args: FlutterDiaryEntryFragmentArgs by navArgs()
    private val analyticsTracker: ScreenViewAnalyticsTracker by inject()
    private var methodChannel: MethodChannel? = null

    /**
     * Fire-and-forget work on IO in the fragment's lifecycle scope; the caller does not wait for
     * it and nothing is reported back over the channel.
     */
    private fun doSilently(action: suspend () -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            action.invoke()
        }
    }

    /**
     * The reply is posted to the main thread because Flutter expects MethodChannel results to be
     * answered on the platform thread.
     */
    private fun errorOnSubmit(result: MethodChannel.Result) {
        lifecycleScope.launch(Dispatchers.Main) {
            result.error("InvalidArgument", "InvalidArgument", null)
        }
    }

    /**
     * A lapse pops back to the previous screen with a flag; every other case answers Flutter and
     * then navigates up inside MainActivity or finishes any other host activity.
     */
    internal fun navigateNext(
        entity: DiaryEntity,
        quitDate: QuitEntity,
        result: MethodChannel.Result?,
        shouldChangeQuitDate: Boolean
    ) {
        val diaryDate = entity.date.toDateTime()
        val quitDateTime = quitDate.startDate.toDateTime()
        val isGreaterThanQuitDate = diaryDate.isAfter(quitDateTime)
        // Example: quit date on day 1, diary dated day 5 (already past), didSmoke true and
        // shouldChangeQuitDate true gives the lapse path. A null didSmoke or a future diary date
        // skips it.
        if (entity.didSmoke == true && diaryDate.isBeforeNow && isGreaterThanQuitDate && shouldChangeQuitDate) {
            doSilently { analyticsTracker.analytics.logScreenViewEvent("lapsed") }
            // Flutter's pending call is answered before navigation removes the fragment.
            result?.success(null)
            // Tell the previous screen that a lapse was recorded
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "fromLapsedDiary", true
            )
            findNavController().popBackStack()
            return
        }
        result?.success(null)
        if (activity is MainActivity) {
            navigateUp()
        } else {
            activity?.finish()
        }
    }

    /**
     * Saves the map, then reads the quit date and the change flag before switching to Main to
     * reply; a missing quit date is treated as a failure even when the save succeeded.
     */
    internal suspend fun submitDiaryEntry(
        map: Map<String, Any?>,
        entity: DiaryEntity,
        result: MethodChannel.Result,
    ) {
        val success = diaryViewModel.submitDiary(map)
        val quitDate = diaryViewModel.quitDate()
        val shouldChangeQuitDate = diaryViewModel.shouldChangeQuitDate()
        lifecycleScope.launch(Dispatchers.Main) {
            if (success && quitDate != null) {
                navigateNext(entity, quitDate, result, shouldChangeQuitDate)
            } else {
                result.error("InvalidArgument", "InvalidArgument", null)
            }
        }
    }

    /**
     * A null entity is rejected at once. On a validation error the dialog cannot be dismissed, so
     * Flutter's call stays unanswered until the user taps OK.
     */
    private fun validateEntryThenSubmit(
        map: Map<String, Any?>,
        result: MethodChannel.Result
    ) {
        val entity = diaryViewModel.asEntity(map)
        if (entity != null) {
            val validateDiaryEntry = validatedEntry(entity)
            when (validateDiaryEntry) {
                is Outcome.Success -> {
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Work is launched on IO but switches straight to Main, so
                        // submitDiaryEntry starts on the main thread and its suspend calls choose
                        // their own threads.
                        withContext(Dispatchers.Main) {
                            submitDiaryEntry(map, entity, result)
                        }
                    }
                }

                is Outcome.Error -> {
                    MaterialAlertDialogBuilder(requireContext()).apply {
                        setTitle(validateDiaryEntry.messageId)
                        setCancelable(false)
                        setPositiveButton(R.string.btn_ok) { _, _ ->
                            errorOnSubmit(result)
                        }
                    }.show()
                }
            }
        } else {
            errorOnSubmit(result)
        }
    }

    /**
     * Null smoked count, cravings and NRT spend are validated as 0f.
     */
    private fun validatedEntry(entity: DiaryEntity): Outcome<DiaryEntity> =
        editDiaryViewModel.validateDiaryEntry(
            entity.documentId,
            entity.date.toDateTime(),
            entity.smokedCount ?: 0f,
            entity.didSmoke,
            entity.severity,
            entity.cravings ?: 0f,
            entity.spendNrt ?: 0f,
            entity.notes
        )

    /**
     * Runs the callback and reports success only when the host is MainActivity; otherwise it
     * answers with an error and the callback never runs.
     */
    private fun withMainActivity(
        result: MethodChannel.Result?,
        callback: (MainActivity) -> Unit
    ) {
        val activity = activity
        if (activity is MainActivity) {
            callback.invoke(activity)
            result?.success(null)
        } else {
            result?.error("InvalidArgument", "InvalidArgument", null)
        }
    }

    /**
     * The channel is set up after super.onAttach, which attaches the engine; if getFlutterEngine()
     * is still null, no handler is registered.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.v(FLUTTER_TAG, "onAttach")
        args.diary?.let { diary -> diaryEntry = diaryViewModel.asMap(diary) }
        getFlutterEngine()?.let {
            val diaryEntryRequestChannel = MethodChannel(
                it.dartExecutor.binaryMessenger, "flutter"
            )
            diaryEntryRequestChannel.setMethodCallHandler { call, result ->
                diaryViewModel.handleMethod(call, result) {
                    handleDiaryAction(call, this, result)
                }
            }
            methodChannel = diaryEntryRequestChannel
        }
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        Log.v(FLUTTER_TAG, "provideFlutterEngine")
        val appContext = context.applicationContext
        val loader = FlutterInjector.instance().flutterLoader()

        // The loader is initialised only once per process, and ensureInitializationComplete blocks
        // until it is ready, which findAppBundlePath requires.
        if (!loader.initialized()) {
            loader.startInitialization(appContext)
            loader.ensureInitializationComplete(appContext, null)
        }
        // The engine comes from DiaryEntryEngineFactory and runs the Dart function
        // "diaryEntryMain" from the app bundle.
        return DiaryEntryEngineFactory.createNew(
            appContext!!,
            DartExecutor.DartEntrypoint(loader.findAppBundlePath(), "diaryEntryMain")
        )
    }

    companion object {
        const val FLUTTER_TAG = "FlutterDiaryEntryFragment"

        /**
         * Dispatches on the method name sent from Dart; unknown names get notImplemented.
         */
        private fun handleDiaryAction(
            methodCall: MethodCall, diaryEntryFragment: FlutterDiaryEntryFragment,
            result: MethodChannel.Result
        ) {
            when (methodCall.method) {
                DiaryEntryAction.GO_TO_EXIT.path -> {
                    Log.v(FLUTTER_TAG, "GO_TO_EXIT")
                    // The exit call triggers the activity's back handling and does not answer
                    // result.
                    diaryEntryFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                }

                DiaryEntryAction.GET_DIARY_ENTRY.path -> {
                    Log.v(FLUTTER_TAG, "GET_DIARY_ENTRY ${diaryEntryFragment.diaryEntry}")
                    // View models are created on the main thread, before the IO work.
                    val editDiaryViewModel = diaryEntryFragment.editDiaryViewModel
                    diaryEntryFragment.lifecycleScope.launch(Dispatchers.IO) {
                        val allDiaries = diaryEntryFragment.diaryViewModel.getDiaryEntriesAsEntity()
                        editDiaryViewModel.setDiariesList(allDiaries)
                        val diaryEntry = diaryEntryFragment.diaryViewModel.entryForTodayAsMap()
                        withContext(Dispatchers.Main) {
                            // An entry from navigation args takes priority; otherwise today's
                            // entry is sent, and an error is returned when neither exists.
                            if (diaryEntryFragment.diaryEntry == null) {
                                if (diaryEntry != null) {
                                    result.success(diaryEntry)
                                } else {
                                    result.error("InvalidArgument", "InvalidArgument", null)
                                }
                            } else {
                                result.success(diaryEntryFragment.diaryEntry)
                            }
                        }
                    }
                }

                DiaryEntryAction.SUBMIT_DIARY_ENTRY.path -> {
                    Log.v(FLUTTER_TAG, "SUBMIT_DIARY_ENTRY")
                    // Flutter must send the entry fields as a map keyed by name, the same shape
                    // asEntity and submitDiary read.
                    val arguments = methodCall.arguments as Map<String, Any?>
                    diaryEntryFragment.validateEntryThenSubmit(arguments, result)
                }
                else -> result.notImplemented()
            }
        }
    }

    /**
     * Each path must match the method name that the Dart side invokes on the "flutter" channel.
     */
    enum class DiaryEntryAction(val path: String) {
        GO_TO_EXIT("goToExit"),
        GET_DIARY_ENTRY("getDiaryEntry"),
        SUBMIT_DIARY_ENTRY("submitDiaryEntry")
    }
}
