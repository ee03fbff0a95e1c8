package com.garmerio.smokefree.dragon

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.dragon.model.DragonActivityType
import com.garmerio.smokefree.idleUntil
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * The dragon screen loads the game page that remote config's inner_dragon_url names (Robolectric's WebView fetches
 * nothing: the page's part is its calls to the bridge), and only on https to one of the game's hosts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class InnerDragonFragmentTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun theGamePageFromRemoteConfigLoadsAndIsToldTheActivityWhenItStarts() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val nav = (main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment).navController
        val config = FirebaseRemoteConfig.getInstance()
        val connectivity = main.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })

        config.setValues(mapOf("inner_dragon_url" to "https://inner-dragon.staging.example/game"))
        main.toDragon(true, DragonActivityType.Breathe)
        var web: WebView? = null
        idleUntil { web = main.findViewById(R.id.gameView); web != null }
        assertEquals("https://inner-dragon.staging.example/game", shadowOf(web).lastLoadedUrl)

        // The page starts and calls the bridge it was handed; the app answers with the dragon, quit, achievements and activity.
        (shadowOf(web).getJavascriptInterface(DragonWebInterface.NAME) as DragonWebInterface).receiveMessage("start", "")
        idleUntil { shadowOf(web).lastEvaluatedJavascript?.contains("'name': 'activity'") == true }
        assertEquals("window.receiveMessage( { 'name': 'activity', 'body': {\"type\":\"breathe\"}} );", shadowOf(web).lastEvaluatedJavascript)

        // A page that is not https is not loaded.
        nav.popBackStack()
        config.setValues(mapOf("inner_dragon_url" to "http://inner-dragon.example/game"))
        main.toDragon(true, DragonActivityType.Default)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getString(R.string.error_generic), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main.findViewById<WebView>(R.id.gameView)).lastLoadedUrl)
    }
}
