/*
 * Gives Flutter-hosted screens a shared base that reacts to flags left in the back stack entry's
 * saved state and to the lapsed screen's result. A subclass calls registerForDiaryResults and
 * registerForExpertPurchaseResults once its view exists, since both observe with the view
 * lifecycle owner. A true "fromLapsedDiary" flag opens LapsedActivity through the launcher
 * registered in onCreate, and handleLapsedResult routes that screen's result either to
 * launchAdvisors or to a date picker whose choice reaches QuitEditFlow through
 * onDatePickerSelected. launchAdvisors loads the advisor access state on the IO dispatcher, then
 * on the main thread asks for a name, navigates, opens the advisors or shows an error.
 */
package com.garmerio.smokefree.lapsed

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.quit.QuitEditFlow
import com.garmerio.smokefree.account.quit.QuitEditInteractor
import com.garmerio.smokefree.lapsed.ui.LapsedActivity
import com.garmerio.smokefree.notifications.NotificationsNavigator
import com.garmerio.smokefree.settings.ui.SettingsSmokingHabitsFragmentDirections
import com.garmerio.smokefree.support.AdvisorsAccess
import com.garmerio.smokefree.support.viewmodel.AdvisorsViewModel
import com.garmerio.smokefree.tools.date.DateFormatter
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.custom.NameConfigurationBottomDialog
import com.garmerio.smokefree.ui.custom.dialogs.DatePickerListener
import com.garmerio.smokefree.ui.custom.dialogs.DateTimePickerDialog
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngineGroup
import com.garmerio.smokefree.community.EngineCreator.engines
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class LapsedFlutterFragmentBehaviour : FlutterFragment(), DatePickerListener {
    private val advisorsViewModel: AdvisorsViewModel by viewModel()
    private val notificationsNavigator: NotificationsNavigator by inject()
    private val quitEditInteractor: QuitEditInteractor by inject()
    private val dateFormatter: DateFormatter by inject()
    /**
     * Lazy because it takes this fragment, so it is built on the first picked date rather than
     * during construction.
     */
    private val quitEditFlow: QuitEditFlow by lazy {
        QuitEditFlow(this, quitEditInteractor, dateFormatter)
    }
    /**
     * Null until onCreate runs, so the safe call below quietly skips a launch made before then.
     */
    private var lapsedLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the fragment is started.
        lapsedLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleLapsedResult)
    }

    /** The lapsed screen names the chosen card in the result's data; keeping the quit date names none. */
    private fun handleLapsedResult(result: ActivityResult) {
        // When the activity returns no data the null Uri becomes the text "null", which matches
        // neither keyword, so nothing happens.
        val choice = result.data?.data.toString()
        // Matching ignores case and looks for a substring, so any Uri text containing "advisors"
        // counts.
        if (choice.contains("advisors", true)) {
            launchAdvisors()
        } else if (choice.contains("quitChange", true)) {
            // The picker opens on the current moment rather than the stored quit date.
            val datePickerDialog = DateTimePickerDialog.newInstance(DateTime.now())
            datePickerDialog.show(childFragmentManager, "")
            // The picked date comes back to onDatePickerSelected through this listener.
            datePickerDialog.listener = this
        }
    }

    override fun onDatePickerSelected(dateTime: DateTime) {
        // Hands the chosen date to QuitEditFlow, which owns the rest of the quit date edit.
        quitEditFlow.onDatePicked(dateTime)
    }

    /**
     * Must be called after the view is created, because viewLifecycleOwner throws before then.
     */
    fun registerForDiaryResults() {
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Boolean>("fromLapsedDiary")
            ?.observe(viewLifecycleOwner) { result ->
                if (result) {
                    val appContext = requireContext().applicationContext
                    // The shared Flutter engine group is created only once
                    if (engines == null) {
                        Log.d("SmokeFreeFlutterEngine", "creating Engine")
                        // Built from the application context so the group does not hold on to this
                        // activity.
                        engines = FlutterEngineGroup(appContext)
                    }
                    val intent = Intent(requireActivity(), LapsedActivity::class.java)
                    lapsedLauncher?.launch(intent)
                    // Reset to false so the stored true cannot launch the lapsed screen again when
                    // the view is recreated; the false that follows is ignored by the check above.
                    findNavController().currentBackStackEntry?.savedStateHandle?.set(
                        "fromLapsedDiary",
                        false,
                    )
                }
            }
    }

    /**
     * Like registerForDiaryResults, this needs an existing view and observes only the current back
     * stack entry.
     */
    fun registerForExpertPurchaseResults() {
        val result =
            findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
                "LAUNCH_ADVISORS",
            )
        result?.observe(viewLifecycleOwner) {
            if (it) {
                launchAdvisors()
                // Cleared after a true value, so a stored true cannot reopen advisors when the view
                // is recreated; clearing after a false one too would redeliver it without end.
                findNavController()
                    .currentBackStackEntry
                    ?.savedStateHandle
                    ?.set("LAUNCH_ADVISORS", false)
            }
        }
    }

    // Access is resolved off the main thread, the resulting UI runs on the main thread
    private fun launchAdvisors() {
        // Resolved here, on the main thread: the view model provider refuses the IO thread below.
        val advisorsViewModel = advisorsViewModel
        val viewScope = viewLifecycleOwner.lifecycleScope
        // Both coroutines use the view's scope, so a view destroyed mid-lookup cancels the pending
        // UI work.
        viewScope.launch(Dispatchers.IO) {
            val access = advisorsViewModel.advisorsAccess()
            // The dialogs, navigation and toast below need the main thread, hence the switch back.
            viewScope.launch(Dispatchers.Main) {
                // Any access state not listed here falls to the empty else branch and shows
                // nothing.
                when (access) {
                    is AdvisorsAccess.DisplayNickName -> {
                        val nameBottomDialog =
                            NameConfigurationBottomDialog(
                                object : NameConfigurationBottomDialog.ChangeListener {
                                    // The new name is saved first and then passed straight to
                                    // launchAdvisors, rather than reread from the account
                                    // preferences.
                                    override fun onNameChangeListener(newName: String) {
                                        advisorsViewModel.saveChatName(newName)
                                        advisorsViewModel.launchAdvisors(
                                            access.accountInfo,
                                            newName,
                                        )
                                    }

                                    override fun onClose() { }
                                },
                            )
                        nameBottomDialog.show(childFragmentManager, "name dialog")
                    }
                    is AdvisorsAccess.DisplayPlanDialog -> {
                        // This branch and the next both open the same experts screen.
                        navigateTo(SettingsSmokingHabitsFragmentDirections.expertsProFragment())
                    }
                    is AdvisorsAccess.DisplayExpertsScreen -> {
                        navigateTo(SettingsSmokingHabitsFragmentDirections.expertsProFragment())
                    }
                    is AdvisorsAccess.GrantAccess -> {
                        // Experts are opened straight away only when the app may post
                        // notifications.
                        val hasPermission =
                            NotificationManagerCompat.from(requireContext())
                                .areNotificationsEnabled()
                        if (hasPermission) {
                            launchExperts(access)
                        } else {
                            notificationsNavigator.displaySystemNotificationsDialog(
                                requireContext(),
                            ) {
                                // Checked again after the dialog: if notifications are still off
                                // the user is sent to this app's notification settings and the
                                // experts are not opened; otherwise they open as usual.
                                if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                                    val goSystemSettings =
                                        Intent(
                                            Settings.ACTION_APP_NOTIFICATION_SETTINGS,
                                        ).apply {
                                            putExtra(
                                                Settings.EXTRA_APP_PACKAGE,
                                                requireContext().packageName,
                                            )
                                        }
                                    startActivity(goSystemSettings)
                                } else {
                                    launchExperts(access)
                                }
                            }
                        }
                    }
                    is AdvisorsAccess.DisplayError -> {
                        // Any failed access lookup shows only this generic message.
                        Toast.makeText(
                            requireContext(),
                            R.string.error_generic,
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun launchExperts(access: AdvisorsAccess.GrantAccess) {
        val accountInfo = access.accountInfo
        // An account with no saved chat name opens the advisors with an empty name instead of
        // asking for one.
        val chatName = accountInfo.preferences.chatName ?: ""
        advisorsViewModel.launchAdvisors(accountInfo, chatName)
    }
}
