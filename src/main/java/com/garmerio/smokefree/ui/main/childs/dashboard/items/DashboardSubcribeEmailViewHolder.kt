/*
 * Dashboard card that subscribes an email address to the guide and/or the newsletter. Submit shows
 * a loading state, then calls the view model's subscribe on the IO dispatcher inside the lifecycle
 * owner's coroutine scope. On success the card is hidden through DashboardActions; on failure an
 * error dialog is shown and the button is re-enabled. Every view change in the helpers is posted
 * through a launch on Dispatchers.Main, so the helpers can be called from the IO coroutine.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.ui.DashboardActions
import com.garmerio.smokefree.databinding.ViewDashboardSubscribeEmailBinding
import com.garmerio.smokefree.tools.accessibility.contentDescription
import com.garmerio.smokefree.tools.extensions.getString
import com.garmerio.smokefree.ui.main.view.interfaces.SubscribeEmailViewModelInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardSubcribeEmailViewHolder(
    internal val binding: ViewDashboardSubscribeEmailBinding,
    internal val viewModel: SubscribeEmailViewModelInterface,
    lifecycleOwner: LifecycleOwner,
    private val actions: DashboardActions,
) : RecyclerView.ViewHolder(binding.rootView) {
    private val _view = binding.rootView
    /**
     * The scope is tied to the lifecycle owner, not to this holder, so its coroutines are
     * cancelled when that lifecycle is destroyed rather than when the holder is recycled.
     */
    private val scope = lifecycleOwner.lifecycle.coroutineScope

    init {
        binding.closeBtn.apply {
            contentDescription(R.string.btn_generic_close, getString(R.string.title_subsc_email))
            setOnClickListener { closeCard() }
        }

        binding.emailInput.addTextChangedListener(
            object : TextWatcher {
                // This only clears the error. An invalid address leaves any existing error in
                // place, and no error is added while the user types.
                override fun afterTextChanged(editable: Editable?) {
                    val email = emailForValidation()
                    if (viewModel.isValidEmail(email)) {
                        binding.emailContainer.isErrorEnabled = false
                    }
                }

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
                }
            }
        )

        binding.submissionSubmit.setOnClickListener {
            // Shows the loading indicator and dims and disables the button while the request runs;
            // the change is posted through its own Main launch.
            waiting()
            scope.launch(Dispatchers.IO) {
                val email = emailForValidation()
                val sendGuide = binding.newsletterGuideCheckbox.isChecked
                val sendNewsletter = binding.newsletterNewsletterCheckbox.isChecked

                // subscribe returns a success flag and a message; a null message falls back to the
                // generic subscribe error string in error().
                val (result, message) = viewModel.subscribe(email, sendGuide, sendNewsletter)
                if (result) {
                    withContext(Dispatchers.Main) {
                        binding.emailContainer.isErrorEnabled = false
                        // On success loaded() is not called, so the button stays disabled while
                        // the card is hidden.
                        closeCard()
                    }
                } else {
                    // The error dialog and the re-enabled button both follow a failed subscribe;
                    // each helper posts its own Main launch, so both are called directly from this
                    // IO coroutine.
                    error(message)
                    loaded()
                }
            }
        }
        // Puts the card into its idle state on creation, with the loading indicator gone and the
        // submit button enabled.
        loaded()
    }

    private fun closeCard() {
        // The string key tells DashboardActions which dashboard card to hide.
        actions.hideCard("subscribe_email")
    }

    /**
     * The text is trimmed, so surrounding spaces affect neither validation nor the submitted
     * address.
     */
    private fun emailForValidation() = binding.emailInput.text.toString().trim()

    private fun loaded() {
        scope.launch(Dispatchers.Main) {
            binding.cardLoading.visibility = View.GONE
            binding.submissionSubmit.apply {
                isEnabled = true
                alpha = 1f
            }
        }
    }

    private fun waiting() {
        scope.launch(Dispatchers.Main) {
            binding.cardLoading.visibility = View.VISIBLE
            binding.submissionSubmit.apply {
                isEnabled = false
                alpha = .5f
            }
        }
    }

    private fun error(message: String?) {
        scope.launch(Dispatchers.Main) {
            // The input error is turned on only here, after a failed subscribe; the TextWatcher
            // clears it once the text becomes valid.
            binding.emailContainer.isErrorEnabled = true
            val builder = MaterialAlertDialogBuilder(itemView.context)
            // The dialog is not cancelable, so only the OK button closes it.
            builder
                .setTitle(R.string.dialog_title_error)
                .setMessage(message ?: itemView.getString(R.string.subscribe_error))
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }
}
