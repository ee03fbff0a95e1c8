/*
 * Runs the coach history fetch end to end against a local JDK HTTP server. The interactor reads
 * the bot base URL from remote config, posts the account id as JSON to the history path, and maps
 * the JSON array it gets back into CoachHistoryItem values. The server's handler stores the
 * request body in posted, so the test can check what was sent once the call has returned. Remote
 * config has to hold the server's port before fetchHistory runs. Stopping the server afterwards
 * shows that a failed request comes back as an Error outcome rather than an exception.
 */
package com.garmerio.smokefree.coach

import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.coach.data.CoachUrlManager
import com.garmerio.smokefree.coach.interactor.CoachHistoryInteractor
import com.garmerio.smokefree.coach.mapper.HistoryItemMapper
import com.garmerio.smokefree.coach.mapper.HistoryMessagesMapper
import com.garmerio.smokefree.coach.model.KeyboardType
import com.garmerio.smokefree.coach.ui.model.CoachHistoryItem
import com.garmerio.smokefree.coach.ui.model.MessageStyle
import com.garmerio.smokefree.repository.remote_config.FirebaseRemoteConfigManager
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class CoachHistoryTest {

    @Test
    fun historyIsPostedForTheUserAndMappedOldestFirstAndAFailureGivesTheGenericError() = runBlocking {
        var posted = ""
        // Port 0 lets the system pick a free port, which is read back from server.address to build
        // the URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/history") { exchange ->
            posted = exchange.requestBody.readBytes().decodeToString()
            // The bot entry (created "2") is listed before the user's (created "1"), so getting
            // "1" first back shows that the items come out oldest first.
            val body = """[
              {"message":{"type":"message","text":"How are you?","quick_replies":[{"title":"Fine","payload":"fine"}]},"fromBot":true,"created":"2"},
              {"message":{"text":"hello","displayed_text":"Hello!"},"fromBot":false,"created":"1"}]""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // FirebaseApp must be initialized before getInstance; setValues then installs the bot URL
        // that the remote config manager hands to the interactor.
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setValues(mapOf("chatbot_url" to "http://127.0.0.1:${server.address.port}"))
        val interactor = CoachHistoryInteractor(
            CoachUrlManager(), FirebaseRemoteConfigManager(remoteConfig, FlavourProvider()), OkHttpClient(),
            HistoryItemMapper(HistoryMessagesMapper()), Dispatchers.IO
        )

        // The cast fails the test at once if the fetch returned anything but Success.
        val items = (interactor.fetchHistory("account-1") as Outcome.Success<List<CoachHistoryItem>>).data
        assertEquals("""{"user":"account-1"}""", posted)
        assertEquals(listOf("1", "2"), items.map { it.created })
        // The user's entry shows its displayed_text instead of its raw text, and an entry not from
        // the bot gets the outgoing style.
        assertEquals("Hello!", items[0].message.text)
        assertEquals(MessageStyle.OUT_MESSAGE, items[0].message.style)
        assertEquals(MessageStyle.IN_MESSAGE, items[1].message.style)
        // The bot entry keeps its quick replies with their payloads; its keyboard type is NONE.
        assertEquals(KeyboardType.NONE, items[1].message.keyboardType)
        assertEquals("fine", items[1].message.quickReplies!![0].payload)

        server.stop(0)
        // With the server stopped the request fails, and the call returns an Error outcome
        // compared by its raw resource id rather than throwing.
        assertEquals(Outcome.Error(2131952461), interactor.fetchHistory("account-1"))
    }
}
