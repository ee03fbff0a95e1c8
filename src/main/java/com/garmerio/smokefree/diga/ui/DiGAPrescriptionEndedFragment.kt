/*
 * Shows the screen for an ended prescription. It counts down the days left in a 30-day window
 * after the subscription end date and offers import, export, delete and contact actions. Account
 * data is read from a flow on the IO dispatcher, and any view update is posted back to the Main
 * dispatcher. A completed export passes its URI straight into the import flow, so export is
 * followed by an import dialog for that location. A successful import or reset ends in navigation
 * to the splash screen.
 */
package com.garmerio.smokefree.diga.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.firebase.Timestamp
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.diga.interfaces.ExportCompletionDelegate
import com.garmerio.smokefree.diga.interfaces.ImportCompletionDelegate
import com.garmerio.smokefree.diga.models.DiGAConsentModel
import com.garmerio.smokefree.tools.date.TimeFormatter
import com.garmerio.smokefree.tools.extensions.launchEmailClient
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.extensions.date.toLocalTime
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.childs.settings.ResetCompletedInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.joda.time.Days
import org.joda.time.Period
import org.koin.android.ext.android.inject

/**
 * The fragment implements the import, export and reset delegate interfaces so it can pass itself
 * to the bottom dialogs it opens.
 */
class DiGAPrescriptionEndedFragment : MainFragment(R.layout.fragment_diga_ended),
    ImportCompletionDelegate, ResetCompletedInterface, ExportCompletionDelegate {
    private val repositoryAccount: RepositoryAccount by inject()
    private val sharedPreferences: RepositorySharedPreferences by inject()
    private val timeFormatter: TimeFormatter by inject()
    private val analyticsTracker: ScreenViewAnalyticsTracker by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        doSilently { analyticsTracker.logPrescriptionExpired() }

        lifecycleScope.launch(Dispatchers.IO) {
            // days left of the 30-day window that follows the subscription end date
            val account = repositoryAccount.getAccount().firstOrNull()
            // If there is no account or no end date, nothing runs and the countdown view keeps its
            // layout default. Both dates are cut to the start of the day, so only whole calendar
            // days are counted and the time of day is ignored.
            account?.status?.subscriptionEndDate?.toLocalTime()?.withTimeAtStartOfDay()?.let { subscriptionDate ->
                val currentDate = Timestamp.now().toLocalTime().withTimeAtStartOfDay()
                // For example, if today is 12 days after the end date, daysLeft is 30 - 12 = 18.
                // At 31 days it is -1.
                val daysLeft = (THIRTY_DAYS - Days.daysBetween(subscriptionDate, currentDate).days)
                // Zero still counts as a day left, so the countdown is shown on day 30 and hidden
                // from day 31 onward.
                if (daysLeft >= 0) {
                    // only show if there are days left
                    lifecycleScope.launch(Dispatchers.Main) {
                        view.findViewById<TextView>(R.id.diga_prescription_ended_countdown).text =
                            getString(R.string.diga_prescription_ended_countdown, getHumanFormattedTimePeriodRemainingFor(daysLeft))
                    }
                } else {
                    lifecycleScope.launch(Dispatchers.Main) {
                        view.findViewById<TextView>(R.id.diga_prescription_ended_countdown).visibility = View.GONE
                    }
                }
            }
        }

        view.findViewById<MaterialButton>(R.id.diga_prescription_ended_import).setOnClickListener {
            doSilently { analyticsTracker.logImportData() }
            launchImport()
        }

        view.findViewById<MaterialButton>(R.id.diga_prescription_ended_export).setOnClickListener {
            doSilently { analyticsTracker.logExportData() }
            // The export dialog gets this fragment as its delegate, which lets onExportComplete
            // receive the export URI.
            val dialog = DiGAExportBottomDialog(this)
            dialog.show(childFragmentManager, getString(R.string.diga_export_data_tag_dialog))
        }

        view.findViewById<MaterialButton>(R.id.diga_prescription_ended_delete).setOnClickListener {
            doSilently { analyticsTracker.logDeleteData() }
            // This fragment is passed to the delete dialog. onResetSuccess is the callback here
            // that navigates away after a reset.
            val dialog = DiGADataDeleteBottomDialog(this)
            dialog.show(childFragmentManager, getString(R.string.diga_dialog_delete_title))
        }

        view.findViewById<MaterialButton>(R.id.diga_prescription_ended_contact).setOnClickListener {
            requireActivity().launchEmailClient()
        }
    }

    /**
     * Period.days turns the count into a Joda period, which the formatter turns into text. For
     * example, 18 becomes the formatter's text for an 18-day period.
     */
    private fun getHumanFormattedTimePeriodRemainingFor(daysRemaining: Int): String {
        // readable text for the remaining number of days
        val duration = Period.days(daysRemaining)
        return timeFormatter.getPeriodText(duration)
    }

    /**
     * exportLocation is null when the user taps import, and it is the export URI when called from
     * onExportComplete.
     */
    private fun launchImport(exportLocation: Uri? = null) {
        lifecycleScope.launch(Dispatchers.IO) {
            val account = repositoryAccount.getAccount().firstOrNull()
            // With no account, no import dialog is shown.
            account?.let {
                // Missing consent flags count as false. hasPrescriptionEnded is always true on
                // this screen.
                val consent = DiGAConsentModel(
                    didAgreeTerms = it.status.didAgreeToTerms ?: false,
                    didAgreeAnalytics = it.status.didAgreeToAnalytics ?: false,
                    hasPrescriptionEnded = true
                )

                lifecycleScope.launch(Dispatchers.Main) {
                    DiGAImportBottomDialog(consent = consent, delegate = this@DiGAPrescriptionEndedFragment, location = exportLocation).show(childFragmentManager, getString(R.string.diga_dialog_import_title))
                }
            }
        }
    }

    override fun onImportComplete() {
        lifecycleScope.launch(Dispatchers.IO) {
            // All four onboarding flags are set before the success dialog opens. The dialog's
            // lambda navigates to splash only when the dialog invokes it.
            sharedPreferences.hasSeenOnboardingBackup = true
            sharedPreferences.hasSeenOnboardingDataExtend = true
            sharedPreferences.hasSeenOnboardingNewsletter = true
            sharedPreferences.hasSeenOnboardingLockScreen = true

            lifecycleScope.launch(Dispatchers.Main) {
                doSilently { analyticsTracker.logRestoredData() }
                val dialog = DiGAImportSuccessBottomDialog {
                    navigateTo(DiGAPrescriptionEndedFragmentDirections.splashFragment())
                }
                dialog.show(childFragmentManager, getString(R.string.diga_success_title))
            }
        }
    }

    override fun onImportFailed(message: String) {
        TODO("Not yet implemented")
    }

    override fun onResetSuccess() {
        // Navigation is launched on Main so the call is on the UI thread.
        lifecycleScope.launch(Dispatchers.Main) {
            navigateTo(DiGAPrescriptionEndedFragmentDirections.splashFragment())
        }
    }

    override fun onExportComplete(exportLocation: Uri) {
        // The exported file's URI becomes the import location.
        launchImport(exportLocation)
    }

    override fun onExportFailed(message: String) {
        TODO("Not yet implemented")
    }

    companion object {
        /**
         * Length of the window after the subscription end date, in days.
         */
        private const val THIRTY_DAYS = 30
    }
}
