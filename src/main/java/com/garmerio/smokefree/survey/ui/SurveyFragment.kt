/*
 * Shows a follow-up survey, checks the answers, saves them, and then sends the user to a
 * certificate, a reward link, an advisor offer or a thank-you dialog. The account-and-quit stream
 * from the shared MainViewModel fills quit and account, and updateFields then asks SurveyViewModel
 * for SurveyData and screen config and fills the views. Tapping done runs validateSurvey, which
 * builds a SurveyEntity, saves it and picks the next step. Fields written by the collector
 * (surveyData, account, quit, hasAdvisors) are later read by validateSurvey, so the done button
 * does nothing until surveyData has loaded. When the unskippable argument is set, back press is
 * blocked until the view is destroyed.
 */
package com.garmerio.smokefree.survey.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.garmerio.smokefree.MainDirections
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.databinding.FragmentSurveyBinding
import com.garmerio.smokefree.emergency.models.EmergencyDestination
import com.garmerio.smokefree.survey.FollowUpSurveyHelper
import com.garmerio.smokefree.survey.analytics.SurveyAnalyticsTracker
import com.garmerio.smokefree.survey.model.SurveyData
import com.garmerio.smokefree.survey.model.SurveyEntity
import com.garmerio.smokefree.survey.viewmodel.SurveyViewModel
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.view.model.MainViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SurveyFragment : MainFragment(R.layout.fragment_survey) {

    private val analyticsTracker by inject<SurveyAnalyticsTracker>()
    private val surveyViewModel by viewModel<SurveyViewModel>()
    private val featureAccessManager by inject<FeatureAccessManager>()
    private val followUpSurveyHelper by inject<FollowUpSurveyHelper>()
    private lateinit var binding: FragmentSurveyBinding
    /**
     * Stays null until updateFields runs with both a start date and a status. validateSurvey
     * compares it with true, so null counts as no advisors.
     */
    private var hasAdvisors: Boolean? = null
    private var account: AccountEntity? = null
    private var quit: QuitEntity? = null
    /**
     * Null until the survey data loads, and the done listener ignores taps while it is null.
     */
    private var surveyData: SurveyData? = null
    var isUnskippable: Boolean = false
    /**
     * Kept so enableBackPress can remove it. It stays null when back press was never disabled.
     */
    private var backPressCallback: OnBackPressedCallback? = null
    private val mainViewModel by sharedViewModel<MainViewModel>()

    fun disableBackPress() {
        // Back finishes the whole activity rather than popping this screen. The callback is tied
        // to viewLifecycleOwner, so this must run while the view exists.
        backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback!!)

        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    fun enableBackPress() {
        // Does nothing to the dispatcher when no callback was registered, but it still turns the
        // up arrow back on.
        backPressCallback?.remove()

        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onDestroyView() {
        // Restores the up arrow before teardown, so the next screen does not inherit the hidden
        // arrow.
        enableBackPress()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit and set only here. Every view access below relies on onCreateView
        // having run first.
        binding = FragmentSurveyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retrieve Safe Args
        val args = SurveyFragmentArgs.fromBundle(requireArguments())
        isUnskippable = args.isUnskippable

        // Apply unskippable behavior
        if (isUnskippable) {
            disableBackPress()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while STARTED and restarts on each start. distinctUntilChanged drops
            // equal emissions, and collectLatest cancels an updateFields still in progress when a
            // newer combo arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.accountAndQuit()
                    .distinctUntilChanged()
                    .collectLatest { combo ->
                        quit = combo.quitInfo
                        val startDate = quit?.startDate?.toDateTime()
                        val accountStatus = combo.accountEntity?.status
                        account = combo.accountEntity
                        // Suspends and returns early if the start date or the status is missing.
                        // In that case surveyData stays unchanged.
                        updateFields(startDate, accountStatus)
                    }
            }
        }

        // Get the value from Safe Args
        val smokedSinceTwoWeeks = args.smokedSinceTwoWeeks

        // -1 means no preset answer was passed, so the spinner keeps its default selection.
        if (smokedSinceTwoWeeks > -1) {
            binding.smokedSinceTwoWeeks.selectedIndex = smokedSinceTwoWeeks
        }

        // Tapping this question shows an explanatory dialog.
        binding.smokedSinceTwoWeeks.setOnClickListener {
            displaySurveyHint()
        }

        binding.smokedSinceQuit.hideExtraInfo()
        binding.surveyDone.setOnClickListener {
            surveyData?.let {
                validateSurvey(it)
            }
        }
    }

    private fun displaySurveyHint() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setMessage(R.string.survey_dialog_hint)
        builder.setPositiveButton(R.string.dialog_ok, null)
        builder.show()
    }

    private fun displayThankYouMessage() {
        lifecycleScope.launch(Dispatchers.Main) {
            val materialDialogBuilder = MaterialAlertDialogBuilder(requireContext())
            materialDialogBuilder.setTitle(R.string.followup_thank_you_message_title)
            materialDialogBuilder.setMessage(R.string.followup_thank_you_message_content)
            materialDialogBuilder.setCancelable(false)
            materialDialogBuilder.setPositiveButton(R.string.dialog_ok) { _, _ ->
                finallyPopScreen()
            }
            materialDialogBuilder.show()
        }
    }

    private fun displayAdvisorMessage() {
        lifecycleScope.launch(Dispatchers.Main) {
            val materialDialogBuilder = MaterialAlertDialogBuilder(requireContext())
            materialDialogBuilder.setTitle(R.string.pronto_advisor_message_title)
            materialDialogBuilder.setMessage(R.string.pronto_advisor_message_content)
            materialDialogBuilder.setCancelable(false)
            materialDialogBuilder.setNeutralButton(R.string.dismiss) { _, _ ->
                finallyPopScreen()
            }
            materialDialogBuilder.setPositiveButton(R.string.pronto_advisor_message_ok) { _, _ ->
                val destination =
                    MainDirections.emergencySupport().setEmergencyType(EmergencyDestination.DistractionGame.ordinal)
                navigateTo(destination)
            }
            materialDialogBuilder.create().show()
        }
    }

    /**
     * Returns a link only for follow-up group "B" at month 1. Group "A" at month 1 gives null, and
     * group "B" at month 3 also gives null. The certificate URL is passed on so the view model can
     * build the link with it.
     */
    private fun wheelOfFortuneUrl(certificateUrl: String?, account: AccountEntity?, month: Int): String? {
        val followUpGroup = account?.status?.followUpGroup
        val isTargetMonth = month == 1 // One month survey

        return if (followUpGroup == "B" && isTargetMonth) {
            surveyViewModel.wheelOfFortuneLink(account, certificateUrl)
        } else {
            null // No Wheel of Fortune for these conditions
        }
    }


    /**
     * This hasAdvisors parameter hides the field. validateSurvey passes "smoked recently and has
     * advisors" here. Priority is: wheel link first, then the advisor dialog, then the thank-you
     * dialog.
     */
    private fun openWheelOfFortuneOrDisplayMessage(hasAdvisors: Boolean, month: Int) {
        val wheelUrl = wheelOfFortuneUrl(null, account, month)

        if (!wheelUrl.isNullOrEmpty()) {
            // The screen is popped before the browser opens, so returning to the app does not show
            // the finished survey again.
            closeScreen()
            openLink(wheelUrl)
        } else if (hasAdvisors) {
            displayAdvisorMessage()
        } else {
            displayThankYouMessage()
        }
    }

    /**
     * The caller has already checked that both parts of the pair are non-null and that the second
     * part is non-empty, so the cast to String relies on that check.
     */
    private fun openCertificateOrWheelOfFortuneWithRedirect(certificateLink: Pair<*, *>, month: Int) {
        closeScreen()

        val certificateUrl = certificateLink.second as String
        val wheelUrl = wheelOfFortuneUrl(certificateUrl, account, month)

        if (!wheelUrl.isNullOrEmpty()) {
            openLink(wheelUrl)
        } else {
            openLink(certificateUrl)
        }
    }

    private fun openLink(link: String) {
        // ACTION_VIEW lets whichever installed app handles the URI open the link.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(link)
        requireContext().startActivity(intent)
    }

    private fun closeScreen() {
        // Hides the spinner left over from a certificate fetch before leaving.
        binding.certificateProgressBar.isVisible = false
        finallyPopScreen()
    }

    private fun validateSurvey(data: SurveyData) {
        // A null selection is treated like no selection, and both show the missing-answer error.
        val smokedSinceLastTime = binding.smokedSinceTwoWeeks.selectedIndex ?: -1
        if (smokedSinceLastTime == -1) {
            displayDialog(R.string.smoked_since_two_weeks_dialog_error)
            return
        }

        val smokedSinceQuit = binding.smokedSinceQuit.selectedIndex
        val isSmokedSinceQuit = userSmoked(binding.smokedSinceQuit)
        val hasSmokedSinceLastTime = userSmoked(binding.smokedSinceTwoWeeks)
        // Rejects contradictory answers: smoked in the last two weeks but not since quitting.
        if (!isSmokedSinceQuit && hasSmokedSinceLastTime) {
            displayDialog(R.string.smoked_since_since_quit_dialog_error)
            return
        }

        val comment = binding.surveyComment.editText?.text?.toString().orEmpty()
        val recommendationRating = binding.surveyRecommendationRating.progress
        val helpfulRating = binding.surveyHelpfulRating.progress
        // A null since-quit selection becomes an empty list, not a list holding null.
        val smokedSinceSinceQuitList = smokedSinceQuit?.let { listOf(it) }.orEmpty()
        val smokedSinceLastTimeList = listOf(smokedSinceLastTime)
        val surveyEntity = SurveyEntity(
            surveyMonth = data.month,
            version = 3,
            smokedSinceQuit = smokedSinceSinceQuitList,
            smokedSinceTwoWeeks = smokedSinceLastTimeList,
            rating = recommendationRating,
            comment = comment,
            quitId = quit?.documentId,
            helpfulnessRating = helpfulRating
        )

        // Check if the user has smoked recently
        val hasSmokedRecently = isSmokedSinceQuit || hasSmokedSinceLastTime
        // Because hasAdvisors may be null, only an explicit true here leads to the advisor offer.
        val hasSmokedRecentlyAndSupportedUser = hasSmokedRecently && hasAdvisors == true

        // Saved before any branching, so every path below runs after the save call. The helper
        // flag is also set on every path.
        surveyViewModel.saveSurvey(data.month, surveyEntity)
        followUpSurveyHelper.hasJustFinishedFollowUpSurvey = true

        // Handle certificate download for eligible users
        if (data.isCertificate && !hasSmokedRecently) {
            binding.certificateProgressBar.isVisible = true
            // Taps do nothing while the link loads; the screen closes after it either way.
            binding.surveyDone.isEnabled = false
            // The link is fetched on IO and the UI is updated back on Main. Both use the
            // fragment's lifecycleScope, not the view's.
            lifecycleScope.launch(Dispatchers.IO) {
                val certificateUrl = surveyViewModel.certificateDownloadLink(data.month)

                lifecycleScope.launch(Dispatchers.Main) {
                    binding.certificateProgressBar.isVisible = false

                    // Both parts of the pair must be present. Otherwise the user sees the error
                    // snackbar and the screen is popped.
                    if (certificateUrl.first != null && !certificateUrl.second.isNullOrEmpty()) {
                        openCertificateOrWheelOfFortuneWithRedirect(certificateUrl, data.month)
                    } else {
                        displayError()
                        closeScreen()
                    }
                }
            }
            // Returns early so the wheel, advisor or thank-you path does not also run.
            return
        }

        // Handle Wheel of Fortune rewards
        openWheelOfFortuneOrDisplayMessage(hasSmokedRecentlyAndSupportedUser, data.month)
    }



    private fun userSmoked(it: SurveySpinner): Boolean {
        // Only indexes 1 and 2 count as smoked. Index 0, any other index and null all count as not
        // smoked.
        return (it.selectedIndex == 1) || (it.selectedIndex == 2)
    }

    private fun displayError() {
        Snackbar.make(binding.surveyRootView, R.string.error_message, Snackbar.LENGTH_SHORT).show()
    }

    private fun displayDialog(@StringRes messageResId: Int) {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.error)
        builder.setMessage(messageResId)
        builder.setCancelable(true)
        builder.setPositiveButton(R.string.dialog_ok) { dialogInterface, _ -> dialogInterface.dismiss() }
        builder.show()
    }

    /**
     * Loads survey data for the quit date and status, fills the two-weeks question title, logs
     * that the survey loaded, records advisor access and then fills the header views.
     */
    private suspend fun updateFields(
        quitDate: DateTime?,
        accountEntityStatus: StatusEntity?
    ) {
        // Without both values nothing is loaded, and the screen keeps its layout defaults.
        if (quitDate == null || accountEntityStatus == null) return
        val surveyData = surveyViewModel.getSurveyData(
            quitDate,
            accountEntityStatus
        )
        this.surveyData = surveyData
        // The title and the analytics event are set only when the view model returns data.
        // hasAdvisors is still updated when it does not.
        surveyData?.let {
            binding.smokedSinceTwoWeeks.title = surveyData.smokedSinceTwoWeeksLabel
            analyticsTracker.logSurveyLoaded(surveyData.month)
        }
        hasAdvisors = featureAccessManager.hasExpertsCardEnabled(accountEntityStatus)
        // A null month makes displayFields do nothing.
        displayFields(surveyData?.month)
    }

    private fun displayFields(month: Int?) {
        month?.let {
            // The config may be null, and each display helper falls back to built-in text or an
            // image.
            val config = surveyViewModel.getFollowUpConfig(it)
            displayImage(config?.imageUrl)
            displayHeading(it, config?.heading)
            displayIntroduction(config?.introduction)
        }
    }

    private fun displayHeading(month: Int, heading: String?) {
        if (heading.isNullOrEmpty()) {
            // With no configured heading, the title comes from the month. For example, 12 gives
            // the one-year label.
            binding.surveyTitle.text = formattedMonth(month)
        } else {
            binding.surveyTitle.text = heading
        }
    }

    private fun formattedMonth(month: Int): String {
        // Only these months have labels. Any other month, such as 2, gives an empty title.
        return when (month) {
            1 -> getString(R.string.followup_survey_one_month)
            3 -> getString(R.string.followup_survey_three_months)
            6 -> getString(R.string.followup_survey_six_months)
            12 -> getString(R.string.followup_survey_one_year)
            24 -> getString(R.string.followup_survey_two_years)
            36 -> getString(R.string.followup_survey_three_years)
            48 -> getString(R.string.followup_survey_four_years)
            60 -> getString(R.string.followup_survey_five_years)
            else -> ""
        }
    }

    private fun displayIntroduction(introduction: String?) {
        if (introduction.isNullOrEmpty()) {
            binding.surveyBody.text = getString(R.string.followup_survey_example_text)
        } else {
            binding.surveyBody.text = introduction
        }
    }

    private fun displayImage(image: String?) {
        // Only null uses the bundled drawable. An empty string is still handed to Glide.
        if (image == null) {
            binding.surveyImage.setImageResource(R.drawable.followup_survey)
        } else {
            Glide.with(requireContext()).load(image).into(binding.surveyImage)
        }
    }

    fun finallyPopScreen() {
        // Pops this screen off the navigation back stack. It is called after every finishing path.
        findNavController().popBackStack()
    }
}
