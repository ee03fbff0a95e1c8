/*
 * Shows a stop-smoking plan survey, submits the answers and then routes the user toward advisors.
 * On view creation one question view per survey question is added to a container, and the submit
 * button walks those views back to collect the answered key/value pairs into a map. A successful
 * submission activates the plan with the last observed account and shows a dialog whose button
 * starts the advisors flow. That flow asks the advisors view model which access applies and then,
 * on the main thread, asks for a chat name, checks system notifications or shows an error before
 * navigating up and launching advisors.
 */
package com.garmerio.smokefree.survey.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEach
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountViewModel
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.databinding.FragmentStopSmokingPlanBinding
import com.garmerio.smokefree.notifications.NotificationsNavigator
import com.garmerio.smokefree.notifications.areSystemNotificationsEnabled
import com.garmerio.smokefree.support.AdvisorsAccess
import com.garmerio.smokefree.support.viewmodel.AdvisorsViewModel
import com.garmerio.smokefree.survey.ui.model.ChoiceQuestion
import com.garmerio.smokefree.survey.ui.model.RatingQuestion
import com.garmerio.smokefree.survey.ui.model.SurveyQuestion
import com.garmerio.smokefree.survey.ui.model.TextQuestion
import com.garmerio.smokefree.survey.ui.question.QuestionBuilder
import com.garmerio.smokefree.survey.ui.question.QuestionChoiceView
import com.garmerio.smokefree.survey.ui.question.QuestionRatingView
import com.garmerio.smokefree.survey.ui.question.QuestionTextView
import com.garmerio.smokefree.survey.viewmodel.SurveyViewModel
import com.garmerio.smokefree.tools.extensions.navigateUp
import com.garmerio.smokefree.ui.custom.NameConfigurationBottomDialog
import com.garmerio.smokefree.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class StopSmokingPlanFragment :
    MainFragment(R.layout.fragment_stop_smoking_plan) {

    /**
     * Assigned in onCreateView; every helper reads it, so none may run before the view is
     * inflated.
     */
    private lateinit var binding: FragmentStopSmokingPlanBinding

    private val builder: QuestionBuilder by inject()
    private val advisorsViewModel: AdvisorsViewModel by viewModel()
    private val accountViewModel: AccountViewModel by viewModel()

    private val viewModel: SurveyViewModel by viewModel()

    private val notificationsNavigator: NotificationsNavigator by inject()

    /**
     * Filled by the account observer set up in onViewCreated; it stays null until the first
     * emission and is passed as is to activatePlan.
     */
    private var accountDetails: AccountEntity? = null

    private fun displayError(messageId: Int) {
        Snackbar.make(binding.surveyRootView, messageId, Snackbar.LENGTH_LONG).show()
    }

    private fun displaySuccessDialog() {
        // Launching on Main keeps the dialog on the UI thread whichever thread calls this, and
        // lifecycleScope drops the launch once the lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            val builder = MaterialAlertDialogBuilder(requireContext())
            builder.setTitle(R.string.stop_plan_submitted_title)
            builder.setMessage(R.string.stop_plan_submitted_message)
            // With cancel disabled, the positive button is the only way to close the dialog, so
            // closing it always starts the advisors flow.
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.stop_plan_submitted_cta) { _, _ ->
                startAdvisorsFlow()
            }
            builder.show()
        }
    }

    private fun startAdvisorsFlow() {
        // advisorsAccess runs on the IO dispatcher; each branch that touches views or the context
        // switches back to Main first.
        lifecycleScope.launch(Dispatchers.IO) {
            // DisplayPlanDialog and any unlisted result lead to no action.
            when (val access = advisorsViewModel.advisorsAccess()) {
                is AdvisorsAccess.DisplayNickName -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        NameConfigurationBottomDialog(object : NameConfigurationBottomDialog.ChangeListener {
                            override fun onClose() = Unit

                            // The new name is saved and also passed straight to navigation,
                            // instead of being read back from the account.
                            override fun onNameChangeListener(newName: String) {
                                advisorsViewModel.saveChatName(newName)
                                navigateToExperts(access.accountInfo, newName)
                            }
                        }).show(childFragmentManager, "name dialog")
                    }
                }
                is AdvisorsAccess.DisplayPlanDialog -> {
                    /* nothing to do */
                }
                is AdvisorsAccess.GrantAccess -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        // With notifications on, advisors launch at once; otherwise they launch
                        // from the notifications dialog's callback.
                        if (areSystemNotificationsEnabled(requireContext())) {
                            launchAdvisors(access)
                        } else {
                            notificationsNavigator.displaySystemNotificationsDialog(requireContext()) {
                                launchAdvisors(access)
                            }
                        }
                    }
                }
                is AdvisorsAccess.DisplayError -> lifecycleScope.launch(Dispatchers.Main) {
                    displayError(R.string.missing_info_message)
                }
                else -> {}
            }
        }
    }

    private fun launchAdvisors(access: AdvisorsAccess.GrantAccess) {
        // A missing chat name becomes an empty string.
        val chatName = access.accountInfo.preferences.chatName
        navigateToExperts(access.accountInfo, chatName.orEmpty())
    }

    private fun navigateToExperts(
            accountDetails: AccountEntity,
            chatName: String
    ) {
        // Leaves this screen first, then asks the view model to launch advisors.
        navigateUp()
        advisorsViewModel.launchAdvisors(accountDetails, chatName)
    }

    /**
     * Views are appended in list order and never cleared, so a second call would duplicate the
     * questions; a question of another subtype adds nothing.
     */
    private fun populate(questions: List<SurveyQuestion>) {
        questions.forEach {
            when (it) {
                is TextQuestion -> binding.surveyQuestions.addView(QuestionTextView(requireContext()).also { v -> v.bindView(it) })
                is RatingQuestion -> binding.surveyQuestions.addView(QuestionRatingView(requireContext()).also { v -> v.bindView(it) })
                is ChoiceQuestion -> binding.surveyQuestions.addView(QuestionChoiceView(requireContext()).also { v -> v.bindView(it) })
            }
        }
    }

    private fun submitQuestions() {
        val result = mutableMapOf<String, Any?>()
        // Children are visited in order, and a view whose result is null is left out; if the text
        // view returns null and the rating view returns ("q2", 4), the map holds only q2, and a
        // repeated key keeps the later value.
        binding.surveyQuestions.forEach { view ->
            when (view) {
                is QuestionTextView -> view.getResult()?.let {
                    result[it.first] = it.second
                }
                is QuestionRatingView -> view.getResult()?.let {
                    result[it.first] = it.second
                }
                is QuestionChoiceView -> view.getResult()?.let {
                    result[it.first] = it.second
                }
            }
        }
            // The first lambda runs on success and the second receives a string resource id for
            // the error snackbar.
            viewModel.submitPlanQuestions(result as Map<String, Any>, {
                advisorsViewModel.activatePlan(accountDetails)
                displaySuccessDialog()
            }, {
                displayError(it)
            }
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentStopSmokingPlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup and question population run before the submit listener is attached, so the
        // container is filled before any tap can collect from it.
        advisorsViewModel.setup()
        populate(builder.stopPlanSurveyQuestions())
        binding.surveySubmitBtn.setOnClickListener { submitQuestions() }
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        accountViewModel.observeAccount().observe(viewLifecycleOwner) {
            accountDetails = it
        }
    }
}
