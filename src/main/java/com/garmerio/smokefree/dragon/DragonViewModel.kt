/*
 * Bridges a web-based dragon game to the user's quit data. Account-and-quit updates are gated on
 * the account's hasGame flag. While it is set, the stored dragon is combined with the latest
 * account and written into dragonViewModelState, which is mapped into dragonUiState; if no dragon
 * is stored, one is created. The page drives the outgoing side: its start message marks the
 * session started and pushes the dragon, quit data, achievements and activity type as JavaScript
 * call strings on webInterfaceMessages, and its dragon messages are saved back to the repository.
 */
package com.garmerio.smokefree.dragon

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.dashboard.viewmodel.NewAbstractViewModel
import com.garmerio.smokefree.data.remote.entity.firebase.DragonEntity
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.dragon.model.Dragon
import com.garmerio.smokefree.dragon.model.DragonAchievements
import com.garmerio.smokefree.dragon.model.DragonActivityType
import com.garmerio.smokefree.dragon.model.DragonMessage
import com.garmerio.smokefree.dragon.model.DragonQuit
import com.garmerio.smokefree.dragon.state.DragonViewModelState
import com.garmerio.smokefree.missions.repository.MissionsRepository
import com.garmerio.smokefree.repository.DragonRepository
import com.garmerio.smokefree.repository.FavouriteTipsRepository
import com.garmerio.smokefree.repository.SharedDataRepository
import com.garmerio.smokefree.repository.WishlistRepository
import com.garmerio.smokefree.repository.data.holder.QuitAccountDataHolder
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.survey.interactor.SmokingStatusInteractor
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.date.toISOString
import com.garmerio.smokefree.tools.extensions.size
import com.garmerio.smokefree.ui.main.childs.dashboard.GetDragonStateUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DragonViewModel(
    private val remoteConfig: RemoteConfigManager,
    private val dragonRepository: DragonRepository,
    private val missionsRepository: MissionsRepository,
    private val wishlistRepository: WishlistRepository,
    private val tipsRepository: FavouriteTipsRepository,
    private val smokingStatusInteractor: SmokingStatusInteractor,
    private val dragonStateUseCase: GetDragonStateUseCase,
    private val featureAccessManager: FeatureAccessManager,
    sharedDataRepository: SharedDataRepository,
    private val dispatcher: CoroutineDispatcher,
) : NewAbstractViewModel(sharedDataRepository, dispatcher),
    DragonWebInterface.DragonWebInterfaceListener {

    private val gson by lazy { Gson() }
    val webInterface: DragonWebInterface by lazy {
        DragonWebInterface(this)
    }

    /**
     * Created with no replay or buffer, so an emit made while nothing collects is lost rather than
     * held for a later collector.
     */
    private val _webInterfaceMessages = MutableSharedFlow<String>()
    val webInterfaceMessages: SharedFlow<String> get() = _webInterfaceMessages

    internal val dragonViewModelState =
        MutableStateFlow(DragonViewModelState())

    /**
     * Starts eagerly and is seeded from the current state, so it holds a value before the first
     * mapped emission.
     */
    val dragonUiState =
        dragonViewModelState
            .map {
                dragonStateUseCase.viewModeltoUiState(dragonViewModelState = it)
            }.stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                dragonStateUseCase.viewModeltoUiState(dragonViewModelState.value),
            )

    init {
        initStateObservers()
    }

    internal suspend fun createDragon() {
        // Without an account id nothing is created or saved.
        val accountId = sharedDataRepository.getAccountId() ?: return
        val dragon = Dragon(accountId, latestQuit(), latestAchievements()).toDragonEntity()
        dragonRepository.saveDragon(dragon)
    }

    private fun initStateObservers() {
        viewModelScope.launch(dispatcher) {
            // Shared with replay 1 so the hasGame gate and the filter inside combine use one
            // upstream subscription, and the filter gets the latest account at once.
            val state = sharedDataRepository.accountAndQuit().shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)
            state
                .map {
                    it.accountEntity?.status?.hasGame == true
                }
                .distinctUntilChanged()
                .flatMapLatest { isAllowed ->
                    if (!isAllowed) return@flatMapLatest emptyFlow<Pair<DragonEntity, QuitAccountDataHolder>>()
                    // combine emits only after both the dragon flow and the filtered account flow
                    // have each emitted at least once.
                    dragonRepository.getDragon().distinctUntilChanged().combine(
                        state.filter { it.accountEntity?.status?.hasGame == true },
                    ) { entity, account -> Pair(entity, account) }
                }.collect {
                    val dragon = it.first
                    val quit = it.second.quitInfo?.startDate?.toDateTime()
                    // A missing dragon triggers creation, and the state is left unchanged for this
                    // emission.
                    if (dragon == null) {
                        createDragon()
                        return@collect
                    }
                    dragonViewModelState.update { current ->
                        current.copy(dragonId = dragon.documentId, hasGame = true, quitDate = quit, dragon = Dragon.fromDragonEntity(dragon))
                    }
                }
        }
    }

    private suspend fun latestAchievements(): DragonAchievements {
        // Counts completed missions, or 0 when the flow ends without emitting or has no missions.
        val missions = missionsRepository.getMissions().firstOrNull()?.missions?.count { it.isCompleted } ?: 0
        val diaries = sharedDataRepository.getDiaries().firstOrNull()
        // The diary entry count fills the streak slot, while the check-in streak fills the last
        // constructor argument.
        val diaryStreak = diaries?.size ?: 0
        val diaryCheckins = diaries?.let { DiaryRepository.checkInStreak(diaries) } ?: 0
        // Going through Int truncates the value to a whole number before it is widened to Double.
        val cravingMinutes = smokingStatusInteractor.getCravingResisted().toInt().toDouble()
        val wishlist = wishlistRepository.getItems().size().toDouble()
        val favouritedTips = tipsRepository.getItems().size().toDouble()
        // Arguments are positional; the sixth is always 0.0.
        return DragonAchievements(missions.toDouble(), diaryStreak.toDouble(), cravingMinutes, wishlist, favouritedTips, 0.0, diaryCheckins.toDouble())
    }

    private suspend fun latestQuit(): DragonQuit {
        // Each field stays null when the interactor has no matching value.
        val startDate = smokingStatusInteractor.quitStartDate()?.toISOString()
        val lastCigarette = smokingStatusInteractor.lastRecordedSmokingDate()?.toISOString()
        val cigarettesDay = smokingStatusInteractor.cigarettesSmoked()?.toDouble()
        return DragonQuit(startDate = startDate, lastSmokedDate = lastCigarette, dailyCigarettes = cigarettesDay)
    }

    fun allowedHosts(): Set<String> = setOf("inner-dragon.example", "inner-dragon.staging.example")

    fun gameUrl() = remoteConfig.innerDragonGameLink

    /**
     * Parses the page's JSON as a Dragon and reuses the current dragonId as its document id, so
     * the save targets the dragon already held in state.
     */
    override fun onDragonMessage(body: String) {
        val dragon = gson.fromJson(body, Dragon::class.java).toDragonEntity()
        dragon.documentId = dragonViewModelState.value.dragonId
        viewModelScope.launch(dispatcher) {
            dragonRepository.saveDragon(dragon)
        }
    }

    /**
     * isStarted must be set before sending, because sendMessage drops everything until it is true.
     */
    override fun onStartMessage() {
        dragonViewModelState.update { current -> current.copy(isStarted = true) }
        sendDragon()
        sendQuitAndAchievements()
    }

    suspend fun sendAchievements() {
        sendMessage(DragonMessage.ACHIEVEMENTS, latestAchievements())
    }

    suspend fun sendActivityType(type: DragonActivityType) {
        // The Default activity type is never sent.
        if (type == DragonActivityType.Default) return
        sendMessage(DragonMessage.ACTIVITY, object { val type = type.value })
    }

    fun sendDragon() = sendMessage(DragonMessage.DRAGON, dragonViewModelState.value.dragon)

    fun sendMessage(
        type: DragonMessage,
        data: Any?,
    ) {
        // Messages sent before the start message are discarded, not queued.
        if (!dragonViewModelState.value.isStarted) return
        // Null data becomes an empty JSON object.
        val body = data?.let { gson.toJson(it) } ?: "{}"
        viewModelScope.launch {
            // The JSON is inserted unquoted, so the page receives it as an object literal, e.g. {
            // 'name': '<type value>', 'body': {...}}.
            _webInterfaceMessages.emit("window.receiveMessage( { 'name': '${type.value}', 'body': $body} );")
        }
    }

    suspend fun sendQuit() = sendMessage(DragonMessage.QUIT, latestQuit())

    /**
     * A single coroutine sends quit data, then achievements, then the activity type, one after
     * another in that order.
     */
    fun sendQuitAndAchievements() =
        viewModelScope.launch {
            sendQuit()
            sendAchievements()
            sendActivityType(dragonViewModelState.value.activityType)
        }

    /**
     * Only stores the type; it reaches the page on the next call to sendQuitAndAchievements.
     */
    fun update(activityType: DragonActivityType) = dragonViewModelState.update { it.copy(activityType = activityType) }
}
