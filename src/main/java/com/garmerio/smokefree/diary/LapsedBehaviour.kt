/*
 * Routes a user who has lapsed through a follow-up screen and on to either the advisors flow or a
 * new quit date. Subclasses call the two register methods after their view exists; each watches a
 * Boolean flag in the current back stack entry's saved state. A true craving flag starts
 * LapsedActivity through a launcher that onCreate registers. The text of that activity's result
 * URI then picks the advisors flow or a date picker, and the picked date goes to QuitEditFlow.
 */
package com.garmerio.smokefree.diary

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.quit.QuitEditFlow
import com.garmerio.smokefree.account.quit.QuitEditInteractor
import com.garmerio.smokefree.community.EngineCreator.engines
import com.garmerio.smokefree.lapsed.ui.LapsedActivity
import com.garmerio.smokefree.notifications.NotificationsNavigator
import com.garmerio.smokefree.notifications.areSystemNotificationsEnabled
import com.garmerio.smokefree.settings.ui.SettingsSmokingHabitsFragmentDirections
import com.garmerio.smokefree.support.AdvisorsAccess
import com.garmerio.smokefree.support.viewmodel.AdvisorsViewModel
import com.garmerio.smokefree.tools.date.DateFormatter
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.custom.NameConfigurationBottomDialog
import com.garmerio.smokefree.ui.custom.dialogs.DatePickerListener
import com.garmerio.smokefree.ui.custom.dialogs.DateTimePickerDialog
import com.garmerio.smokefree.ui.main.MainFragment
import io.flutter.embedding.engine.FlutterEngineGroup
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class LapsedBehaviour(layoutId: Int): MainFragment(layoutId), DatePickerListener {

    private val quitEditInteractor: QuitEditInteractor by inject()
    private val dateFormatter: DateFormatter by inject()
    /**
     * Built only on first use, which is the first picked date, since nothing else here touches it.
     */
    private val quitEditFlow by lazy {
        QuitEditFlow(this, quitEditInteractor, dateFormatter)
    }
    internal val advisorsViewModel : AdvisorsViewModel by viewModel()
    internal val notificationsNavigator: NotificationsNavigator by inject()
    /**
     * Stays null until onCreate registers it; before that, launchLapsedScreen starts nothing.
     */
    private var lapsedLauncher: ActivityResultLauncher<Intent>? = null


    private fun handleLapsedResult(result: ActivityResult) {
        // A missing intent or URI turns into the text "null", which matches neither branch, so
        // nothing happens. Both checks ignore case, so lowercasing cannot break the "quitChange"
        // match. Advisors is tested first: a URI holding both words, such as
        // ".../advisors/quitChange", only opens advisors.
        val activityResultString = result.data?.data.toString()
            .lowercase(Locale.getDefault())
        if (activityResultString.contains("advisors", true)) {
            launchAdvisors()
        } else if (activityResultString.contains("quitChange", true)) {
            showDatePicker()
        }
    }

    private fun launchAdvisors() {
        // Access is checked on IO, and the UI work is then posted to Main. Both jobs use the
        // view's scope, so they are cancelled when the view is destroyed. The view model is
        // resolved here, on the main thread: the view model provider refuses the IO thread.
        val advisorsViewModel = advisorsViewModel
        val viewScope = viewLifecycleOwner.lifecycleScope
        viewScope.launch(Dispatchers.IO) {
            val advisorsAccess = advisorsViewModel.advisorsAccess()
            viewScope.launch(Dispatchers.Main) {
                // Any other access result is ignored.
                when(advisorsAccess) {
                    is AdvisorsAccess.GrantAccess -> {
                        if (areSystemNotificationsEnabled(requireContext())) {
                            launchExperts(advisorsAccess)
                        } else {
                            // If notifications are off, launchExperts is handed to the system
                            // notifications dialog as its callback instead of running now.
                            notificationsNavigator.displaySystemNotificationsDialog(requireContext()) {
                                launchExperts(advisorsAccess)
                            }
                        }
                    }
                    is AdvisorsAccess.DisplayError -> {
                        Toast.makeText(requireContext(), R.string.error, Toast.LENGTH_SHORT).show()
                    }
                    is AdvisorsAccess.DisplayExpertsScreen -> {
                        // This branch and DisplayPlanDialog go to the same experts destination.
                        navigateTo(SettingsSmokingHabitsFragmentDirections.expertsProFragment())
                    }
                    is AdvisorsAccess.DisplayNickName -> {
                        // The chosen name is saved, then advisors are launched with it. Closing
                        // the dialog does nothing, so advisors stay unlaunched.
                        NameConfigurationBottomDialog(object :
                            NameConfigurationBottomDialog.ChangeListener {
                            override fun onClose() {}
                            override fun onNameChangeListener(text: String) {
                                advisorsViewModel.saveChatName(text)
                                advisorsViewModel.launchAdvisors(
                                    advisorsAccess.accountInfo,
                                    text
                                )
                            }
                        }).show(childFragmentManager, "name dialog")
                    }
                    is AdvisorsAccess.DisplayPlanDialog -> {
                        navigateTo(SettingsSmokingHabitsFragmentDirections.expertsProFragment())
                    }
                    else -> {}
                }
            }
        }
    }

    private fun launchExperts(advisorsAccess: AdvisorsAccess.GrantAccess) {
        advisorsViewModel.launchAdvisors(
            advisorsAccess.accountInfo,
            advisorsAccess.accountInfo.preferences.chatName ?: ""
        )
    }

    private fun launchLapsedScreen() {
        val appContext = requireContext().applicationContext
        // The shared engine group is created once, before LapsedActivity starts. It uses the
        // application context because the group lives in a shared field that outlasts this
        // fragment.
        if (engines == null) {
            Log.d("SmokeFreeFlutterEngine", "creating Engine")
            engines = FlutterEngineGroup(appContext)
        }

        val intent = Intent(requireActivity(), LapsedActivity::class.java)
        lapsedLauncher?.launch(intent)
    }

    private fun showDatePicker() {
        // The picker opens at the current date and time.
        val currentDate = DateTime.now()
        val datePickerDialog = DateTimePickerDialog.newInstance(currentDate)
        datePickerDialog.show(childFragmentManager,"")
        // Setting the listener right after show still comes before any pick: show only queues the
        // fragment transaction, and the user cannot pick until it runs.
        datePickerDialog.listener = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity result launchers must be registered before the fragment is started, which is
        // why this happens in onCreate.
        lapsedLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::handleLapsedResult
        )
    }

    override fun onDatePickerSelected(date: DateTime) {
        quitEditFlow.onDatePicked(date)
    }

    fun registerForCravingResults() {
        // Must be called once the view exists, because the observer is bound to
        // viewLifecycleOwner.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("fromLapsedCraving")?.observe(viewLifecycleOwner) {
            if (it) {
                launchLapsedScreen()
                // LiveData redelivers its latest value to each new observer. Without this reset, a
                // recreated view would open the lapsed screen again. The false emission this
                // causes is skipped by the check above.
                findNavController().currentBackStackEntry?.savedStateHandle?.set("fromLapsedCraving", false)
            }
        }
    }

    /**
     * Uses the same flag pattern as registerForCravingResults, but its true flag opens the
     * advisors flow.
     */
    fun registerForExpertPurchaseResults() {
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("LAUNCH_ADVISORS")?.observe(viewLifecycleOwner) {
            if (it) {
                launchAdvisors()
                // Reset only after a true value: setting false on every emission redelivers it to
                // this observer without end.
                findNavController().currentBackStackEntry?.savedStateHandle?.set("LAUNCH_ADVISORS", false)
            }
        }
    }

}
