/*
 * Collects a trial code, reformats it as the user types, and checks it with the shared view model
 * once the code is valid or when the keyboard's Done action fires. A successful check opens a
 * chain of non-cancelable question dialogs, pages 1 to 3 and then a backup agreement, where each
 * yes-callback shows the next page. Declining on page 1 or on the backup page opens a withdraw
 * dialog that skips the trial and navigates to the splash destination. After the backup agreement
 * the user picks a document tree; the fragment keeps a persistable permission on it, stores the
 * URI, and randomises the code with its dashes removed. On success it prepares the app with that
 * URI and reboots through the application, and screen copy comes from the view model's entry info
 * with string resources as fallbacks.
 */
package com.garmerio.smokefree.diga.ui.trial

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.diga.models.TrialCode
import com.garmerio.smokefree.diga.viewmodel.DiGATrialCodeViewModel
import com.garmerio.smokefree.interfaces.ApplicationInterface
import com.garmerio.smokefree.tools.extensions.closeKeyboard
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.extensions.openExternalLinkWithWarning
import com.garmerio.smokefree.tools.extensions.setMarkdown
import com.garmerio.smokefree.tools.extensions.setMarkdownBasic
import com.garmerio.smokefree.tools.links.ExternalLink
import com.garmerio.smokefree.tools.links.SmokeFreeMultiLinkMovement
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.childs.setup.SplashFragmentDirections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DiGATrialCodeEntryFragment : MainFragment(R.layout.fragment_diga_trial_code_entry) {
    private val viewModel: DiGATrialCodeViewModel by sharedViewModel()
    private val analyticsTracker: ScreenViewAnalyticsTracker by inject()

    /**
     * Holds the last trimmed input; the watcher compares new text against it so identical text
     * does not trigger another reformat or validation.
     */
    private var currentCode = TrialCode("")
    /**
     * Assigned in onViewCreated before it is attached to the input field, so it is initialised
     * before any text event can reach it.
     */
    private lateinit var textWatcher: TextWatcher

    /**
     * Stays null until handleBackupRequest runs at the end of onViewCreated; startBackupFlow's
     * safe call does nothing while it is null.
     */
    private var backupFileRequestHandler: ActivityResultLauncher<Intent>? = null
    /**
     * Set only after a persistable permission on the picked tree succeeds; handleResult passes it
     * to prepareApp only when it is non-null.
     */
    private var locationUri: Uri? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disableInlineErrors()
        textWatcher =
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Reformatting goes through setText, which would call this watcher again. To
                    // prevent that, resetErrors detaches the watcher first, and it is re-attached
                    // only after updateTrialCode has written the formatted text.
                    val userProvidedCode = s.toString().trim()
                    // Only react when the trimmed text differs from the current code
                    if (userProvidedCode != currentCode.code) {
                        resetErrors(this)
                        currentCode = TrialCode(userProvidedCode)
                        updateTrialCode(currentCode)
                        // Automatic validation runs only for a code that TrialCode reports as
                        // valid. An incomplete code stays silent until Done is pressed.
                        if (currentCode.isValid) {
                            validateTrialCode(currentCode)
                        }
                        // Re-attaches the watcher that resetErrors removed, so the next keystroke
                        // is observed again.
                        requireView().findViewById<TextInputEditText>(R.id.redeem_trial_code_view)
                            .addTextChangedListener(this)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }

        // The entry info may be null. Every field read from it then falls back to its string
        // resource through the configure helpers or the elvis default below.
        val trialModel = viewModel.trialCodeEntryInfo

        // Set fragment ui copy from the configured entry info, falling back to defaults
        configureTitleText(trialModel?.title)
        configureBodyText(trialModel?.body)
        val backContent = trialModel?.cancel ?: getString(R.string.gen_cancel)
        configureBackButton(backContent)
        configureFooterText(trialModel?.footer, trialModel?.hint)
        configurePlaceholderText(trialModel?.placeholder)

        requireView().findViewById<TextInputEditText>(R.id.redeem_trial_code_view)?.addTextChangedListener(
            textWatcher,
        )
        requireView().findViewById<TextInputEditText>(R.id.redeem_trial_code_view).requestFocus()

        // Done validates the current code even when isValid is false, so pressing Done on an
        // incomplete code shows the invalid-code message.
        requireView().findViewById<TextInputEditText>(R.id.redeem_trial_code_view)
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    validateTrialCode(currentCode)
                }
                true // Consume the event
            }
        doSilently { analyticsTracker.logTrialCodeEntry() }
        // The result launcher is registered here, during view creation, so it exists before the
        // question flow can reach startBackupFlow.
        handleBackupRequest()
    }

    /**
     * The layout's own inline error is switched off; errors are shown in the separate
     * redeem_trial_code_error text view instead.
     */
    private fun disableInlineErrors() {
        requireView().findViewById<TextInputLayout>(R.id.redeem_trial_code_container).apply {
            isErrorEnabled = false
        }
    }

    private fun configurePlaceholderText(placeholder: String?) {
        // A null placeholder and an empty one both fall back to the bundled placeholder resource.
        if (!placeholder.isNullOrEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.redeem_trial_code_container).apply {
                hint = placeholder
            }
        } else {
            requireView().findViewById<TextInputLayout>(R.id.redeem_trial_code_container).apply {
                hint = getString(R.string.diga_trial_code_entry_placeholder)
            }
        }
    }

    private fun configureFooterText(
        body: String?,
        hint: String?,
    ) {
        // Only a configured footer gets the link movement method. Its hint links open displayHint
        // with the configured hint, and other URLs open through the external-link warning. The
        // default footer gets markdown but no movement method here.
        if (!body.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.trial_code_footer)
                .setMarkdownBasic(body)
            requireView().findViewById<TextView>(R.id.trial_code_footer)
                .movementMethod = SmokeFreeMultiLinkMovement(
                { displayHint(hint) },
                { url -> this.context?.openExternalLinkWithWarning(ExternalLink(url)) },
            )
        } else {
            requireView().findViewById<TextView>(R.id.trial_code_footer).setMarkdownBasic(
                getString(R.string.diga_trial_code_entry_footer),
            )
        }
    }

    private fun configureTitleText(title: String?) {
        if (!title.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.trial_code_title).apply {
                text = title
            }
        } else {
            requireView().findViewById<TextView>(R.id.trial_code_title).apply {
                text = getString(R.string.diga_trial_code_entry_title)
            }
        }
    }

    private fun configureBodyText(body: String?) {
        if (!body.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.trial_code_body)
                .setMarkdown(body)
        } else {
            requireView().findViewById<TextView>(R.id.trial_code_body)
                .setMarkdown(getString(R.string.diga_trial_code_entry_body))
        }
    }

    private fun displayHint(hint: String?) {
        // The hint sheet is shown under a tag taken from the body string resource.
        DiGATrialCodeHintFragment(hint).show(childFragmentManager, getString(R.string.diga_trial_code_entry_body))
    }

    /**
     * The back button logs analytics and then hands the press to the activity's back dispatcher,
     * so the usual back handling runs.
     */
    private fun configureBackButton(label: String) {
        requireView().findViewById<MaterialButton>(R.id.trial_code_back).apply {
            text = label

            setOnClickListener {
                doSilently { analyticsTracker.logTrialCodeEntryBack() }
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun handleBackupRequest() {
        backupFileRequestHandler =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.data?.also { uri ->
                        lifecycleScope.launch(Dispatchers.IO) {
                            val contentResolver = requireContext().applicationContext.contentResolver
                            // Both read and write access are kept, so the app can reopen the
                            // chosen tree after a restart.
                            val takeFlags: Int = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            contentResolver.takePersistableUriPermission(uri, takeFlags)
                            locationUri = uri
                            // startRandomisation reads views and shows the keyboard-closing
                            // action, so it is moved back to the main dispatcher after the
                            // permission work on IO.
                            lifecycleScope.launch(Dispatchers.Main) {
                                startRandomisation()
                            }
                        }
                    }
                }
            }
    }

    /**
     * The view model check runs on IO and returns a validity flag plus an optional message. Each
     * outcome posts its UI work to Main: a valid code opens question one, and an invalid one shows
     * the returned message or, when that is null, the generic invalid-code string.
     */
    private fun validateTrialCode(validCode: TrialCode) {
        lifecycleScope.launch(Dispatchers.IO) {
            val (isValid, errorDescription) = viewModel.validateTrial(validCode)
            if (isValid) {
                lifecycleScope.launch(Dispatchers.Main) {
                    showQuestionOne()
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    errorDescription?.let { displayCodeError(it) } ?: run {
                        displayCodeError(resources.getString(R.string.diga_trial_code_entry_invalid))
                    }
                }
            }
        }
    }

    /**
     * Clears any helper text, such as the loading message set by startRandomisation, before
     * showing the markdown error, so the two never show together.
     */
    internal fun displayCodeError(failureDescription: String) {
        requireView().findViewById<TextInputLayout>(R.id.redeem_trial_code_container).helperText = null
        requireView().findViewById<TextView>(R.id.redeem_trial_code_error).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.redeem_trial_code_error).setMarkdownBasic(
            failureDescription,
        )
    }

    private fun updateTrialCode(trialCode: TrialCode) {
        val formattedCode = trialCode.humanReadable
        requireView().findViewById<TextInputEditText>(R.id.redeem_trial_code_view).apply {
            // Setting the text moves the cursor, so the selection is put back at the end of the
            // formatted code to keep typing natural.
            setText(formattedCode)
            setSelection(formattedCode.length)
        }
    }

    /**
     * Besides hiding the error, this detaches the given watcher. Callers must re-attach it, as
     * onTextChanged does after updateTrialCode.
     */
    private fun resetErrors(textWatcher: TextWatcher) {
        requireView().findViewById<TextView>(R.id.redeem_trial_code_error).apply {
            text = ""
            visibility = View.GONE
        }
        requireView().findViewById<TextInputEditText>(R.id.redeem_trial_code_view)
            .removeTextChangedListener(textWatcher)
    }

    /**
     * trialQuestion is used only for analytics. Confirming skips the trial and navigates to the
     * splash destination, while cancelling only logs the event and dismisses this dialog.
     */
    private fun displayWithdrawDialog(trialQuestion: Int) {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(getString(R.string.diga_trial_withdraw_title))
            setMessage(getString(R.string.diga_trial_withdraw_message))
            setPositiveButton(
                getString(R.string.diga_trial_withdraw_confirm),
            ) { _, _ ->
                // Handle trial withdrawal here
                logWithdrawConfirmEvents(trialQuestion)
                viewModel.skipTrial()
                val splashPathDest = SplashFragmentDirections.splashFragment()
                navigateTo(splashPathDest)
            }
            setNegativeButton(
                R.string.gen_cancel,
            ) { dialog, _ ->
                logWithdrawCancelEvents(trialQuestion)
                dialog.dismiss()
            }
        }.show()
    }

    private fun logWithdrawCancelEvents(trialQuestion: Int) {
        doSilently { analyticsTracker.logTrialCommitmentWithdrawCancel(trialQuestion) }
    }

    private fun logWithdrawConfirmEvents(trialQuestion: Int) {
        doSilently { analyticsTracker.logTrialCommitmentWithdrawConfirm(trialQuestion) }
    }

    /**
     * The keyboard is closed first. The app is prepared with the backup location only when one was
     * stored, and the reboot follows in either case.
     */
    private fun handleResult() {
        val activity = requireActivity()
        activity.closeKeyboard()
        lifecycleScope.launch(Dispatchers.IO) {
            locationUri?.let { viewModel.prepareApp(it) }
            rebootApp()
        }
    }

    private fun rebootApp() {
        // The reboot runs on Main and only while the fragment still has an activity. The activity
        // is finished after the application's reboot call.
        lifecycleScope.launch(Dispatchers.Main) {
            activity?.let {
                (it.application as ApplicationInterface).reboot(requireContext())
                it.finish()
            }
        }
    }

    /**
     * Page 1 of the commitment flow. isCancelable is false, so back presses and outside taps
     * cannot dismiss it; yes leads to page 2, and the warning path opens the withdraw dialog with
     * value 1.
     */
    private fun showQuestionOne() {
        doSilently { analyticsTracker.logTrialCommitmentQuit() }
        val tag = getString(R.string.diga_trial_commitments_quit)
        val title = getString(R.string.diga_trial_commitments_quit_yes)
        val optionTwoCopy = getString(R.string.diga_trial_commitments_quit_no)
        val optionOneCopy = getString(R.string.diga_trial_commitments_quit_subtitle)
        val question =
            DiGATrialQuestionFragment(
                pageNo = 1,
                imageId = R.drawable.app_cross_square_course_45dp,
                questionText = tag,
                yesLabel = title,
                noLabel = optionTwoCopy,
                reminderHintText = optionOneCopy,
                callback = {
                    // User will proceed to commit to the next question
                    showSecondQuestion()
                },
                onShowWarningDialog = {
                    displayWithdrawDialog(1)
                },
            )
        question.isCancelable = false
        question.show(childFragmentManager, tag)
    }

    /**
     * Page 2 of the flow. Yes leads to page 3, while its warning callback is empty, so no dialog
     * appears from this page.
     */
    private fun showSecondQuestion() {
        doSilently { analyticsTracker.logTrialCommitmentExclusive() }
        val tag = getString(R.string.diga_trial_commitments_exclusive)
        val title = getString(R.string.diga_trial_commitments_exclusive_yes)
        val optionTwoCopy = getString(R.string.diga_trial_commitments_exclusive_no)
        val optionOneCopy = getString(R.string.diga_trial_commitments_exclusive_subtitle)
        val question =
            DiGATrialQuestionFragment(
                pageNo = 2,
                imageId = R.drawable.ic_app_cheque_35dp,
                questionText = tag,
                yesLabel = title,
                noLabel = optionTwoCopy,
                reminderHintText = optionOneCopy,
                callback = {
                    // User will proceed to commit to the next question
                    showLastQuestion()
                },
                onShowWarningDialog = {
                },
            )
        question.isCancelable = false
        question.show(childFragmentManager, tag)
    }

    /**
     * Page 3 of the flow. Yes leads to the backup agreement, and the warning path opens the
     * follow-up dialog, which also continues to the backup agreement.
     */
    private fun showLastQuestion() {
        doSilently {
            analyticsTracker.logTrialCommitmentFollowUp()
        }
        val tag = getString(R.string.diga_trial_commitments_followup)
        val title = getString(R.string.diga_trial_commitments_followup_yes)
        val optionTwoCopy = getString(R.string.diga_trial_commitments_followup_no)
        val optionOneCopy = getString(R.string.diga_trial_commitments_followup_subtitle)

        val question =
            DiGATrialQuestionFragment(
                pageNo = 3,
                imageId = R.drawable.ic_app_clipboard_35dp_blue,
                questionText = tag,
                yesLabel = title,
                noLabel = optionTwoCopy,
                reminderHintText = optionOneCopy,
                callback = {
                    // User will proceed to the backup agreement
                    showBackupAgreementScreen()
                },
                onShowWarningDialog = {
                    displayFollowUpDialog()
                },
            )
        question.isCancelable = false
        question.show(childFragmentManager, tag)
    }

    /**
     * Backup agreement, page 4 of the flow. Yes opens the document-tree picker, and declining
     * opens the withdraw dialog with analytics value 3. It is shown under the same tag string used
     * for page 2.
     */
    private fun showBackupAgreementScreen() {
        doSilently { analyticsTracker.logTrialCommitmentBackup() }
        val question = 4
        val iconDrawable = R.drawable.safe_upload_white
        val tag = getString(R.string.diga_trial_commitments_backup)
        val title = getString(R.string.diga_trial_commitments_backup_yes)
        val optionTwoCopy = getString(R.string.diga_trial_commitments_backup_no)
        val backupQuestion =
            DiGATrialQuestionFragment(
                pageNo = question,
                imageId = iconDrawable,
                questionText = tag,
                yesLabel = title,
                noLabel = optionTwoCopy,
                reminderHintText = null,
                callback = {
                    // Start the backup flow
                    startBackupFlow()
                },
                onShowWarningDialog = {
                    displayWithdrawDialog(3)
                },
            )
        backupQuestion.isCancelable = false
        backupQuestion.show(childFragmentManager, getString(R.string.diga_trial_commitments_exclusive))
    }

    /**
     * The tree picker's result arrives in the launcher registered by handleBackupRequest, which
     * then stores the URI and starts randomisation.
     */
    private fun startBackupFlow() {
        lifecycleScope.launch(Dispatchers.IO) {
            val creationIntent =
                Intent(
                    Intent.ACTION_OPEN_DOCUMENT_TREE,
                )

            backupFileRequestHandler?.launch(creationIntent)
        }
    }

    /**
     * The dialog cannot be cancelled, and OK returns the user to the backup agreement, so
     * declining the follow-up does not end the flow.
     */
    private fun displayFollowUpDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.diga_trial_commitments_followup_dialog)
            .setPositiveButton(R.string.gen_ok) { dialog, _ ->
                dialog.dismiss()
                showBackupAgreementScreen()
            }.setCancelable(
                false,
            ).show()
    }

    private fun startRandomisation() {
        val activity = requireActivity()
        activity.closeKeyboard()
        // Dashes are removed before sending, so a formatted code such as AB-CD is sent as ABCD.
        val sanitisedCode = currentCode.code.replace("-", "")
        requireView().findViewById<TextInputLayout>(R.id.redeem_trial_code_container).apply {
            // This loading text stays visible until displayCodeError clears it or the app reboots.
            helperText = resources.getString(R.string.diga_trial_code_entry_loading)
        }

        lifecycleScope.launch(Dispatchers.IO) {
            // randomiseCode runs on IO. A true result continues to handleResult, and false shows a
            // short generic failure snackbar on the scroll container.
            val authenticated = viewModel.randomiseCode(sanitisedCode)
            if (authenticated) {
                handleResult()
            } else {
                Snackbar.make(
                    requireView().findViewById<NestedScrollView>(R.id.trial_code_container),
                    getString(R.string.gen_something_went_wrong),
                    Snackbar.LENGTH_SHORT,
                ).show()
            }
        }
    }
}
