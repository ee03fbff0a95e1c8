/*
 * A RecyclerView view holder that shows a dashboard card for a joinable event and keeps it in step
 * with the view model's current event status. The constructor observes that status with the given
 * lifecycle owner, and each update rebinds the card through initView and then requests a layout. A
 * status without an event hides the card. Otherwise the card loads a day or night image and shows
 * one of three states: a loading spinner, a participant view with chatroom and upgrade buttons, or
 * an invitation view with an email field and a submit button. Every user action goes out through
 * DashboardActions.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import android.content.res.Configuration
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.ui.DashboardActions
import com.garmerio.smokefree.databinding.ViewDashboardJoinableEventBinding
import com.garmerio.smokefree.joinable.model.UserEventStatus
import com.garmerio.smokefree.joinable.viewmodel.JoinableEventViewModel
import com.garmerio.smokefree.tools.accessibility.contentDescription
import com.garmerio.smokefree.tools.extensions.getString
import kotlin.text.trim

class DashboardJoinableEventViewHolder(
    private val binding: ViewDashboardJoinableEventBinding,
    viewModel: JoinableEventViewModel,
    lifecycleOwner: LifecycleOwner,
    private val actions: DashboardActions
) : RecyclerView.ViewHolder(binding.rootView) {
    /**
     * The root view is kept so its resources, context and layout requests can be reached from the
     * listeners below.
     */
    private val _view = binding.rootView

    init {
        // The observer is registered once per holder, so each status emission repaints this same
        // card in place.
        viewModel.currentEventStatus.observe(lifecycleOwner) { status ->
            initView(status)
            _view.requestLayout()
        }
    }

    private fun emailForValidation() = binding.eventEmail.text.toString().trim()

    private fun initView(status: UserEventStatus?) {
        // A null status leaves the card exactly as it was.
        status ?: return

        // The card is shown first, so an earlier hidden state is reset; it is hidden again at once
        // if the status carries no event.
        binding.dashboardEventCard.isVisible = true

        val event = status.event ?: return binding.run {
            dashboardEventCard.isGone = true
        }

        val imageUrl = event.image.url.run {
            // The night bit of uiMode picks dark_url; any other mode keeps the plain url.
            if (_view.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                event.image.dark_url
            } else this
        }

        Glide.with(_view.context)
            .load(imageUrl)
            .placeholder(R.drawable.event_placeholder_default)
            .error(R.drawable.event_placeholder_default)
            .into(binding.eventImage)

        // isLoading is tested first, so a loading status shows the spinner even when
        // isParticipating is also set.
        when {
            status.isLoading -> binding.run {
                loading.isVisible = true
            }

            status.isParticipating -> binding.run {
                showContent()
                eventSubmissionLayout.isGone = true
                // Pro participants get no upgrade button here, and its visibility is left
                // untouched.
                if (!status.isPro) {
                    eventUpgrade.run {
                        isVisible = true
                        text = event.confirmed.proButton
                        setOnClickListener { actions.navigateToIAPS("Dashboard") }
                    }
                }
                eventHeadline.isVisible = true
                eventHeadline.text = event.confirmed.headline
                eventMessage.text = event.confirmed.message
                eventCta.run {
                    isVisible = true
                    text = event.confirmed.chatroomButton
                    setOnClickListener { actions.openEventChatroom(event.id, event.chatroomId) }
                }
            }

            else -> binding.run {
                showContent()
                eventMessage.text = event.invited.message
                eventSubmissionLayout.isVisible = true
                // A null small print leaves that view's visibility unchanged.
                event.invited.smallPrint?.let { smallPrint ->
                    eventSmallprint.isVisible = true
                    eventSmallprint.text = smallPrint
                }

                eventEmail.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    // The watcher only clears the error once the input is valid; only the submit
                    // handler sets it.
                    override fun afterTextChanged(editable: Editable?) {
                        emailForValidation().apply {
                            if (isValidEmail(this)) {
                                eventEmailContainer.isErrorEnabled = false
                            }
                        }
                    }
                })

                // Gaining focus asks the dashboard to hide the FAB, and losing focus does nothing.
                eventEmail.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        actions.hideFAB()
                    }
                }

                eventSubmit.run {
                    // Submit is enabled again on each rebind, after a valid submit has disabled
                    // it.
                    isEnabled = true
                    text = event.invited.submitButton
                    setOnClickListener {
                        val email = emailForValidation()

                        // A valid email hides the errors and disables submit before the join
                        // request, which blocks a second join until the next rebind.
                        if (isValidEmail(email)) {
                            binding.apply {
                                eventValidationError.isGone = true
                                eventEmailContainer.isErrorEnabled = false
                                eventSubmit.isEnabled = false
                            }
                            actions.joinEvent(event.id, email)
                        } else {
                            binding.apply {
                                eventSubmit.isEnabled = true
                                eventEmailContainer.isErrorEnabled = true
                                eventEmailContainer.error =
                                    _view.getString(R.string.error_invalid_email)
                            }
                        }
                    }
                }
            }
        }

        // The close button is bound in every state, including loading.
        binding.closeEventBtn.run {
            contentDescription(R.string.close_format, "Event")
            setOnClickListener { actions.hideOfferCard(event.id) }
        }
    }

    private fun showContent() = binding.run {
        loading.isGone = true
        // The spinner is hidden before the content fades in.
        eventLayout.fadeIn()
    }

    private fun View.fadeIn() {
        // Alpha is reset to 0 before the view is made visible, so each call starts the fade from
        // transparent; setListener(null) drops any listener left on the animator.
        alpha = 0f
        visibility = View.VISIBLE
        animate()
            .alpha(1f)
            .setDuration(750L)
            .setListener(null)
    }

    private fun isValidEmail(value: String): Boolean {
        // An empty string fails at once, before the pattern is run.
        return value.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(value).matches()
    }
}
