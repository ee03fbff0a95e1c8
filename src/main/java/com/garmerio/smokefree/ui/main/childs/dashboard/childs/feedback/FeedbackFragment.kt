/*
 * Collects an optional reply address and a required message, then asks FeedbackViewModel to send
 * them as an email. A send-button click runs the checks in order: network available, reply address
 * valid or blank, message non-empty. Only then does it lock the button, show a loader and pass the
 * subject, address, message and emailListener to the view model. The listener's success or error
 * callback later restores the button and shows a Snackbar, and leaves the screen only on success.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.childs.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentMainFeedbackBinding
import com.garmerio.smokefree.tools.extensions.closeKeyboard
import com.garmerio.smokefree.tools.extensions.navigateUp
import com.garmerio.smokefree.tools.utils.NetworkUtils
import com.garmerio.smokefree.tools.utils.email.MessageListener
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.view.model.FeedbackViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedbackFragment : MainFragment(R.layout.fragment_main_feedback) {
  /**
   * Built once per fragment and passed to the view model on every send, so its two callbacks are
   * the only path back to this screen after a send.
   */
  private val emailListener = MessageListener(::onSuccess, ::onError)
  private val args: FeedbackFragmentArgs by navArgs()
  private lateinit var binding: FragmentMainFeedbackBinding
  private val feedbackViewModel by viewModel<FeedbackViewModel>()
  private var isFromNegativeFlow: Boolean = false
  private var subject: String = ""

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = FragmentMainFeedbackBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This is only ever set to true, never back to false, for the life of this fragment instance.
    if (args.isNegative) isFromNegativeFlow = true
    subject = args.subject
    binding.buttonSendFeedback.setOnClickListener { sendFeedback(it) }
  }

  override fun onPause() {
    activity?.closeKeyboard()
    super.onPause()
    // The view model's connection is closed on every pause, after the keyboard is hidden.
    feedbackViewModel.disconnect()
  }

  private fun sendFeedback(view: View) {
    // Going offline stops here, before any field is checked or marked with an error.
    if (NetworkUtils.isNetworkAvailable(requireContext()).not()) {
      displayMessage(R.string.error_connection_unavailable)
      return
    }

    var emailTo = binding.textEmail.text.toString()
    // A blank reply address is allowed, but a non-blank one must pass validateEmail, and a failure
    // stops before the message is checked.
    if (emailTo.isNotBlank() && !feedbackViewModel.validateEmail(emailTo)) {
      binding.inputLayoutEmail.error = getString(R.string.error_invalid_email)
      return
    } else if (emailTo.isBlank()) {
      //just send a dummy address if one is not specified
      emailTo = "noreply@sender.example"
    }
    binding.inputLayoutEmail.error = null

    val message = binding.textFeedback.text.toString()
    // This tests isEmpty rather than isBlank, so a message of only spaces is still sent.
    if (message.isEmpty()) {
      binding.inputLayoutMessage.error = getString(R.string.error_message_missing)
      return
    }

    binding.inputLayoutMessage.error = null
    // The button stays disabled until onSuccess or onError re-enables it, which blocks duplicate
    // sends while one is pending.
    binding.buttonSendFeedback.isEnabled = false
    binding.feedbackLoading.visibility = View.VISIBLE
    prepareDataAndSendEmail(getSubject(), emailTo, message)
  }

  private fun getSubject(): String {
    // The negative flow takes priority over a passed subject, so isNegative true with subject "X"
    // still yields the about title.
    return when {
      isFromNegativeFlow -> getString(R.string.about_send_feedback_title_about)
      subject.isNotEmpty() -> subject
      else -> getString(R.string.about_send_feedback_title_default)
    }
  }

  private fun prepareDataAndSendEmail(subject: String, from: String, message: String) {
    activity?.closeKeyboard()
    feedbackViewModel.connectAndSendEmail(subject, from, message, emailListener)
  }

  private fun onSuccess() {
    // Posting to the main dispatcher keeps these view updates on the UI thread, whatever thread
    // the listener calls from.
    lifecycleScope.launch(Dispatchers.Main) {
      binding.feedbackLoading.visibility = View.GONE
      binding.buttonSendFeedback.isEnabled = true
      displayMessage(R.string.feedback_success)
      // Only success leaves the screen; onError keeps the typed text so the user can retry.
      navigateUp()
    }
  }

  private fun onError() {
    lifecycleScope.launch(Dispatchers.Main) {
      binding.feedbackLoading.visibility = View.GONE
      binding.buttonSendFeedback.isEnabled = true
      displayMessage(R.string.error_feedback)
    }
  }

  private fun displayMessage(@StringRes messageRes: Int) {
    Snackbar.make(
      binding.feedbackLayout,
      getString(messageRes),
      Snackbar.LENGTH_SHORT
    ).show()
  }
}
