/*
 * Runs a chat screen for a coach bot. Connection states from the view model go into
 * handleConnectionState. When the state is ONLINE, the screen loads the history. When it is
 * NEW_MESSAGE, the message passes through handleMessages to addNewMessageLocally. That method adds
 * the item to the adapter and the view model, applies the item's quick replies and keyboard type,
 * and reads it aloud for accessibility. User input from the text field, quick replies, the menu
 * and the date picker is sent through the view model and echoed locally as outgoing messages. The
 * binding is created in onCreateView, and the connection is dropped in onDestroyView.
 */
package com.garmerio.smokefree.coach.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.coach.analytics.CoachAnalyticsTracker
import com.garmerio.smokefree.coach.model.CoachQueryErrorType
import com.garmerio.smokefree.coach.model.CoachQuickReply
import com.garmerio.smokefree.coach.model.CoachState
import com.garmerio.smokefree.coach.model.KeyboardType
import com.garmerio.smokefree.coach.model.MenuScriptType
import com.garmerio.smokefree.coach.socket.CoachStatus
import com.garmerio.smokefree.coach.ui.model.CoachHistoryItem
import com.garmerio.smokefree.coach.ui.model.CoachHistoryMessage
import com.garmerio.smokefree.coach.ui.model.MessageStyle
import com.garmerio.smokefree.coach.viewmodel.CoachViewModel
import com.garmerio.smokefree.databinding.FragmentCoachBinding
import com.garmerio.smokefree.tools.accessibility.requestAccessibilityFocus
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.tools.extensions.closeKeyboard
import com.garmerio.smokefree.tools.extensions.observeOnce
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import com.garmerio.smokefree.ui.custom.decorators.CoachVerticalSpaceItemDecorator
import com.garmerio.smokefree.ui.custom.decorators.HorizontalSpaceItemDecorator
import com.garmerio.smokefree.ui.custom.dialogs.DatePickerListener
import com.garmerio.smokefree.ui.custom.dialogs.DateTimePickerDialog
import com.garmerio.smokefree.ui.main.MainActivity
import com.garmerio.smokefree.ui.main.MainFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CoachFragment : MainFragment(R.layout.fragment_coach), DatePickerListener {

    /**
     * Assigned in onCreateView; every method below reads it, so none of them may run before the
     * view is created.
     */
    private lateinit var binding: FragmentCoachBinding
    /**
     * Null means nothing has been announced yet, so the first non-blank message always names its
     * sender.
     */
    private var isLastMessageFromCoach: Boolean? = null
    private val viewModel: CoachViewModel by viewModel()
    /**
     * Taps from both the message list and the quick-reply row go to sendQuickReply.
     */
    private val messageAdapter = CoachAdapter(this::sendQuickReply)
    private val quickRepliesAdapter = CoachQuickRepliesAdapter(this::sendQuickReply)
    /**
     * Set to true only when the screen was opened from a reminder; it is passed to
     * sendHelloMessage once the history has loaded.
     */
    private var isCheckIn: Boolean = false
    private val args: CoachFragmentArgs by navArgs()
    private val analyticsTracker: CoachAnalyticsTracker by inject()
    private val genAnalyticsTracker: ScreenViewAnalyticsTracker by inject()
    /**
     * Moves accessibility focus to the fragment root, then announces the text, naming the sender
     * only when it changes. Example: coach, coach, user gives "from" wording, then the plain text,
     * then "me" wording. A blank message returns before isLastMessageFromCoach is updated, so it
     * does not affect the next decision.
     */
    private fun accessibilityReadMessage(msg: CoachHistoryMessage, isFromCoach: Boolean) {
        view?.requestAccessibilityFocus()
        val msgText = msg.text
        if (msgText.isNullOrBlank()) return

        // The sender is only announced when it differs from the previous message
        val announceSender = when {
            isLastMessageFromCoach == null -> true
            isLastMessageFromCoach == true && isFromCoach ||
                    isLastMessageFromCoach == false && !isFromCoach -> false

            else -> true
        }

        // Updated only after announceSender has been computed from the previous value.
        isLastMessageFromCoach = isFromCoach

        accessibilityHelper.readAnnouncement(
            if (!announceSender)
                msgText
            else if (isFromCoach)
                getString(
                    R.string.chatbot_message_from,
                    msg.text
                )
            else
                getString(
                    R.string.chatbot_message_me,
                    msg.text
                )
        )
    }

    /**
     * Outgoing messages are marked fromBot = false and carry the current local time as a string.
     */
    private fun addNewMessageFromUser(message: String) {
        addNewMessageLocally(
            CoachHistoryItem(
                CoachHistoryMessage(text = message, style = MessageStyle.OUT_MESSAGE),
                false,
                DateTime.now().toString()
            )
        )
    }

    /**
     * The order matters: the adapter, then this message's quick replies and keyboard mode, then a
     * scroll, then storage in the view model, then the spoken announcement.
     */
    private fun addNewMessageLocally(coachHistoryItem: CoachHistoryItem) {
        messageAdapter.addNewMessage(coachHistoryItem)
        invalidateQuickReplies(coachHistoryItem.message.quickReplies)
        invalidateInputSettings(coachHistoryItem.message.keyboardType)
        // Because setupMessageList sets reverseLayout, position 0 is drawn at the bottom of the
        // list.
        binding.coachRecycler.scrollToPosition(0)
        viewModel.addMessage(coachHistoryItem)
        accessibilityReadMessage(coachHistoryItem.message, coachHistoryItem.fromBot)
    }

    /**
     * The progress spinner is hidden whether the load succeeds or fails. On error nothing else
     * happens, and no hello message is sent.
     */
    private fun displayHistory(result: Outcome<List<CoachHistoryItem>>) {
        binding.coachProgress.root.visibility = View.GONE
        when (result) {
            is Outcome.Success -> {
                val displayedMessages = result.data
                messageAdapter.submitList(displayedMessages)
                // The first element is treated as the latest message. An empty history yields
                // null, which clears the quick replies and disables input through the else branch
                // of invalidateInputSettings.
                val last = displayedMessages.firstOrNull()?.message
                invalidateQuickReplies(last?.quickReplies)
                invalidateInputSettings(last?.keyboardType)
                // Sent only after the history is shown, so the greeting follows the existing
                // conversation.
                viewModel.sendHelloMessage(isCheckIn)
            }

            is Outcome.Error -> Unit
        }
    }

    private fun handleConnectionState(connectionStatusResult: CoachStatus?) {
        if (connectionStatusResult == null) return

        when (connectionStatusResult.state) {
            CoachState.NEW_MESSAGE -> {
                // Remove menu elements from previous message
                messageAdapter.removeMenuItems()
                // A NEW_MESSAGE status without a message only clears the old menu items.
                connectionStatusResult.message?.let {
                    handleMessages(it)
                }
            }

            CoachState.DECODE_ERROR -> {
                viewModel.sendQueryErrorResponse(CoachQueryErrorType.DECODE_ERROR)
            }

            CoachState.CLOSED -> Unit
            CoachState.DISCONNECTING -> Unit

            CoachState.ONLINE -> {
                val loadingText = getString(R.string.coach_toolbar_title)
                setToolbarText(loadingText)
                binding.coachNetworkStatus.visibility = View.GONE
                // observeOnce loads the history a single time for each ONLINE state. The !! throws
                // if the history LiveData emits null.
                viewModel.fetchHistory().observeOnce(viewLifecycleOwner) {
                    displayHistory(it!!)
                }
            }

            // Shows the retry banner and observes reconnect(). Its results come back into this
            // method, so a later ONLINE hides the banner and loads the history.
            CoachState.OFFLINE_ERROR -> {
                val title = getString(R.string.coach_toolbar_title)
                setToolbarText(title)
                binding.coachNetworkStatusText.text =getString(R.string.alert_coach_retry)
                binding.coachNetworkStatus.visibility = View.VISIBLE
                viewModel.reconnect().observe(viewLifecycleOwner) {
                    handleConnectionState(it)
                }
            }
        }
    }

    /**
     * Dispatches on the raw type string. "connected" is ignored. "typing" shows the indicator and
     * locks input. "query" is answered by the view model and never displayed. Every other type
     * hides the indicator and is appended as a chat message.
     */
    private fun handleMessages(msg: CoachHistoryItem) {
        when (msg.message.type) {
            "connected" -> Unit
            "typing" -> {
                binding.coachTypingIndicator.visibility = View.VISIBLE
                invalidateInputSettings(KeyboardType.NONE)
            }

            "query" -> {
                viewModel.handleQueryMessage(
                    msg.message.name,
                    msg.message.diaries,
                    msg.message.cravings
                )
            }

            else -> {
                binding.coachTypingIndicator.visibility = View.GONE
                addNewMessageLocally(msg)
            }
        }
    }

    /**
     * The date-picker button is hidden first, so only DATE_TIME brings it back. A null or unlisted
     * keyboard type falls to the else branch and disables input.
     */
    private fun invalidateInputSettings(keyboardType: KeyboardType?) {
        binding.coachDatePickerClicker.visibility = View.GONE
        when (keyboardType) {
            KeyboardType.NONE -> {
                toggleInput(false)
            }

            KeyboardType.NUMERIC -> {
                toggleInput(true)
                binding.coachMessageInput.inputType = InputType.TYPE_CLASS_NUMBER
            }

            KeyboardType.DATE_TIME -> {
                toggleInput(true)
                binding.coachMessageInput.inputType = InputType.TYPE_CLASS_DATETIME
                binding.coachDatePickerClicker.visibility = View.VISIBLE
            }

            KeyboardType.ALPHANUMERIC -> {
                toggleInput(true)
                binding.coachMessageInput.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            }

            else -> {
                toggleInput(false)
            }
        }
    }

    /**
     * The kind of menu is decided by the first reply alone: if it has an imageUrl, all replies are
     * treated as an image menu. Null or an empty list goes to the row adapter and clears it.
     */
    private fun invalidateQuickReplies(
        quickReplies: List<CoachQuickReply>? = null,
    ) {
        // Quick replies with images are shown as separate items in the message list
        val isImageMenu = quickReplies?.firstOrNull()?.imageUrl != null
        if (quickReplies.isNullOrEmpty() || !isImageMenu) {
            quickRepliesAdapter.submitList(quickReplies)
        } else {
            // Image menus empty the quick-reply row and become list items instead.
            quickRepliesAdapter.submitList(null)

            // Example: three image replies become three IN_IMAGE_MENU items labelled "Title, 1 of
            // 3" through "Title, 3 of 3". They bypass addNewMessageLocally, so they are not
            // announced and do not change the input mode.
            quickReplies.forEachIndexed { index, coachQuickReply ->
                val imageMenuItem = CoachHistoryItem(
                    message = CoachHistoryMessage(
                        type = "image_menu",
                        text = "image_menu",
                        quickReplies = listOf(coachQuickReply),
                        style = MessageStyle.IN_IMAGE_MENU,
                        label = "${coachQuickReply.title}, ${index + 1} of ${quickReplies.size}"
                    ),
                    fromBot = true,
                    created = ""
                )

                viewModel.addMessage(
                    imageMenuItem
                )
                messageAdapter.addNewMessage(imageMenuItem)
            }

            binding.coachRecycler.scrollToPosition(0)

            // Waits 200 ms before focusing, so the list has had a chance to lay out the new items
            // before its first child receives accessibility focus.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(200)
                binding.coachRecycler.getChildAt(0)?.requestAccessibilityFocus()
            }
        }
    }

    /**
     * Opens at the current time. The chosen value comes back through onDatePickerSelected because
     * this fragment is set as the listener.
     */
    private fun openDateTimePicker(clickerView: View) {
        val picker = DateTimePickerDialog.newInstance(DateTime.now())
        picker.show(childFragmentManager, "Select date time")
        picker.listener = this
    }

    /**
     * A menu choice goes to sendMenu.
     */
    private fun openMenu(menuView: View) {
        doSilently {
            genAnalyticsTracker.analytics.logScreenViewEvent("chatbot_help")
        }
        CoachMenuFragment({
            sendMenu(it)
        }).show(childFragmentManager, "CoachMenu")
    }

    /**
     * Clears the quick-reply row and disables input. Input stays disabled until a later coach
     * message supplies a keyboard type.
     */
    private fun sendMenu(type: MenuScriptType) {
        viewModel.sendMenuMessage(type)
        invalidateQuickReplies(null)
        binding.coachRecycler.scrollToPosition(0)
        invalidateInputSettings(KeyboardType.NONE)
        view?.requestAccessibilityFocus()
    }

    /**
     * A null text aborts. Otherwise the field is cleared, the text is sent and echoed, and then
     * the quick-reply row is cleared, the keyboard closed and input disabled until the coach
     * replies.
     */
    private fun sendMessage(sendBtnView: View) {
        val userMessage = binding.coachMessageInput.text?.toString() ?: return
        binding.coachMessageInput.setText("")

        viewModel.sendMessage(userMessage)
        addNewMessageFromUser(userMessage)
        invalidateQuickReplies()
        binding.coachRecycler.scrollToPosition(0)

        requireActivity().closeKeyboard()
        invalidateInputSettings(KeyboardType.NONE)
    }

    /**
     * The reply title is echoed as the user's message. Menu items are removed from the list before
     * the reply is sent.
     */
    private fun sendQuickReply(quickReply: CoachQuickReply) {
        addNewMessageFromUser(quickReply.title)
        messageAdapter.removeMenuItems()
        viewModel.sendQuickMessage(quickReply)
        invalidateInputSettings(KeyboardType.NONE)
    }

    private fun setToolbarText(title: String) {
        (requireActivity() as MainActivity).binding.mainToolbar.title = title
    }

    /**
     * The toolbar shows the loading text until an ONLINE or OFFLINE_ERROR state replaces it with
     * the coach title. One horizontal decorator instance is shared by both lists.
     */
    private fun setupInitialStates() {
        val loadingText = getString(R.string.lbl_loading)
        setToolbarText(loadingText)
        binding.coachProgress.root.visibility = View.VISIBLE

        val gutterHalf = resources.getDimension(R.dimen.gutter_half).toInt()
        val decorator = HorizontalSpaceItemDecorator(gutterHalf)
        setupMessageList(decorator, gutterHalf)
        setupQuickReplies(decorator)
        setupTypingIndicator()
    }

    private fun setupInputControl() {
        binding.coachSendBtn.setOnClickListener(this::sendMessage)
        binding.coachMenuBtn.setOnClickListener(this::openMenu)
        binding.coachDatePickerClicker.setOnClickListener(this::openDateTimePicker)
    }

    private fun setupMessageList(
        decorator: HorizontalSpaceItemDecorator,
        gutterHalf: Int,
    ) {
        binding.coachRecycler.adapter = messageAdapter
        binding.coachRecycler.addItemDecoration(decorator)
        binding.coachRecycler.addItemDecoration(CoachVerticalSpaceItemDecorator(gutterHalf, 0))
        (binding.coachRecycler.layoutManager as LinearLayoutManager).reverseLayout = true
    }

    /**
     * The quick replies wrap in rows and are centred horizontally.
     */
    private fun setupQuickReplies(decorator: HorizontalSpaceItemDecorator) {
        binding.coachQuickRepliesRecycler.addItemDecoration(decorator)
        binding.coachQuickRepliesRecycler.adapter = quickRepliesAdapter
        (binding.coachQuickRepliesRecycler.layoutManager as FlexboxLayoutManager).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.CENTER
        }
    }

    /**
     * create() can return null. In that case the indicator's image is cleared and no animation
     * runs.
     */
    private fun setupTypingIndicator() {
        var loadingImage: AnimatedVectorDrawableCompat? =
            AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.coach_typing_indicator)
        setupTypingIndicators(loadingImage)
    }

    /**
     * Loops the animation by restarting it on each end. The restart is posted to the view's
     * message queue rather than called directly from inside the callback.
     */
    private fun setupTypingIndicators(
        loadingImage: AnimatedVectorDrawableCompat?,
    ) {
        binding.coachTypingIndicator.setImageDrawable(loadingImage)
        loadingImage?.apply {
            val callback = object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable?) {
                    binding.coachTypingIndicator.post {
                        start()
                    }
                }
            }

            registerAnimationCallback(callback)
        }
        loadingImage?.start()
    }

    /**
     * INVISIBLE rather than GONE keeps the layout space of the input and the send button while
     * they are disabled.
     */
    private fun toggleInput(enable: Boolean) {
        binding.coachMessageInput.isEnabled = enable
        binding.coachSendBtn.isEnabled = enable
        val visibility = if (enable) View.VISIBLE else View.INVISIBLE
        binding.coachMessageInput.visibility = visibility
        binding.coachSendBtn.visibility = visibility
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCoachBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The server gets the time converted to UTC as a timestamp string. The local bubble shows the
     * picked local time in "HH:mm dd-MMM-yyyy" form.
     */
    override fun onDatePickerSelected(dateTime: DateTime) {
        viewModel.sendDateMessage(dateTime.withZone(DateTimeZone.UTC).toTimestamp().toString())
        addNewMessageFromUser(dateTime.toString("HH:mm dd-MMM-yyyy"))
    }

    /**
     * The coach connection is closed before the base class tears down the view.
     */
    override fun onDestroyView() {
        viewModel.disconnectFromCoach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setAccessibilityPaneTitle(view, "")
        setHasOptionsMenu(true)

        doSilently {
            genAnalyticsTracker.analytics.logScreenViewEvent("chatbot")
        }

        // A launch from a reminder logs a notification event and makes the later hello message a
        // check-in.
        if (args.isFromReminder) {
            analyticsTracker.logNotificationEvent()
            isCheckIn = true
        }
        binding.coachProgress.root.visibility = View.VISIBLE

        // The lists and adapters are attached before the connection is observed, so history or
        // messages that arrive early have a place to go.
        setupInitialStates()
        viewModel.ensureConnected().observe(viewLifecycleOwner, this::handleConnectionState)
        setupInputControl()
        // Input starts disabled until a loaded or incoming message sets a keyboard type.
        invalidateInputSettings(KeyboardType.NONE)
    }

    companion object {
        const val TAG = "Support:QuitCoach"
    }
}
