/*
 * Gathers diary, craving, account, quit and mission data behind one class so screens read it from
 * a single place. Most methods pass straight through to their repository. The two combining
 * methods join live flows: the account with the latest quit, or the account, all quits and
 * missions into dashboard data. Mission progress is derived from the most recent quit.
 */
package com.garmerio.smokefree.repository

import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.missions.MissionsValidator
import com.garmerio.smokefree.missions.repository.MissionsInfoRepository
import com.garmerio.smokefree.missions.repository.MissionsRepository
import com.garmerio.smokefree.onboarding.provider.ContextProvider
import com.garmerio.smokefree.repository.data.holder.QuitAccountDataHolder
import com.garmerio.smokefree.repository.data.holder.QuitsAccountDataHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach

class SharedDataRepository(
    private val diaryRepository: DiaryRepository,
    private val cravingsRepository: CravingsRepository,
    private val accountRepository: RepositoryAccount,
    private val quitRepository: QuitRepository,
    private val infoRepository: MissionsInfoRepository,
    private val missionsValidator: MissionsValidator,
    private val statusRepository: MissionsRepository,
    private val contextProvider: ContextProvider
) {
    suspend fun getDiaries() = diaryRepository.getItems()
    suspend fun getCravings() = cravingsRepository.getItems()

    fun getAccount() = accountRepository.getAccount()

    suspend fun getAccountId() = accountRepository.getAccountId()

    /**
     * combine emits nothing until both the account flow and the latest-quit flow have produced a
     * value, then emits a new holder whenever either one changes.
     */
    suspend fun accountAndQuit(): Flow<QuitAccountDataHolder> =
        accountRepository.getAccount()
        .combine(quitRepository.getLatestQuit()) { account, quit ->
            QuitAccountDataHolder(quit, account)
        }

    suspend fun accountAndQuits(): Flow<QuitsAccountDataHolder> {
        // Missions are requested before the account and quits
        val missionsFlow = statusRepository.getMissions()
        // Each new account or quits list is paired with the latest of the other, so a change to
        // either (a saved card order, a new quit) reaches the dashboard.
        return accountRepository.getAccount()
            .onEach {
                // Runs for every account value before it reaches the combine, so the context
                // provider is already set for that account when the dashboard data built from it
                // is emitted.
                contextProvider.setContextFor(it)
            }
            .combine(quitRepository.getQuits())
            { account, quits ->
                account to quits
            }
            .combine(missionsFlow) { quitAccount, missionsData ->
                val quits = quitAccount.second

                // Sorting ascending by startDate and taking the last element picks the quit that
                // started most recently; with an empty quits list this is null, and that null is
                // passed on to daysSinceQuit and the dashboard data.
                val latestQuit = quits.sortedBy { it.startDate }.lastOrNull()
                val account = quitAccount.first
                // Mission infos are rebuilt from the current missions list and the day count since
                // the latest quit each time the account, the quits or the missions emit.
                val infos =
                    infoRepository.getMissions(missionsData.missions, missionsValidator.daysSinceQuit(latestQuit))
                QuitsAccountDataHolder(
                    latestQuit,
                    quits,
                    account,
                    missionsValidator.getMissionDashboardData(latestQuit, account, infos)
                )
            }
    }

    suspend fun quitData() = quitRepository.getLatestQuit()
}
