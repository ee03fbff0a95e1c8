/*
 * Renders a branded sign-up form from the config held by BrandedSignUpConfigManager and creates an
 * account from it. onViewCreated fills the header, body, image, question views and small print
 * from that config, and wires the button to validateCredentials. validateCredentials checks, in
 * order, the validated code, the email, the password and the question answers. It then records
 * consent and hands everything to BrandedSignUpViewModel.createAccountWith, whose success or
 * failure callbacks return to the main thread through the view lifecycle scope. Problems appear
 * either as Material dialogs offering contact or restart, or as snackbars on
 * brandedSignInContainer.
 */
package com.garmerio.smokefree.auth.ui

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.ConsentViewModel
import com.garmerio.smokefree.auth.analytics.BrandedSignUpAnalyticsTracker
import com.garmerio.smokefree.auth.model.BrandedQuestionType
import com.garmerio.smokefree.auth.model.BrandedSignupConfigModel
import com.garmerio.smokefree.auth.repository.BrandedSignUpConfigManager
import com.garmerio.smokefree.auth.ui.model.Answer
import com.garmerio.smokefree.auth.ui.model.SignUpError
import com.garmerio.smokefree.auth.validation.CredentialsType
import com.garmerio.smokefree.auth.validation.CredentialsValidator
import com.garmerio.smokefree.auth.viewmodel.BrandedSignUpViewModel
import com.garmerio.smokefree.databinding.FragmentSignUpBrandedBinding
import com.garmerio.smokefree.onboarding.ui.BrandedSignUpActivity
import com.garmerio.smokefree.tools.extensions.closeKeyboard
import com.garmerio.smokefree.tools.extensions.fromHtml
import com.garmerio.smokefree.tools.extensions.launchEmailClient
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.extensions.restart
import com.garmerio.smokefree.tools.extensions.setMarkdown
import com.garmerio.smokefree.ui.main.MainActivity
import com.garmerio.smokefree.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BrandedSignUpFragment : MainFragment(R.layout.fragment_sign_up_branded) {

    /**
     * Copied from the navigation args in onViewCreated, then passed both to the form-view
     * analytics event and to account creation.
     */
    private var isFromCampaign: Boolean = false
    /**
     * Assigned in onCreateView; any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSignUpBrandedBinding

    private val viewModel: BrandedSignUpViewModel by viewModel()
    private val consentViewModel: ConsentViewModel by viewModel()
    private val credentialsValidator: CredentialsValidator by inject()
    private val configManager: BrandedSignUpConfigManager by inject()
    private val analyticsTracker: BrandedSignUpAnalyticsTracker by inject()
    private val args: BrandedSignUpFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_sign_up_branded, container, false)
        // The binding is bound to the freshly inflated view so every later method works through it
        // rather than findViewById.
        binding = FragmentSignUpBrandedBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before the config block, because the form-view event logged inside that block
        // depends on it.
        isFromCampaign = args.isFromCampaign

        configureEmailAuthFields()

        // When getConfig returns null, this whole block is skipped: no click listener is set, so
        // the sign-up button does nothing, while the email fields are still configured above.
        configManager.getConfig()?.let { brandedSignInConfig ->
            applyTextOrHideView(
                binding.brandedSignInHeader,
                brandedSignInConfig.header
            )
            val bodyText = brandedSignInConfig.bodyText
            // A blank body hides the subtitle; LinkMovementMethod is needed for links in the
            // HTML-parsed text to respond to taps.
            if (!bodyText.isNullOrBlank()) {
                binding.brandedSignUpSubTitle.text = bodyText.fromHtml()
                binding.brandedSignUpSubTitle.visibility = View.VISIBLE
                binding.brandedSignUpSubTitle.movementMethod = LinkMovementMethod.getInstance()
            } else {
                binding.brandedSignUpSubTitle.visibility = View.GONE
            }
            // A null or blank call-to-action leaves the button with the text from the layout.
            brandedSignInConfig.callToAction?.takeIf { it.isNotBlank() }?.let { cta ->
                binding.brandedSignUpBtn.text = cta
            }
            brandedSignInConfig.imageUrl?.let { loadImage(it) }
            // Question views are added here, before the click listener exists, so
            // validateQuestions always sees them.
            setupQuestionsIfAny(brandedSignInConfig)
            val smallPrint = brandedSignInConfig.smallPrint
            if (!smallPrint.isNullOrBlank()) {
                binding.brandedSignInPrivacyPolicy.text = smallPrint.fromHtml()
                binding.brandedSignInPrivacyPolicy.visibility = View.VISIBLE
            } else {
                binding.brandedSignInPrivacyPolicy.visibility = View.GONE
            }

            // The listener captures this config instance, so validation counts required questions
            // against the config that built the form.
            binding.brandedSignUpBtn.setOnClickListener {
                validateCredentials(brandedSignInConfig)
            }

            viewModel.logBrandedSignUpFormViewEvent(isFromCampaign)
        }

        // Set even when the small print is hidden, which does no harm.
        binding.brandedSignInPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        // Clearing an error when a field loses focus stops a stale message from staying after the
        // user moves on.
        binding.brandedPasswordContainer.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) binding.brandedPasswordContainer.error = null
        }
        binding.brandedEmailContainer.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) binding.brandedEmailContainer.error = null
        }
        binding.brandedPasswordFooter.setMarkdown(getString(R.string.branded_password_footer))
    }

    private fun emailAuthRequired() = viewModel.shouldSignUpWithEmailAndPassword()

    /**
     * Turns the two-character sequence backslash-n into a real newline, so config text "Hi\nthere"
     * renders on two lines.
     */
    private fun formattedText(text: String) = text.replace("\\n", "\n")

    private fun configureEmailAuthFields() {
        binding.brandedEmailContainer.error = null
        binding.brandedPasswordContainer.error = null

        // Email and password are shown or hidden together; validateCredentials checks the same
        // emailAuthRequired flag to decide whether to validate them.
        if (emailAuthRequired()) {
            binding.brandedEmailContainer.visibility = View.VISIBLE
            binding.brandedPasswordContainer.visibility = View.VISIBLE
        } else {
            binding.brandedPasswordContainer.visibility = View.GONE
            binding.brandedEmailContainer.visibility = View.GONE
        }
    }

    /**
     * Every early return below calls stopLoading to re-enable the button; the success path leaves
     * it disabled because the screen is navigated away.
     */
    private fun validateCredentials(brandedSignInConfig: BrandedSignupConfigModel) {
        startLoading()
        var email = binding.brandedEmailEditText.text?.toString()
        var password = binding.brandedPasswordEditText.text?.toString()

        val verifiedCode = configManager.getValidatedCode()
        // Without a validated code no account can be created, so only a generic snackbar is shown.
        if (verifiedCode == null) {
            stopLoading()
            displayErrorMessage(R.string.error_generic)
            return
        }

        if (emailAuthRequired()) {
            if (!credentialsValidator.validate(email, null, CredentialsType.EMAIL)) {
                stopLoading()
                // A null or blank email gets the "missing" message; any other rejected value gets
                // the "invalid" one.
                val message = if (email.isNullOrBlank()) {
                    R.string.branded_signup_email_missing
                } else {
                    R.string.branded_signup_email_invalid
                }
                displayPageErrorDialog(getString(message))
                return
            }
        } else {
            // When email auth is not required, both credentials become empty strings, so the
            // non-null assertions at the createAccountWith call hold on this path.
            email = ""
        }

        if (emailAuthRequired()) {
            if (!credentialsValidator.validate(password, null, CredentialsType.PASSWORD)) {
                stopLoading()
                displayPageErrorDialog(getString(R.string.branded_signup_page_error))
                return
            }
        } else {
            password = ""
        }

        // Counts only questions that are both required and supported, matching the views that
        // setupQuestionsIfAny built. For example, with 2 such questions and one unanswered,
        // validateQuestions shows an error and returns an empty list, so 0 < 2 and submission
        // stops.
        val requiredQuestions =
            brandedSignInConfig.questions?.filter { it.isRequired && it.isSupported }?.size ?: 0
        val answers = validateQuestions()

        if (answers.size < requiredQuestions) {
            stopLoading()
            return
        }

        // The first answer flagged canBeSkipped blocks submission and gets its own error message.
        answers.firstOrNull { it.canBeSkipped }?.let {
            stopLoading()
            displayErrorFor(it)
            return
        }

        requireActivity().closeKeyboard()
        // Both consent flags are recorded as true, and account creation runs only inside this
        // callback.
        consentViewModel.recordUserConsent(true, true) {
            viewModel.createAccountWith(
                email!!,
                password!!,
                verifiedCode,
                answers,
                this::onAccountCreated,
                this::onAccountCreatedFailure,
                isFromCampaign
            )
        }
    }

    private fun onAccountCreated() {
        // The view check avoids touching viewLifecycleOwner after the view is destroyed, where it
        // would throw; launching on Main lets the UI and navigation work whatever thread the
        // callback arrives on.
        view?.let {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                analyticsTracker.logBrandedSignupSuccess(
                    configManager.getConfig()?.identifier
                )
                // Sign-up link parameters are cleared before leaving the screen.
                viewModel.clearsSignUpLinkAndParams()
                navigateToSplash()
            }
        }
    }

    private fun onAccountCreatedFailure(error: SignUpError) {
        view?.let {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                stopLoading()
                displayErrorDialog(error)
            }
        }
    }

    private fun navigateToSplash() {
        // If the host is not a BrandedSignUpActivity, the cast throws, and the catch falls back to
        // the splash destination in the navigation graph.
        try {
            (requireActivity() as BrandedSignUpActivity).let {
                displayMainActivity()
                it.finish()
            }
        } catch (ex: Exception) {
            val action = BrandedSignUpFragmentDirections.splashFragment()
            navigateTo(action)
            ex.printStackTrace()
        }
    }

    private fun loadImage(imageUrl: String) {
        // Glide ties the request to this fragment's lifecycle; the launcher icon shows both while
        // loading and when loading fails.
        Glide.with(this)
            .load(imageUrl)
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher)
            .into(binding.brandedSignInImage)
    }

    private fun setupQuestionsIfAny(brandedSignInConfig: BrandedSignupConfigModel) {
        brandedSignInConfig.questions?.let { questions ->
            val phoneNumber = verifiedPhoneNumber()
            // Unsupported questions get no view, so questionsGroup ends up holding one
            // BrandedQuestionView per supported question.
            questions.forEach { question ->
                if (question.isSupported) {
                    val brandedQuestionView = BrandedQuestionView(requireContext()).apply {
                        bindView(
                            question,
                            childFragmentManager,
                            phoneNumber
                        )
                    }
                    binding.questionsGroup.addView(brandedQuestionView)
                }
            }
        }
    }

    /**
     * Walks the question views in order, collecting answers and skipping unanswered optional ones.
     * At the first required question with no valid answer, it shows an error and returns an empty
     * list.
     */
    private fun validateQuestions(): MutableList<Answer> {
        val answers = mutableListOf<Answer>()
        for (iterator in 0 until binding.questionsGroup.childCount) {
            // The cast assumes questionsGroup holds only BrandedQuestionView children; any other
            // child would throw ClassCastException.
            val brandedQuestionView = binding.questionsGroup[iterator] as BrandedQuestionView
            // The question text is wrapped in single quotes before being substituted into the
            // error string.
            val question = "'${brandedQuestionView.questionText()}'"
            brandedQuestionView.validateAnswer()?.let {
                answers.add(it)
            } ?: run {
                if (brandedQuestionView.isRequired()) {
                    displayErrorForAnswer(brandedQuestionView, question)
                    return mutableListOf()
                }
            }
        }
        return answers
    }

    private fun displayErrorForAnswer(view: BrandedQuestionView, question: String) {
        // Checkbox questions are reported as "required"; every other type is reported as
        // "invalid".
        if (view.isCheckbox()) {
            displayPageErrorDialog(getString(R.string.branded_signup_question_required, question))
        } else {
            displayPageErrorDialog(getString(R.string.branded_signup_question_invalid, question))
        }
    }

    private fun verifiedPhoneNumber() = viewModel.verifiedNumberFilled()

    private fun displayErrorFor(answer: Answer) {
        // questionType is a string, so it is compared case-insensitively with the Checkbox enum's
        // value.
        if (answer.questionType.equals(
                BrandedQuestionType.Checkbox.value,
                ignoreCase = true
            )
        ) {
            val message = getString(R.string.branded_signup_question_required, answer.questionText)
            displayPageErrorDialog(message)
        } else {
            displayError(R.string.branded_signup_answer_invalid)
        }
    }

    private fun displayErrorDialog(error: SignUpError) {
        // Branch order matters. Either redirect flag opens a dialog that prefers the server
        // message over the resource; otherwise a non-empty message goes to a snackbar, and only
        // after that does the resource id get used.
        when {
            error.canRedirectToSupport -> {
                displayError(error.messageId, error.message)
            }
            error.canRedirectToStandardSignUp -> {
                displayError(error.messageId, error.message)
            }
            error.message.isNullOrEmpty().not() -> {
                error.message?.let { displayMessage(it) }
            }
            else -> {
                displayErrorMessage(error.messageId)
            }
        }
    }

    /**
     * Dialog for form problems: "contact us" opens the email client, "OK" just dismisses, and
     * "start again" clears the code sign-up link and restarts the activity.
     */
    private fun displayPageErrorDialog(message: String) {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.error_title)
            setMessage(message)
            setPositiveButton(R.string.contact_us) { _, _ ->
                requireActivity().launchEmailClient()
            }
            setNeutralButton(R.string.ok, null)
            setNegativeButton(R.string.start_again) { _, _ ->
                viewModel.clearCodeSignUpLink()
                activity?.restart()
            }
            show()
        }
    }

    private fun displayError(@StringRes messageId: Int, message: String? = null) {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.error_title)
            // A non-empty message takes priority over the resource id.
            if (message.isNullOrEmpty()
                    .not()
            ) setMessage(message) else setMessage(messageId)
            setPositiveButton(R.string.contact_us) { _, _ ->
                requireActivity().launchEmailClient()
            }
            setNegativeButton(R.string.start_again) { _, _ ->
                viewModel.clearCodeSignUpLink()
                activity?.restart()
            }
            setNeutralButton(R.string.ok, null)
            show()
        }
    }

    private fun displayErrorMessage(@StringRes messageId: Int) {
        Snackbar.make(binding.brandedSignInContainer, messageId, Snackbar.LENGTH_LONG)
            .show()
    }

    private fun displayMessage(message: String) {
        Snackbar.make(binding.brandedSignInContainer, message, Snackbar.LENGTH_LONG).show()
    }

    private fun applyTextOrHideView(view: TextView, text: String?) {
        if (text.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = formattedText(text)
        }
    }

    private fun startLoading() {
        // Disabling the button keeps repeated taps from starting overlapping sign-up attempts
        // while one is running.
        binding.brandedSignUpBtn.isEnabled = false
        binding.brandedSignUpProgress.visibility = View.VISIBLE
    }

    private fun stopLoading() {
        binding.brandedSignUpBtn.isEnabled = true
        binding.brandedSignUpProgress.visibility = View.GONE
    }

    private fun displayMainActivity() {
        // Failures here are only printed, so navigateToSplash still finishes the activity even if
        // MainActivity fails to start.
        try {
            val intent = Intent(requireContext(), MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
