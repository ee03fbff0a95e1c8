/*
 * Shows a tabbed schedule of expert clinic sessions and reacts when the user picks a session or
 * asks for a reminder about one. On view creation, tabs from the schedule view model feed a pager
 * adapter, which gets this fragment as its session listener. Picking a session asks the advisors
 * view model what access the user has, then on the main thread prompts for a nickname, offers the
 * stop-smoking plan, checks system notifications, shows an error or opens the experts screen.
 * Granted access ends in launchClinic, whose callbacks open a chat room, the room list or an
 * error, and each of them hides the progress bar shown before the call.
 */
package com.garmerio.smokefree.clinics.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.garmerio.smokefree.R
import com.garmerio.smokefree.clinics.ui.adapter.OnClinicSessionsSelectedListener
import com.garmerio.smokefree.clinics.ui.model.ClinicData
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom
import com.garmerio.smokefree.clinics.ui.model.ClinicScreenType
import com.garmerio.smokefree.clinics.ui.model.ExpertSession
import com.garmerio.smokefree.clinics.viewmodel.ClinicAccessViewModel
import com.garmerio.smokefree.clinics.viewmodel.ClinicScheduleViewModel
import com.garmerio.smokefree.dashboard.ui.DashboardFragmentDirections
import com.garmerio.smokefree.databinding.FragmentClinicsScheduleBinding
import com.garmerio.smokefree.notifications.NotificationsNavigator
import com.garmerio.smokefree.support.AdvisorsAccess
import com.garmerio.smokefree.support.viewmodel.AdvisorsViewModel
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.custom.NameConfigurationBottomDialog
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.view.model.RemindersViewModel

import com.garmerio.smokefree.notifications.areSystemNotificationsEnabled
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class
ClinicScheduleFragment :
    MainFragment(R.layout.fragment_clinics_schedule),
    OnClinicSessionsSelectedListener {

    // Assigned in onCreateView, so any use before that throws; every helper below reads the
    // progress bar or layout through it.
    private lateinit var binding: FragmentClinicsScheduleBinding
    // Stays null when there are no tabs, and then the tab strip is never linked to the pager.
    private var pager: ClinicSchedulePagerAdapter? = null

    // Koin's sharedViewModel returns the hosting activity's instances, so these view models and
    // their state are shared with other fragments of that activity.
    private val advisorsViewModel: AdvisorsViewModel by sharedViewModel()
    private val clinicAccessViewModel: ClinicAccessViewModel by sharedViewModel()
    private val notificationsNavigator: NotificationsNavigator by inject()
    private val remindersViewModel: RemindersViewModel by sharedViewModel()
    private val viewModel: ClinicScheduleViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentClinicsScheduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        val clinicTabs = viewModel.getClinicTabs()
        // With an empty tab list no adapter is set, leaving the pager and tabs blank.
        if (clinicTabs.isNotEmpty()) {
            pager = ClinicSchedulePagerAdapter(childFragmentManager, clinicTabs, this)
            binding.clinicSchedulePager.adapter = pager
            // Links the tab strip to the pager, so tab titles come from the adapter and tab
            // selection and page swipes stay in step.
            binding.clinicScheduleTabs.setupWithViewPager(binding.clinicSchedulePager)
        }
    }

    override fun onSessionSelected(item: ExpertSession) {
        // The access lookup runs on the IO dispatcher, and the dialogs and navigation it leads to
        // are switched back to Main. The view model is created here, on the main thread.
        val vm = advisorsViewModel
        lifecycleScope.launch(Dispatchers.IO) {
            val access = vm.advisorsAccess()
            lifecycleScope.launch(Dispatchers.Main) {
                when (access) {
                    is AdvisorsAccess.DisplayNickName -> {
                        NameConfigurationBottomDialog(
                            object :
                                NameConfigurationBottomDialog.ChangeListener {
                                override fun onClose() { }

                                // The new nickname is saved first, then passed straight on, so the
                                // clinic launch does not wait to read it back.
                                override fun onNameChangeListener(newName: String) {
                                    advisorsViewModel.saveChatName(newName)
                                    headToClinics(newName)
                                }
                            }

                        ).show(childFragmentManager, "name dialog")
                    }
                    is AdvisorsAccess.DisplayPlanDialog -> displayPlanPrompt()
                    is AdvisorsAccess.GrantAccess -> {
                        // With notifications on, advisors launch at once; otherwise launchAdvisors
                        // is handed to the system notifications dialog as its callback.
                        if (areSystemNotificationsEnabled(requireContext())) {
                            launchAdvisors(access)
                        } else {
                            notificationsNavigator.displaySystemNotificationsDialog(
                                requireContext()
                            ) {
                                launchAdvisors(access)
                            }
                        }
                    }
                    is AdvisorsAccess.DisplayError -> displayClinicsError(R.string.connection_error)
                    is AdvisorsAccess.DisplayExpertsScreen -> {
                        navigateTo(DashboardFragmentDirections.expertsProFragment())
                    }
                    is AdvisorsAccess.NotApplicable -> {}
                }
            }
        }
        // This runs as soon as the coroutine is started, so the flag is set to false before the
        // access lookup has finished.
        findNavController().currentBackStackEntry?.savedStateHandle?.set(
            "LAUNCH_ADVISORS", false
        )
    }

    private fun launchAdvisors(access: AdvisorsAccess.GrantAccess) {
        // A null chatName becomes an empty string, so headToClinics always receives a non-null
        // nickname.
        headToClinics(access.accountInfo.preferences.chatName ?: "")
    }

    private fun headToClinics(nickName: String) {
        binding.scheduleProgressBar.visibility = View.VISIBLE
        // The first lambda gets a nullable ClinicData on success, the second a string resource id
        // on failure, and the last argument tags the request with the schedule screen.
        clinicAccessViewModel.launchClinic(nickName, null, {
            headToClinicsOrRoom(it)
        }, {
            displayClinicsError(it)
        }, ClinicScreenType.SCHEDULE_SCREEN)
    }

    private fun headToClinicsOrRoom(clinicData: ClinicData?) {
        binding.scheduleProgressBar.visibility = View.GONE
        // Example: roomId set with roomName present builds a ClinicRoom and opens its chat, titled
        // with the room name; null clinicData or null roomId reaches the elvis and opens the room
        // list.
        clinicData?.roomId?.let {
            ClinicRoom(
                clinicData.roomName!!,
                clinicData.roomId,
                null
            ).let {
                navigateTo(
                    ClinicScheduleFragmentDirections.clinicChatFragment(
                        it,
                        it.name
                    )
                )
            }
        } ?: navigateTo(ClinicScheduleFragmentDirections.clinicRoomsFragment())
    }

    private fun displayClinicsError(messageId: Int) {
        binding.scheduleProgressBar.visibility = View.GONE
        // Only placeholder_error gets a titled dialog with an OK button; any other id, such as
        // connection_error from the access lookup, becomes a short Snackbar on the schedule
        // layout.
        when (messageId) {
            R.string.placeholder_error -> MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.title_oops)
                .setMessage(messageId)
                .setPositiveButton(R.string.btn_ok, null).show()
            else -> Snackbar.make(
                binding.scheduleLayout, messageId, Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    override fun onSessionNotifySelected(item: ExpertSession) {
        // The view model schedules the reminder and returns the text shown here, and the
        // confirmation dialog opens whatever that text is.
        val message = remindersViewModel.scheduleNotificationFor(item)
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.scheduled_notification)
            .setMessage(message)
            .setPositiveButton(R.string.btn_ok, null).show()
    }

    private fun displayPlanPrompt() {
        // OK opens the stop-smoking plan screen; Cancel only closes the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.prompt_stop_smoking_plan)
            .setPositiveButton(R.string.btn_ok) { _, _ ->
                navigateTo(ClinicScheduleFragmentDirections.stopSmokingPlanFragment())
            }
            .setNegativeButton(R.string.btn_cancel, null)
            .show()
    }
}
