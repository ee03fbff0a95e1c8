/*
 * Backs a clinic chat screen: it pages a room's message history, merges live incoming messages
 * into that list, and sends, retries and reacts to messages through the chat interactor. History
 * comes from a Pager over ClinicChatPagingSource cached in viewModelScope. Each page it emits is
 * stored in historyPage and clears appendedMessages, and handleIncomingMessage rebuilds the shown
 * list from those two fields. Network calls run in viewModelScope on the injected dispatcher and
 * post their Outcome to a LiveData that is returned before the result exists. messageHistory must
 * be called before handleIncomingMessage, because incoming messages are dropped while historyPage
 * is null.
 */
package com.garmerio.smokefree.clinics.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertFooterItem
import androidx.paging.map

import com.garmerio.smokefree.R
import com.garmerio.smokefree.clinics.chat.data.ClinicChatPagingSource
import com.garmerio.smokefree.clinics.chat.model.ChatConnectionStatus
import com.garmerio.smokefree.clinics.interfaces.ChatInteractor
import com.garmerio.smokefree.clinics.interfaces.ClinicAuthInteractorInterface
import com.garmerio.smokefree.clinics.model.MessageModel
import com.garmerio.smokefree.clinics.ui.model.ChatMessage
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom
import com.garmerio.smokefree.clinics.ui.model.MessageReaction
import com.garmerio.smokefree.clinics.ui.model.applyHeaders
import com.garmerio.smokefree.clinics.ui.model.isSameAs
import com.garmerio.smokefree.tools.custom.struct.Outcome

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ClinicChatViewModel(
    private val chatInteractor: ChatInteractor,
    private val clinicAuthInteractor: ClinicAuthInteractorInterface,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Replaced on every messageHistory call, so handleIncomingMessage writes to the instance from
     * the latest call only; an observer still holding an earlier instance misses those updates.
     */
    private var messageHistoryLiveData = MutableLiveData<PagingData<ChatMessage>>()
    private var incomingMessageLiveData: MutableLiveData<Outcome<ChatMessage>> = MutableLiveData()
    /**
     * These result holders are shared across calls: every send posts to publishLiveData, every
     * retry to retryLiveData, and adding and removing reactions both post to
     * messageActionLiveData, so an observer sees the most recent result of any such call.
     */
    private val publishLiveData = MutableLiveData<Outcome<MessageModel>>()
    private val retryLiveData = MutableLiveData<Outcome<MessageModel>>()
    private val messageActionLiveData = MutableLiveData<Outcome<Boolean>>()
    // The history page as the pager last emitted it with later updates applied, and the messages
    // received since then.
    private var historyPage: PagingData<ChatMessage>? = null
    /**
     * Incoming messages with no match in historyPage, in arrival order, with at most one entry per
     * message as matched by isSameAs.
     */
    private val appendedMessages = mutableListOf<ChatMessage>()

    private fun pageMessageHistory(room: ClinicRoom): LiveData<PagingData<ChatMessage>> {

        // The factory builds a fresh ClinicChatPagingSource for each generation the Pager starts,
        // such as after an invalidation, loading 20 messages per page.
        val pager = Pager(
            PagingConfig(pageSize = 20)
        ) { ClinicChatPagingSource(room, chatInteractor) }.flow

        // cachedIn keeps loaded pages for the ViewModel's lifetime so a new observer gets them
        // without reloading; onEach records each emission and drops appended messages, which are
        // layered only on the page they arrived after.
        messageHistoryLiveData = pager.cachedIn(viewModelScope)
            .onEach { historyPage = it; appendedMessages.clear() }
            .asLiveData() as MutableLiveData<PagingData<ChatMessage>>
        return messageHistoryLiveData
    }

    fun messageHistory(clinicRoom: ClinicRoom): LiveData<PagingData<ChatMessage>> {
        return pageMessageHistory(clinicRoom)
    }

    fun leaveRoom(clinicRoom: ClinicRoom) {
        chatInteractor.leaveRoom(clinicRoom)
    }

    fun sendMessage(
        message: String,
        clinicRoom: ClinicRoom
    ): LiveData<Outcome<MessageModel>> {
        // postValue is used because the result arrives on the dispatcher's thread, not the main
        // thread.
        viewModelScope.launch(dispatcher) {
            val result = chatInteractor.publishMessage(message, clinicRoom)
            publishLiveData.postValue(result)
        }
        return publishLiveData
    }

    fun retryMessagePublishing(
        message: String,
        clinicRoom: ClinicRoom
    ): LiveData<Outcome<MessageModel>> {
        viewModelScope.launch(dispatcher) {
            try {
                // The message is republished only after the clinic access state for this room
                // comes back as Success; an Error outcome is forwarded unchanged, and any
                // exception becomes the generic send error string.
                val result = clinicAuthInteractor.getClinicAccessState(
                        // Fetch token as per current state
                        "",
                        clinicRoom.id)
                when (result) {
                    is Outcome.Success -> {
                        Log.v(
                            "ClinicAuthInteractor",
                            "Retrieved new token, republishing message"
                        )
                        val publishResult = chatInteractor.publishMessage(message, clinicRoom)
                        retryLiveData.postValue(publishResult)
                    }
                    is Outcome.Error -> retryLiveData.postValue(result)
                }
            } catch (exception: Exception) {
                retryLiveData.postValue(Outcome.Error(R.string.clinics_chat_message_send_error))
            }
        }
        return retryLiveData
    }

    fun handleIncomingMessage(newMessage: ChatMessage) {
        // A message without an id is ignored.
        newMessage.id?.let {
            val currentPage = historyPage ?: return
            var alreadyActedUpon = false
            // Each history entry that isSameAs the new message is swapped for the new message
            // carrying the old entry's headers. Example: history A, B and an update to B gives A,
            // B'; a new C gives A, B with C as a footer.
            val newPage = currentPage.map { previousMessage ->
                return@map if (newMessage.isSameAs(previousMessage)) {
                    alreadyActedUpon = true
                    newMessage.applyHeaders(previousMessage)
                } else {
                    previousMessage
                }
            }
            historyPage = newPage
            // The list's observer collects the page at once, which runs the map above and sets
            // alreadyActedUpon; the messages appended so far stay below the history.
            messageHistoryLiveData.value = withAppendedMessages(newPage)
            if (!alreadyActedUpon) {
                // An unmatched message from another user is appended with its headers (name and
                // date) shown. The current user's own message is appended unchanged; a message
                // appended before is replaced by its update.
                val appended = if (!newMessage.isCurrentUser) newMessage.copy(displayMessageHeaders = true) else newMessage
                // If C arrives again as an edit, it replaces the earlier C here instead of adding
                // a second footer.
                val index = appendedMessages.indexOfFirst { it.isSameAs(newMessage) }
                if (index == -1) appendedMessages.add(appended) else appendedMessages[index] = appended
                // A PagingData is collected once, so the list is built afresh from the history page
                // with every message appended so far.
                messageHistoryLiveData.value = withAppendedMessages(newPage)
            }
        }
    }

    /** The history page with every message appended so far below it. */
    private fun withAppendedMessages(page: PagingData<ChatMessage>) =
        appendedMessages.fold(page) { shown, message -> shown.insertFooterItem(item = message) }

    // Listens for new messages in the given room and posts them
    // to incomingMessageLiveData.
    fun subscribeToMessages(clinicRoom: ClinicRoom): LiveData<Outcome<ChatMessage>> {
        // Nothing is posted when the interactor returns no flow. Errors inside the flow are only
        // logged by catch, which ends collection without posting; other exceptions or throwables
        // post the network error.
        viewModelScope.launch(dispatcher) {
            try {
                val flow = chatInteractor.listenToMessagesFor(clinicRoom) ?: return@launch
                flow.catch {
                        exception -> Log.e("Clinic Message Flow", "Flow error , ${exception.message}")
                }.collect {
                    incomingMessageLiveData.postValue(it)
                }
            } catch (e: Exception) {
                Log.d("chat", e.message ?: "")
                incomingMessageLiveData.postValue(Outcome.Error(R.string.clinic_chat_network_error))
            } catch (error: Throwable) {
                incomingMessageLiveData.postValue(Outcome.Error(R.string.clinic_chat_network_error))
            }
        }
        return incomingMessageLiveData
    }

    /**
     * A null code yields null without asking the interactor.
     */
    fun getWarningMessage(code: Int?): Int? {
        if (code != null) {
            return chatInteractor.getClinicMessageWarning(code)
        }
        return null
    }

    fun messageReactions(): List<String> {
        return chatInteractor.fetchMessageReactions()
    }

    fun addReactionToMessage(
        reaction: String,
        clinicRoom: ClinicRoom,
        item: ChatMessage
    ): LiveData<Outcome<Boolean>> {
        // The Boolean outcome from the interactor is posted as is, so a failure reaches the same
        // observer as a success.
        viewModelScope.launch(dispatcher) {
            val result =
                chatInteractor.addReactionToMessage(reaction, clinicRoom, item)
            messageActionLiveData.postValue(result)
        }
        return messageActionLiveData
    }

    fun removeReactionFromMessage(
        reaction: MessageReaction,
        message: ChatMessage,
        clinicRoom: ClinicRoom
    ): LiveData<Outcome<Boolean>> {
        viewModelScope.launch(dispatcher) {
            val result =
                chatInteractor.removeMessageReaction(reaction, message, clinicRoom)
            messageActionLiveData.postValue(result)
        }
        return messageActionLiveData
    }

    /**
     * Returns the interactor's LiveData directly, with nothing cached or changed here.
     */
    fun subscribeToConnectionStatus(): LiveData<ChatConnectionStatus> = chatInteractor.connectionStatus()
}
