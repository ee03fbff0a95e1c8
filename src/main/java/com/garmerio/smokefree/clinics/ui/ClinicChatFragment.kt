/*
 * Runs a clinic chat screen. It pages message history into a bottom-anchored list, passes live
 * messages from a subscription to the view model, sends typed text with one retry when publishing
 * fails, and lets the user add or remove emoji reactions. Connection status, account warnings and
 * errors appear as a banner, a bottom sheet, snackbars or a dialog that leaves the screen. The
 * room is read from navigation args in onViewCreated, and every later call and onDestroyView use
 * that value. Two flags stop the warning sheet and the closing dialog from stacking up.
 */
package com.garmerio.smokefree.clinics.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountViewModel
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.clinics.chat.exceptions.ChatServerException
import com.garmerio.smokefree.clinics.chat.model.ChatConnectionStatus
import com.garmerio.smokefree.clinics.model.MessageModel
import com.garmerio.smokefree.clinics.ui.adapter.ClinicChatRoomAdapter
import com.garmerio.smokefree.clinics.ui.adapter.OnChatItemSelectedListener
import com.garmerio.smokefree.clinics.ui.model.ChatMessage
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom
import com.garmerio.smokefree.clinics.ui.model.MessageReaction
import com.garmerio.smokefree.clinics.viewmodel.ClinicChatViewModel
import com.garmerio.smokefree.databinding.FragmentClinicsChatBinding
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.tools.extensions.closeKeyboard
import com.garmerio.smokefree.tools.extensions.navigateUp
import com.garmerio.smokefree.ui.custom.adapters.LoadStateAdapter
import com.garmerio.smokefree.ui.custom.decorators.CoachVerticalSpaceItemDecorator
import com.garmerio.smokefree.ui.custom.decorators.HorizontalSpaceItemDecorator
import com.garmerio.smokefree.ui.custom.dialogs.BaseBottomSheetDialog
import com.garmerio.smokefree.ui.custom.views.EmojiPickerDialogFragment
import com.garmerio.smokefree.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements OnChatItemSelectedListener so the adapter can send long presses and reaction taps
 * back here.
 */
class ClinicChatFragment : MainFragment(R.layout.fragment_clinics_chat),
        OnChatItemSelectedListener {

    private val viewModel: ClinicChatViewModel by viewModel()
    private val accountViewModel: AccountViewModel by sharedViewModel()
    private val args: ClinicChatFragmentArgs by navArgs()
    private lateinit var clinicRoom: ClinicRoom
    private lateinit var itemAdapter: ClinicChatRoomAdapter
    /**
     * Set to true after showWarning shows the sheet and reset by its OK button, so later account
     * emissions don't open a second sheet while one is open.
     */
    private var warningMessageIsShown: Boolean = false
    /**
     * Set when the closing dialog is shown, so NoService, Banned and retry errors that arrive
     * close together open only one dialog.
     */
    private var closingDialogMessageIsShown: Boolean = false
    private lateinit var binding: FragmentClinicsChatBinding
    private val analyticsTracker by inject<ScreenViewAnalyticsTracker>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentClinicsChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Leaves the room that onViewCreated read from the args before the view is torn down.
        viewModel.leaveRoom(clinicRoom)
        super.onDestroyView()
    }

    override fun onLongPress(item: ChatMessage) {
        val reactions = viewModel.messageReactions()
        // With no reactions from the view model, a snackbar is shown instead of an empty picker.
        if (reactions.isNotEmpty()) {
            val emojiDialog = EmojiPickerDialogFragment(reactions, item) { label: String ->
                addReactionToMessage(label, item)
            }
            emojiDialog.show(childFragmentManager, "emoji picker dialog")
        } else {
            displayErrorMessage(R.string.chat_empty_reactions_error_message)
        }
    }

    override fun onReactionSelected(reaction: MessageReaction, item: ChatMessage) {
        // A reaction tap toggles it: a reaction the current user already published is removed, and
        // any other reaction adds the same label for this user.
        if (reaction.publishedByCurrentUser) {
            removeReactionFromMessage(reaction, item)
        } else {
            addReactionToMessage(reaction.label, item)
        }
    }

    private fun addReactionToMessage(label: String, item: ChatMessage) {
        // The LiveData is observed with the view lifecycle, so results that arrive after the view
        // is gone are not delivered, and only errors change the UI.
        viewModel.addReactionToMessage(label, clinicRoom, item).observe(viewLifecycleOwner) {
            handleActions(it)
        }
    }

    private fun removeReactionFromMessage(reaction: MessageReaction, item: ChatMessage) {
        viewModel.removeReactionFromMessage(reaction, item, clinicRoom).observe(viewLifecycleOwner) {
            handleActions(it)
        }
    }

    private fun handleActions(result: Outcome<Boolean>) {
        // Success needs no UI work; an Error shows its messageId as a long snackbar.
        when (result) {
            is Outcome.Success -> {}
            is Outcome.Error -> displayErrorMessage(result.messageId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(false)
        clinicRoom = args.clinicRoom
        doSilently {
            analyticsTracker.analytics.logScreenViewEvent("clinic")
        }
        itemAdapter = ClinicChatRoomAdapter(this)
        itemAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            }
        })

        // The same whole-pixel value from margin_base_4 spaces both the horizontal and the
        // vertical decorators.
        val decoratorDimens = getDecoratorDimens()
        val spaceDecoration = HorizontalSpaceItemDecorator(decoratorDimens)
        binding.messagesList.addItemDecoration(spaceDecoration)

        val verticalDecoration = CoachVerticalSpaceItemDecorator(decoratorDimens, 1)
        binding.messagesList.addItemDecoration(verticalDecoration)

        // Reuses the layout manager set in the layout; the cast throws if it is not a
        // LinearLayoutManager.
        val linearLayoutManager = binding.messagesList.layoutManager as LinearLayoutManager
        // Anchors items to the bottom, so a short history sits just above the input, as in a chat.
        linearLayoutManager.stackFromEnd = true
        binding.messagesList.layoutManager = linearLayoutManager
        binding.messagesList.setHasFixedSize(true)
        // The paging adapter is wrapped with load-state header and footer rows, so the layout
        // manager's item count can be larger than itemAdapter.itemCount.
        val concatAdapter = itemAdapter.withLoadStateHeaderAndFooter(LoadStateAdapter(), LoadStateAdapter())
        binding.messagesList.adapter = concatAdapter
        binding.messagesList.itemAnimator = object : DefaultItemAnimator() {
            override fun onAddFinished(item: RecyclerView.ViewHolder?) {
                // Every finished add animation asks for a scroll; scrollMessagesToEnd decides
                // whether the added item calls for one.
                scrollMessagesToEnd(item?.bindingAdapterPosition)
            }
        }

        val messages = viewModel.messageHistory(clinicRoom)
        messages.observe(viewLifecycleOwner) {
            // Each PagingData emission replaces the list, and paging is bound to the view
            // lifecycle.
            itemAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        }

        setupMessageSubscription()

        binding.chatInputSend.setOnClickListener {
            validateChatInput()
        }

        // Calls showWarning each time the account emits a non-null shouldSeeClinicWarning.
        accountViewModel.observeAccount().observe(viewLifecycleOwner) { account ->
            account?.status?.shouldSeeClinicWarning?.let {
                showWarning(it)
            }
        }

        viewModel.subscribeToConnectionStatus().observe(viewLifecycleOwner) { status ->
            Log.d("clinic chat", "status: ${status.name}")
            // Offline only shows the banner; NoService and Banned also open the closing dialog;
            // any other status hides the banner.
            when (status) {
                ChatConnectionStatus.Offline -> binding.coachNetworkStatus.visibility =
                    View.VISIBLE
                ChatConnectionStatus.NoService -> {
                    binding.coachNetworkStatus.visibility = View.VISIBLE
                    displayClosingDialog(R.string.chat_room_closed_not_working_dialog_message)
                }
                ChatConnectionStatus.Banned -> {
                    binding.coachNetworkStatus.visibility = View.VISIBLE
                    displayClosingDialog(R.string.chat_room_closed_banned_dialog_message)
                }
                else -> binding.coachNetworkStatus.visibility = View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops stale states; the progress bar follows only the refresh load,
            // not prepend or append.
            itemAdapter.loadStateFlow.collectLatest { loadState: CombinedLoadStates ->
                val inProgress = loadState.refresh is LoadState.Loading
                binding.clinicChatProgressBar.visibility = if (inProgress) View.VISIBLE else View.GONE
            }
        }

        // Stores false under LAUNCH_ADVISORS in the current back stack entry's saved state, where
        // code reading that entry can see it.
        findNavController().currentBackStackEntry?.savedStateHandle?.set(
            "LAUNCH_ADVISORS",
            false
        )
    }

    /**
     * Runs on the main dispatcher in the fragment's lifecycleScope. It scrolls only when
     * itemAdapter has more than 10 items and the added position is the last one. For example, with
     * 15 items position 14 scrolls but 13 does not, and a null position does nothing. The target
     * is the layout manager's last row, which can be the footer.
     */
    private fun scrollMessagesToEnd(item: Int?) {
        lifecycleScope.launch(Dispatchers.Main) {
            itemAdapter.itemCount.let { itemsCount: Int ->
                item?.let {
                    if (itemsCount > 10 && it + 1 == itemsCount) {
                        val lm = binding.messagesList.layoutManager as LinearLayoutManager
                        lm.scrollToPosition(lm.itemCount - 1)
                        lm.requestLayout()
                    }
                }
            }
        }
    }

    private fun setupMessageSubscription() {
        val liveData = viewModel.subscribeToMessages(clinicRoom)
        liveData.observe(viewLifecycleOwner) { handleIncomingMessages(it) }
    }

    /**
     * A Success hands the message to the view model. An Error whose cause is not a
     * ChatServerException opens the closing dialog, while ChatServerException errors are ignored
     * here.
     */
    private fun handleIncomingMessages(it: Outcome<ChatMessage>) {
        when (it) {
            is Outcome.Success -> {
                viewModel.handleIncomingMessage(it.data)
            }
            is Outcome.Error -> {
                if (it.cause !is ChatServerException) {
                    handleRetryErrors(it)
                }
            }
        }
    }

    private fun showWarning(message: Int) {
        // A null result from getWarningMessage shows nothing and leaves the flag unchanged.
        viewModel.getWarningMessage(message)?.let { id ->
            displayWarning(id)
            warningMessageIsShown = true
        }
    }

    private fun displayWarning(messageId: Int) {
        // The OK button clears the flag and acknowledges the clinic message through the account
        // view model.
        if (!warningMessageIsShown) {
            BaseBottomSheetDialog(
                _dialogType = BaseBottomSheetDialog.DialogType.DEFAULT,
                _titleId = R.string.title_warning,
                _messageId = messageId,
                _positiveButtonTitleId = R.string.ok_label,
                _positiveButtonClick = {
                    warningMessageIsShown = false
                    accountViewModel.acknowledgeClinicMessage()
                }
            ).show(childFragmentManager, "Clinic Warning dialog")
        }
    }

    /**
     * Send stays disabled until a publish result arrives, so repeated taps can't queue duplicates.
     * Only emptiness is checked, so whitespace-only text is sent, and empty input re-enables send
     * with an error snackbar.
     */
    private fun validateChatInput() {
        val message = binding.chatNameInput.text.toString()
        if (message.isNotEmpty()) {
            requireActivity().closeKeyboard()
            binding.chatInputSend.isEnabled = false
            val liveData = viewModel.sendMessage(message, clinicRoom)
            liveData.observe(viewLifecycleOwner) {
                handlePublishResult(it)
            }
        } else {
            binding.chatInputSend.isEnabled = true
            displayErrorMessage(R.string.error_message_empty)
        }
    }

    /**
     * Send is re-enabled in every case. Success clears the input; a second failure opens the
     * closing dialog, which leaves the screen.
     */
    private fun handleRetryResult(it: Outcome<MessageModel>) {
        binding.chatInputSend.isEnabled = true
        when (it) {
            is Outcome.Success -> {
                binding.chatNameInput.text?.clear()
            }
            is Outcome.Error -> {
                handleRetryErrors(it)
            }
        }
    }

    private fun handleRetryErrors(errorOutcome: Outcome.Error) {
        displayClosingDialog(errorOutcome.messageId)
    }

    private fun handlePublishResult(result: Outcome<MessageModel>) {
        when (result) {
            is Outcome.Success -> {
                binding.chatInputSend.isEnabled = true
                binding.chatNameInput.text?.clear()
            }
            is Outcome.Error -> {
                handlePublishErrors(result)
            }
        }
    }

    private fun handlePublishErrors(errorOutcome: Outcome.Error) {
        // Only messages_publish_failed triggers the single retry, and it re-reads the input field,
        // so text edited since the tap is what gets retried. Any other error re-enables send and
        // shows a short snackbar.
        if (errorOutcome.messageId == R.string.messages_publish_failed) {
            val message = binding.chatNameInput.text.toString()
            viewModel.retryMessagePublishing(message, clinicRoom).observe(viewLifecycleOwner) {
                handleRetryResult(it)
            }
        } else {
            binding.chatInputSend.isEnabled = true
            Snackbar.make(
                binding.clinicChatContainer,
                errorOutcome.messageId,
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The dialog can't be cancelled, so only OK closes it; OK clears the flag and navigates up.
     * The flag is set right after show, so calls made while it is open are ignored.
     */
    private fun displayClosingDialog(messageId: Int) {
        if (!closingDialogMessageIsShown) {
            val builder = MaterialAlertDialogBuilder(requireContext())
            with(builder) {
                setTitle(R.string.dialog_cant_send_message_title)
                setMessage(messageId)
                setPositiveButton(R.string.ok_label) { _, _ ->
                    closingDialogMessageIsShown = false
                    navigateUp()
                }
                setCancelable(false)
            }
            builder.show()
            closingDialogMessageIsShown = true
        }
    }

    private fun displayErrorMessage(label: Int) {
        Snackbar.make(
            binding.clinicChatContainer,
            label,
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * toInt truncates the dimension's pixel value, so 15.75px becomes 15.
     */
    private fun getDecoratorDimens() = resources.getDimension(R.dimen.margin_base_4).toInt()
}
