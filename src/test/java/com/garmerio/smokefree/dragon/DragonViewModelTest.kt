package com.garmerio.smokefree.dragon

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.dragon.model.DragonPrompt
import com.garmerio.smokefree.dragon.state.DragonViewState
import com.garmerio.smokefree.repository.DragonRepository
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import com.garmerio.smokefree.tools.modules.features.GermanInstallModules
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The inner dragon's state for a game account, and the page's START and DRAGON messages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DragonViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() { stopKoin() }

    private fun <T> await(read: () -> T?): T {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        error("timed out")
    }

    @Test
    fun aNewDragonNeedsSetupThenEvolvesWithTheWeeksSinceQuitting() {
        val koin = GermanInstallModules.start(app)
        runBlocking {
            koin.get<AccountManager>().importAccountWithAllFields(true, true, AccountEntity(status = StatusEntity(hasGame = true)), "acc-1", null, false, false)
            koin.get<QuitRepository>().setQuit(QuitEntity(startDate = DateTime.now().minusDays(10).toTimestamp()))
        }
        val viewModel = koin.get<DragonViewModel>()
        val messages = mutableListOf<String>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.webInterfaceMessages.collect { messages += it } }

        // No dragon stored yet: one is created for the account, and its setup is asked for.
        assertEquals(DragonViewState.LoadedDragon(true, false, DragonPrompt.SetupRequired), await { viewModel.dragonUiState.value as? DragonViewState.LoadedDragon })
        assertEquals("acc-1", runBlocking { koin.get<DragonRepository>().getDragon().first() }!!.accountId)

        // The page starts: the dragon, quit and achievements are sent to it.
        viewModel.webInterface.receiveMessage("start", "")
        await { messages.takeIf { it.size >= 3 } }
        assertTrue(messages[0].startsWith("window.receiveMessage( { 'name': 'dragon', 'body': {\"accountID\":\"acc-1\""))
        assertTrue(messages.any { it.startsWith("window.receiveMessage( { 'name': 'quit'") })
        assertTrue(messages.any { it.startsWith("window.receiveMessage( { 'name': 'achievements'") })

        // The page saves a stage-1 dragon; ten days after quitting it is due stage 2.
        viewModel.webInterface.receiveMessage("dragon", "{\"accountID\":\"acc-1\",\"status\":{\"stage\":1.0}}")
        assertEquals(DragonPrompt.NeedsEvolving, await { (viewModel.dragonUiState.value as DragonViewState.LoadedDragon).prompt.takeIf { it != DragonPrompt.SetupRequired } })
        viewModel.webInterface.receiveMessage("dragon", "{\"accountID\":\"acc-1\",\"status\":{\"stage\":2.0}}")
        assertEquals(DragonViewState.LoadedDragon(false, false, null), await { (viewModel.dragonUiState.value as DragonViewState.LoadedDragon).takeIf { it.prompt == null } })
    }
}
