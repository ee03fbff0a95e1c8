/*
 * Routes a tapped emergency menu item to a navigator screen, passing along whether the account is
 * Pro. route reads the account on the IO dispatcher, then switches to the main dispatcher before
 * calling the navigator, so the lookup stays off the main thread and navigation runs on it.
 */
package com.garmerio.smokefree.emergency

import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.dragon.model.DragonActivityType
import com.garmerio.smokefree.emergency.models.EmergencyDestination
import com.garmerio.smokefree.emergency.models.EmergencyMenuItem

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull

/**
 * Decides where an Emergency menu tap takes the user based on Pro status.
 * Read-only Pro lookup against [RepositoryAccount] to pick the destination.
 */
class EmergencyMenuDelegate(
    private val repositoryAccount: RepositoryAccount,
) {
    private val io: CoroutineDispatcher = Dispatchers.IO
    /**
     * Main.immediate runs the navigation block without re-dispatching when the caller is already
     * on the main thread.
     */
    private val main: CoroutineDispatcher = Dispatchers.Main.immediate

    suspend fun route(item: EmergencyMenuItem, navigator: EmergencyNavigator) {
        val isPro = withContext(io) {
            // firstOrNull takes only the first emission of the account flow; an empty flow, a null
            // account or a null status all count as not Pro.
            repositoryAccount.getAccount().firstOrNull()?.status?.isPro == true
        }
        withContext(main) {
            when (item.destination) {
                EmergencyDestination.DistractionGame -> navigator.toDragon(isPro, DragonActivityType.MiniGames)
                EmergencyDestination.BreathingExercise -> navigator.toDragon(isPro, DragonActivityType.Breathe)
                EmergencyDestination.CravingHelp -> navigator.toQuitCoach(isPro)
                EmergencyDestination.CommunityChat, EmergencyDestination.SpeakToAdvisor -> Unit
                EmergencyDestination.CustomerSupport -> navigator.toFeedback()
            }
        }
    }
}
