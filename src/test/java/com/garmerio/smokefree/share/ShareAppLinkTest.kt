/*
 * Launches the app with a saved account, opens the about screen and taps its share item, reading
 * the text from the chooser's wrapped intent. It checks the default install link first. Then it
 * writes a group_id into the account's Firestore document and waits until the account flow reports
 * a group, and only then shares again and expects the GM link. Each share takes the next recorded
 * start from the application, so each call uses up one start.
 */
package com.garmerio.smokefree.share

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.ui.main.childs.settings.AboutThisAppFragment
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The about screen's share action shares the install link, the Greater Manchester one for a GM group's account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class ShareAppLinkTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun aGmAccountSharesTheGmLink() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        val accounts = GlobalContext.get().get<RepositoryAccount>()
        main.navigateToAboutScreen()

        // shared taps the share item, polls the application until a started activity is recorded,
        // then unwraps EXTRA_INTENT to get the text. Each !! fails the test if the chooser, the
        // inner intent or the text is missing.
        fun shared(): String {
            shadowOf(main).clickMenuItem(R.id.share_app)
            var chooser: Intent? = null
            idleUntil { chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; chooser != null }
            return chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        }
        // The first share waits until the about fragment is the nav host's primary fragment, so
        // the tap happens with that screen in place.
        idleUntil { host.childFragmentManager.primaryNavigationFragment is AboutThisAppFragment }
        assertEquals("https://link.quitapp.example/install", shared())

        val id = AppHost.await { accounts.getAccountId()!! }
        FirebaseFirestore.getInstance().collection("accounts").document(id).update(mapOf("group_id" to "manchester-north"))
        // The Firestore update is not awaited. Instead the test polls the account flow every 10 ms
        // until groupId is non-null, so the second share sees the group.
        AppHost.await { while (accounts.getAccount().first()?.groupId == null) delay(10) }
        assertEquals("https://link.quitapp.example/GM", shared())
    }
}
