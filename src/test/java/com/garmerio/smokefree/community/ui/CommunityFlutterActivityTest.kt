/*
 * Checks the method channel that the community screen offers to Dart. A startToken call, sent as
 * if from Dart, must return a token the functions server issued for the saved nickname; with an
 * empty nickname it must return an error. The app starts signed in and online, nicknames are saved
 * off the main thread, and a Flutter engine is created before the activity is set up.
 */
package com.garmerio.smokefree.community.ui

import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.awaitOffMain
import com.garmerio.smokefree.community.EngineCreator
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.startSignedInOnlineApp
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.Reply
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.server.FunctionsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The community screen asks for its token the way the Dart side does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class CommunityFlutterActivityTest {

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun theTokenForTheAccountsNicknameReachesDartAndNoNicknameGetsAnError() {
        startSignedInOnlineApp()
        val koin = GlobalContext.get()
        val preferences = koin.get<PreferencesManager>()
        awaitOffMain { preferences.saveNickName("ada") }
        // The engine has to exist before the activity is built, which uses it for the screen.
        EngineCreator.newEngine(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(CommunityFlutterActivity::class.java).setup().get()

        // Sends startToken with no arguments on the flutter channel through the engine's
        // messenger, and polls until Reply holds something other than its initial "no reply"
        // marker, which is returned. A success is a map whose token is a key in the server's table
        // of issued tokens, which maps back to the nickname.
        fun startToken() = Reply().also {
            screen.engine.dartExecutor.binaryMessenger.invokeFromDart("flutter", "startToken", null, it)
            idleUntil { it.value != "no reply" }
        }.value
        // The token the server issued for the nickname
        assertEquals("ada", FunctionsServer.tokens[(startToken() as Map<*, *>)["token"]])

        // Saving an empty nickname turns the next startToken into the error case.
        awaitOffMain { preferences.saveNickName("") }
        // Reply renders an error as a single string; this is the one an empty nickname gets.
        assertEquals("error something went wrong: null", startToken())
    }
}
