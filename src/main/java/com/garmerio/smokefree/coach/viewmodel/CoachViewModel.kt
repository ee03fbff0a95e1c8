/*
 * Runs a coach chat over a socket connection. When the view model is created it starts watching
 * the account for credentials, and every outgoing message (chat text, quick replies, menu picks,
 * hello, date payloads, query replies and errors) carries those credentials, is serialized with
 * Gson and is passed to the connection interactor. Incoming query requests are parsed into a query
 * type, answered from the diary and cravings repositories or written into them, and then replied
 * to. History is fetched in full, then extended locally by addMessage, with latestHistory kept in
 * step with the LiveData under one lock. Connection status comes from a replaying shared flow that
 * ensureConnected creates and reconnect replaces.
 */
package com.garmerio.smokefree.coach.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.coach.interactor.CoachConnectionInteractor
import com.garmerio.smokefree.coach.interactor.CoachHelloInteractor
import com.garmerio.smokefree.coach.interactor.CoachHistoryInteractor
import com.garmerio.smokefree.coach.mapper.CoachQueryMapper
import com.garmerio.smokefree.coach.mapper.MenuScriptMessageMapper
import com.garmerio.smokefree.coach.model.CoachCravingModel
import com.garmerio.smokefree.coach.model.CoachCreateCravingQueryMessage
import com.garmerio.smokefree.coach.model.CoachCreateDiaryQueryMessage
import com.garmerio.smokefree.coach.model.CoachDiaryModel
import com.garmerio.smokefree.coach.model.CoachInputMessageModel
import com.garmerio.smokefree.coach.model.CoachLatestDiaryQueryMessage
import com.garmerio.smokefree.coach.model.CoachQueryErrorResponse
import com.garmerio.smokefree.coach.model.CoachQueryErrorType
import com.garmerio.smokefree.coach.model.CoachQueryMessage
import com.garmerio.smokefree.coach.model.CoachQueryMessageType
import com.garmerio.smokefree.coach.model.CoachQuickReply
import com.garmerio.smokefree.coach.model.CoachRecentCravingsQueryMessage
import com.garmerio.smokefree.coach.model.CoachUpdateDiaryQueryMessage
import com.garmerio.smokefree.coach.model.MenuScriptType
import com.garmerio.smokefree.coach.model.QueryError
import com.garmerio.smokefree.coach.socket.CoachStatus
import com.garmerio.smokefree.coach.ui.model.CoachHistoryItem
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.repository.CravingsRepository
import com.garmerio.smokefree.tools.custom.struct.Outcome
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * Only fetchHistory and sendHelloMessage run on the injected dispatcher; handleQueryMessage
 * launches on viewModelScope's default dispatcher, and the other send methods run on the caller's
 * thread.
 */
class CoachViewModel(
    private val accountRepository: RepositoryAccount,
    private val diaryRepository: DiaryRepository,
    private val cravingsRepository: CravingsRepository,
    private val coachHistoryInteractor: CoachHistoryInteractor,
    private val connectionInteractor: CoachConnectionInteractor,
    private val helloInteractor: CoachHelloInteractor,
    private val menuMapperMenu: MenuScriptMessageMapper,
    private val coachQueryMapper: CoachQueryMapper,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * One Gson instance serializes every outgoing message model.
     */
    private val gson = Gson()

    /**
     * Updated only with postValue, so writes from the dispatcher's threads are allowed; the same
     * object also serves as the lock for history changes.
     */
    private val historyLiveData: MutableLiveData<Outcome<List<CoachHistoryItem>>> =
        MutableLiveData()

    /**
     * Null until ensureConnected runs; reconnect overwrites it, so LiveData handed out earlier
     * keeps following the replaced flow.
     */
    private var coachStatusFlow: SharedFlow<CoachStatus>? = null

    // Latest history handed to postValue, read before the posted value reaches the LiveData.
    private var latestHistory: Outcome<List<CoachHistoryItem>>? = null

    /**
     * Reading this before the account flow's first emission throws
     * UninitializedPropertyAccessException, and every send path reads it.
     */
    private lateinit var credentials: Pair<String, String>

    /**
     * collectLatest keeps collecting for the view model's lifetime, so credentials are reassigned
     * on every account emission.
     */
    init {
        viewModelScope.launch {
            accountRepository
                .getAccount()
                .collectLatest {
                    // A null account or a null documentId gives an empty user id instead of
                    // skipping the assignment.
                    val userId = it?.documentId ?: ""
                    // Accounts without a stored secret get a random one
                    val password = it?.secret ?: UUID.randomUUID().toString()
                    credentials = Pair(userId, password)
                }
        }
    }

    /**
     * Authorization is added before toJson because Gson serializes the fields as they are at call
     * time, so adding it later would leave it out of the JSON.
     */
    private fun sendQueryRespondingMessage(message: CoachQueryMessage) {
        message.addAuthorization(credentials.first, credentials.second)
        val json = gson.toJson(message)
        connectionInteractor.sendMessage(json)
    }

    fun addMessage(item: CoachHistoryItem) {
        // Messages of type "connected" are dropped and never enter the history.
        if (item.message.type == "connected") return

        // Holds the same lock as fetchHistory. latestHistory is read instead of
        // historyLiveData.value because a posted value reaches the LiveData only later, and
        // reading the LiveData could miss an update that was just posted.
        synchronized(historyLiveData) {
            val currentHistory = latestHistory
            // If history is not yet a Success (no fetch yet, or a failed fetch), the item is
            // silently dropped.
            if (currentHistory is Outcome.Success) {
                val mutableList = currentHistory.data.toMutableList()
                // The newest item goes to index 0, so [b, a] plus c becomes [c, b, a].
                mutableList.add(0, item)
                val updated: Outcome<List<CoachHistoryItem>> = Outcome.Success(mutableList)
                latestHistory = updated
                historyLiveData.postValue(updated)
            }
        }
    }

    fun disconnectFromCoach() {
        connectionInteractor.closeConnection()
    }

    /**
     * The flow is built only once, but each call wraps it in a new LiveData. Eagerly starts
     * collecting right away, and replay = 1 gives late observers the last status. catch only logs,
     * so after an error the flow completes and emits no further status.
     */
    fun ensureConnected(): LiveData<CoachStatus> {
        if (coachStatusFlow == null) {
            coachStatusFlow = connectionInteractor
                .subscribeToCoachStatus()
                .catch { e ->
                    Log.e("Quit Coach", "WebSocket error: " + e.message)
                }
                .shareIn(viewModelScope, started = SharingStarted.Eagerly, replay = 1)
        }

        return coachStatusFlow!!.asLiveData()
    }

    /**
     * Each call starts a new fetch and returns the same LiveData. Its result replaces the whole
     * history, including items added earlier by addMessage.
     */
    fun fetchHistory(): MutableLiveData<Outcome<List<CoachHistoryItem>>> {
        viewModelScope.launch(dispatcher) {
            val result = coachHistoryInteractor.fetchHistory(credentials.first)
            synchronized(historyLiveData) {
                latestHistory = result
                historyLiveData.postValue(result)
            }
        }
        return historyLiveData
    }

    fun handleQueryMessage(
        rawType: String?,
        diaryList: List<Map<String, CoachDiaryModel>>?,
        cravingsList: List<Map<String, CoachCravingModel>>?,
    ) {
        // A null type is ignored and no reply is sent.
        rawType ?: return
        val queryType = try {
            // Locale.ROOT keeps case mapping independent of the device locale, so "diary_latest"
            // becomes DIARY_LATEST. An unknown name makes valueOf throw, and then only a log line
            // is written, with no error reply.
            CoachQueryMessageType.valueOf(rawType.uppercase(Locale.ROOT))
        } catch (_: IllegalArgumentException) {
            Log.d("QuitCoach", "Unsupported query message: $rawType")
            return
        }

        viewModelScope.launch {
            when (queryType) {
                CoachQueryMessageType.DIARY_LATEST -> {
                    // Takes the first emission of the items flow, then the first item of that
                    // list, so at most one diary is sent. If nothing is emitted or the list is
                    // empty, an empty list is sent.
                    val diaries = diaryRepository
                        .getItems()
                        .firstOrNull()
                        ?.firstOrNull()
                        ?.let {
                            coachQueryMapper.mapDiariesToCoachDiaryModels(listOf(it))
                        }
                        ?: emptyList()
                    sendQueryRespondingMessage(CoachLatestDiaryQueryMessage(diaries))
                }
                CoachQueryMessageType.DIARY_CREATE,
                CoachQueryMessageType.DIARY_UPDATE,
                -> {
                    // A null or empty request list gets a NO_OBJECTS_IN_REQUEST error reply
                    // instead of a save.
                    if (!diaryList.isNullOrEmpty()) {
                        val diariesEntities = coachQueryMapper
                            .mapCoachDiaryModelsToDiaryEntities(diaryList)
                        // Entities are saved one at a time, in order. The reply is built by
                        // mapping these same entities back to models, not by re-reading storage.
                        for (diaryEntity in diariesEntities) {
                            diaryRepository.saveItem(diaryEntity)
                        }
                        val diaryModels = coachQueryMapper
                            .mapDiariesToCoachDiaryModels(diariesEntities)
                        // Only DIARY_CREATE or DIARY_UPDATE reach this point, so else always means
                        // update.
                        val message = when (queryType) {
                            CoachQueryMessageType.DIARY_CREATE ->
                                CoachCreateDiaryQueryMessage(diaryModels)
                            else -> CoachUpdateDiaryQueryMessage(diaryModels)
                        }
                        sendQueryRespondingMessage(message)
                    } else {
                        sendQueryErrorResponse(CoachQueryErrorType.NO_OBJECTS_IN_REQUEST)
                    }
                }
                CoachQueryMessageType.CRAVINGS_RECENT -> {
                    // Unlike the diary branch, the whole first emitted list of recent cravings is
                    // mapped and sent.
                    val cravingsRecent = cravingsRepository
                        .getRecentCravings()
                        .firstOrNull()
                        ?.let {
                            coachQueryMapper.mapCravingsToCoachCravingModels(it)
                        }
                        ?: emptyList()
                    sendQueryRespondingMessage(CoachRecentCravingsQueryMessage(cravingsRecent))
                }
                CoachQueryMessageType.CRAVING_CREATE -> {
                    // Mirrors the diary create path: an empty or null list gets an error reply,
                    // otherwise entities are saved and echoed back.
                    if (!cravingsList.isNullOrEmpty()) {
                        val cravingEntities = coachQueryMapper
                            .mapCoachCravingModelsToCravingEntities(cravingsList)
                        for (cravingEntity in cravingEntities) {
                            cravingsRepository.saveItem(cravingEntity)
                        }
                        val createdCravings = coachQueryMapper
                            .mapCravingsToCoachCravingModels(cravingEntities)
                        sendQueryRespondingMessage(
                            CoachCreateCravingQueryMessage(createdCravings),
                        )
                    } else {
                        sendQueryErrorResponse(CoachQueryErrorType.NO_OBJECTS_IN_REQUEST)
                    }
                }
            }
        }
    }

    /**
     * Closes the current connection before subscribing again. Callers must observe the returned
     * LiveData, because ones returned before still follow the replaced flow.
     */
    fun reconnect(): LiveData<CoachStatus> {
        connectionInteractor.closeConnection()
        coachStatusFlow = connectionInteractor
            .subscribeToCoachStatus()
            .catch { e ->
                Log.e("Quit Coach", "Reconnect error: " + e.message)
            }
            .shareIn(viewModelScope, started = SharingStarted.Eagerly, replay = 1)
        return coachStatusFlow!!.asLiveData()
    }

    /**
     * The timestamp goes in payload with no text.
     */
    fun sendDateMessage(timestamp: String) {
        val message = CoachInputMessageModel(
            accountId = credentials.first,
            token = credentials.second,
            payload = timestamp,
        )
        val json = gson.toJson(message)
        connectionInteractor.sendMessage(json)
    }

    /**
     * Returns the Job so callers can wait for it or cancel it. Credentials are read inside the
     * coroutine, when it runs.
     */
    fun sendHelloMessage(isCheckIn: Boolean): Job {
        return viewModelScope.launch(dispatcher) {
            val hello = helloInteractor.getMessage(
                credentials.first,
                credentials.second,
                isCheckIn,
            )
            val json = gson.toJson(hello)
            connectionInteractor.sendMessage(json)
        }
    }

    fun sendMenuMessage(menuType: MenuScriptType) {
        val menuMessage = menuMapperMenu.map(
            menuType = menuType,
            userId = credentials.first,
            token = credentials.second,
        )
        val json = gson.toJson(menuMessage)
        connectionInteractor.sendMessage(json)
    }

    fun sendMessage(messageText: String) {
        val message = CoachInputMessageModel(
            accountId = credentials.first,
            token = credentials.second,
            text = messageText,
        )
        val json = gson.toJson(message)
        connectionInteractor.sendMessage(json)
    }

    /**
     * The error code and message come from the enum entry. Authorization is added before
     * serialization, as in sendQueryRespondingMessage.
     */
    fun sendQueryErrorResponse(errorType: CoachQueryErrorType) {
        val message = CoachQueryErrorResponse(
            error = QueryError(
                code = errorType.code,
                message = errorType.message,
            ),
        )
        message.addAuthorization(credentials.first, credentials.second)
        val json = gson.toJson(message)
        connectionInteractor.sendMessage(json)
    }

    /**
     * The reply title is sent as the text, and its payload is sent unchanged beside it.
     */
    fun sendQuickMessage(quickReply: CoachQuickReply) {
        val customMessage = CoachInputMessageModel(
            accountId = credentials.first,
            token = credentials.second,
            text = quickReply.title,
            payload = quickReply.payload,
        )
        val json = gson.toJson(customMessage)
        connectionInteractor.sendMessage(json)
    }
}
