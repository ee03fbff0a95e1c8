/*
 * Drives the clinic chat against a local PubNubServer on Robolectric. chatFor resets Firebase,
 * points remote config at that server, registers one room with FunctionsServer and builds the same
 * interactors the app uses; a test then calls getClinicAccessState so the chat has a token to
 * send. Live updates are collected on an IO coroutine into an unlimited channel and read in order
 * by next(). Each read is bounded by a ten-second timeout and fails the test on an error outcome.
 * Two tests leave the network out and feed raw reaction and delete events, socket and Ably,
 * straight into the mappers. The server is stopped after every test.
 */
package com.garmerio.smokefree.clinics

import android.app.Application
import android.content.Context
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.PreferencesRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.clinics.ably.mapper.AblyChatMessageMapper
import com.garmerio.smokefree.clinics.chat.mapper.ChatReactionMapper
import com.garmerio.smokefree.clinics.chat.model.ChatSocketResult
import com.garmerio.smokefree.clinics.interactor.ClinicAuthInteractor
import com.garmerio.smokefree.clinics.mapper.ClinicsMapper
import com.garmerio.smokefree.clinics.model.AuthorModel
import com.garmerio.smokefree.clinics.model.MessageModel
import com.garmerio.smokefree.clinics.pubnub.PubNubChatInteractor
import com.garmerio.smokefree.clinics.pubnub.PubNubConfigurator
import com.garmerio.smokefree.clinics.pubnub.mapper.ChatMessageMapper
import com.garmerio.smokefree.clinics.pubnub.mapper.PubNubActionsMapper
import com.garmerio.smokefree.clinics.pubnub.mapper.ReactionsMapper
import com.garmerio.smokefree.clinics.ui.model.ChatMessage
import com.garmerio.smokefree.clinics.ui.model.ClinicData
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.repository.remote_config.FirebaseRemoteConfigManager
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.server.FunctionsServer
import com.garmerio.smokefree.server.PubNubServer
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.tools.date.DateFormatter
import com.google.firebase.FirebaseApp
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonParser
import io.ably.lib.types.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The clinic chat room on the wired backend: the PubNub SDK against the PubNub stand-in, after clinicAuth. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClinicChatTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own server. It is started inside
     * chatFor, when its URL goes into remote config, and stopped in tearDown.
     */
    private val server = PubNubServer(pollMillis = 500)
    /**
     * The room id doubles as the channel that expertSays publishes to and that otherMemberReacts
     * posts reactions on.
     */
    private val room = ClinicRoom("Morning", "room-1", null)

    /**
     * Builds a java.lang.reflect.Proxy for the interface T in which every method returns
     * answer(methodName) and ignores its arguments. T must be an interface, and a method with a
     * primitive return type must not be answered with null, or unboxing throws.
     */
    private inline fun <reified T> stand(crossinline answer: (String) -> Any?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * Stops the server that chatFor started, so the next test begins with its own.
     */
    @After
    fun tearDown() = server.stop()

    /** The interactors as ClinicRoomsFeatureModuleProvider builds them, for the account user-1 with nickname Sam. */
    private fun chatFor(grantTokens: Boolean = true): Pair<ClinicAuthInteractor, PubNubChatInteractor> {
        val app = RuntimeEnvironment.getApplication()
        // Clearing first lets initializeApp create the default app again in each test in the same
        // JVM, instead of failing because one already exists.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app)
        // The chat URL comes from server.start(), so the server is running before any interactor
        // is built. The reactions used below are the two emoji listed here.
        FirebaseRemoteConfig.getInstance().setValues(
            mapOf(
                "clinic_pub_key" to "pub", "clinic_sub_key" to "sub", "clinic_chat_url" to server.start(),
                "clinic_emoji_reactions" to """["👍","❤️"]"""
            )
        )
        // With exactly this one room registered, clinicAuth answers with a room count of 1, as the
        // first test asserts.
        FunctionsServer.addClinicRoom(room.id, room.name, "")
        // Left null when grantTokens is false, so the chat server is never told about the token
        // clinicAuth issues and refuses it. The last test relies on this.
        FunctionsServer.chatNetwork = server.takeIf { grantTokens }
        val remoteConfig = FirebaseRemoteConfigManager(FirebaseRemoteConfig.getInstance(), FlavourProvider())
        // Only getUserId answers, with user-1. Messages and reactions by user-1 then come back
        // marked as the current user's.
        val account = RepositoryAccount(stand<AccountManager> { if (it == "getUserId") "user-1" else null })
        // This is the same preferences file that ClinicRoomsTest reads clinic_token from, where
        // ClinicAuthInteractor keeps its token.
        val prefs = RepositorySharedPreferences(app.getSharedPreferences("clinics", Context.MODE_PRIVATE))
        val auth = ClinicAuthInteractor(FirebaseFunctions.getInstance("europe-west2"), prefs, Dispatchers.IO)
        // Every PreferencesManager method answers Sam, which is how the published author name
        // becomes Sam.
        val configurator = PubNubConfigurator(remoteConfig, account, PreferencesRepository(stand<PreferencesManager> { "Sam" }), auth)
        val chat = PubNubChatInteractor(
            configurator, ChatMessageMapper(account, ReactionsMapper(account, remoteConfig), DateFormatter()),
            ClinicsMapper(), remoteConfig, PubNubActionsMapper(), Dispatchers.IO
        )
        // The auth interactor is returned as well, because a test calls getClinicAccessState on it
        // before the chat can reach the server.
        return auth to chat
    }

    /**
     * Publishes as expert-1 with author type expert and returns the server's timetoken. The app
     * exposes that timetoken as the message's timePublished.
     */
    private fun expertSays(text: String) = server.publish(
        room.id, Gson().toJsonTree(MessageModel("text", text, AuthorModel("expert-1", "Dr Lee", "expert"))), "expert-1"
    )

    @Test
    fun historyThenSendingAndReceivingMessagesAndReactions() = runBlocking {
        val (auth, chat) = chatFor()
        // Access is granted before anything else; this call fetches the token the chat then sends.
        assertEquals(Outcome.Success(ClinicData(room.id, room.name, 1)), auth.getClinicAccessState("Sam", null))
        val welcome = expertSays("Welcome")

        // History is read before subscribing, so the welcome arrives here and not through the
        // listener.
        val history = (chat.fetchMessages(room, null) as Outcome.Success).data
        assertEquals(listOf(Triple("Welcome", "Dr Lee", welcome)), history.map { Triple(it.text, it.authorName, it.timePublished) })
        assertEquals(listOf(true to false), history.map { it.isExpert to it.isCurrentUser })

        // Unlimited capacity means the collector's send never suspends, so the subscription keeps
        // draining while the test is between reads.
        val received = Channel<Outcome<ChatMessage>>(Channel.UNLIMITED)
        // listenToMessagesFor returns a nullable flow; the !! makes a null fail the test at once.
        val listening = launch(Dispatchers.IO) { chat.listenToMessagesFor(room)!!.collect { received.send(it) } }
        // Waiting for the subscription before publishing keeps a message from being sent before
        // anyone listens, which would leave next() with nothing to read.
        assertTrue(server.awaitSubscriber(10_000))
        // Each call takes the oldest emission, so a test reads one emission per change it causes,
        // in order. An error outcome fails the cast.
        suspend fun next() = (withTimeout(10_000) { received.receive() } as Outcome.Success).data

        // publishMessage answers with the model it sent: author user-1, named Sam, with an empty
        // author type where the expert's is expert.
        assertEquals(Outcome.Success(MessageModel("text", "Hello", AuthorModel("user-1", "Sam", ""))), chat.publishMessage("Hello", room))
        // The user's own message also arrives through the subscription.
        val mine = next()
        assertEquals(listOf("Hello", "Sam"), listOf(mine.text, mine.authorName))
        assertEquals(false to true, mine.isExpert to mine.isCurrentUser)

        expertSays("How are you?")
        val reply = next()
        assertEquals(listOf("How are you?", "Dr Lee"), listOf(reply.text, reply.authorName))
        assertEquals(true to false, reply.isExpert to reply.isCurrentUser)

        // A reaction comes back as a fresh emission of the whole message, which is why reacted
        // shares reply's timePublished.
        assertEquals(Outcome.Success(true), chat.addReactionToMessage("👍", room, reply))
        val reacted = next()
        assertEquals(reply.timePublished, reacted.timePublished)
        assertEquals(listOf(Triple("👍", 1, true)), reacted.reactions.map { Triple(it.label, it.reactionCount, it.publishedByCurrentUser) })

        // Tapping one's own reaction takes it away again
        assertEquals(Outcome.Success(true), chat.removeMessageReaction(reacted.reactions.single(), reacted, room))
        // Removing the only reaction leaves the list empty, not a label with count 0.
        assertEquals(emptyList<Any>(), next().reactions)
        // The reaction is added again, and its emission is read and dropped so nothing is left
        // pending before the history check.
        assertEquals(Outcome.Success(true), chat.addReactionToMessage("👍", room, reply))
        next()

        // The reaction is stored with the message: the history shows it too
        val again = (chat.fetchMessages(room, null) as Outcome.Success).data
        // History returns all three messages oldest first, including the user's own Hello.
        assertEquals(listOf("Welcome", "Hello", "How are you?"), again.map { it.text })
        assertEquals(listOf(emptyList(), emptyList(), listOf("👍" to 1)), again.map { m -> m.reactions.map { it.label to it.reactionCount } })

        // The collector is cancelled before leaving the room. Leaving clears the stored token, so
        // getToken then returns an empty string.
        listening.cancel()
        chat.leaveRoom(room)
        assertEquals("", auth.getToken())
    }

    /** Another member of the room reacts to a message, through the network as their own client would. */
    private fun otherMemberReacts(messageTimetoken: Long, value: String) {
        // Grants token-2 on the server so the request below, made as user-2 with that token, is
        // accepted.
        server.grant("token-2")
        val url = FirebaseRemoteConfig.getInstance().getString("clinic_chat_url")
        val body = """{"type":"reaction","value":"$value"}""".toRequestBody()
        // A direct REST call to the message-actions path, addressed by subscribe key sub, the
        // room's channel and the message's timetoken. execute runs synchronously and close
        // releases the response.
        OkHttpClient().newCall(
            Request.Builder().url("$url/v1/message-actions/sub/channel/${room.id}/message/$messageTimetoken?uuid=user-2&auth=token-2").post(body).build()
        ).execute().close()
    }

    @Test
    fun anotherMembersReactionKeepsMineAndStaysOnItsOwnMessage() = runBlocking {
        val (auth, chat) = chatFor()
        // Only the token matters here, so the access result is not checked.
        auth.getClinicAccessState("Sam", null)
        expertSays("Welcome")
        val later = expertSays("Later")
        // The first history entry is Welcome. Reacting to it needs the mapped ChatMessage, not
        // just its timetoken.
        val welcome = (chat.fetchMessages(room, null) as Outcome.Success).data.first()
        val received = Channel<Outcome<ChatMessage>>(Channel.UNLIMITED)
        val listening = launch(Dispatchers.IO) { chat.listenToMessagesFor(room)!!.collect { received.send(it) } }
        assertTrue(server.awaitSubscriber(10_000))
        suspend fun next() = (withTimeout(10_000) { received.receive() } as Outcome.Success).data

        // The heart goes on Welcome. The update it produces is read inside the next line and
        // carries that heart.
        chat.addReactionToMessage("❤️", room, welcome)
        // The thumbs goes on that updated Welcome, and the following next() consumes its update.
        // Welcome is left with one heart and one thumbs, both the user's.
        chat.addReactionToMessage("👍", room, next())
        next()
        // The other member's heart adds to mine, which stays mine to take back
        otherMemberReacts(welcome.timePublished, "❤️")
        // The heart is listed first. Its count goes from 1 to 2 while publishedByCurrentUser stays
        // true.
        assertEquals(Triple("❤️", 2, true), next().reactions.first().let { Triple(it.label, it.reactionCount, it.publishedByCurrentUser) })
        // A reaction to another message does not land on the one I reacted to
        otherMemberReacts(later, "👍")
        // Bye is published after the other member's reaction on Later. Any emission that reaction
        // caused would be read before Bye, so reading Bye next shows there was none.
        expertSays("Bye")
        assertEquals("Bye", next().text)
        listening.cancel()
    }

    /** The socket chat's events: my reaction, repeated by another member, can still be deleted. */
    @Test
    fun myReactionRepeatedByAnotherMemberCanStillBeDeleted() {
        val account = RepositoryAccount(stand<AccountManager> { if (it == "getUserId") "user-1" else null })
        // The socket ChatMessageMapper is named in full because the PubNub mapper is imported
        // under the same simple name. Its RemoteConfigManager answers null to every call.
        val mapper = com.garmerio.smokefree.clinics.chat.mapper.ChatMessageMapper(account, DateFormatter(), ChatReactionMapper(account, stand<RemoteConfigManager> { null }))
        // Parses a socket reaction event on message m1; the cast fails unless the event maps to
        // NewReaction.
        fun reaction(id: String, author: String) = (mapper.mapIncomingMessageToChatModel(
            """{"type":"reaction","value":"👍","id":"$id","message_id":"m1","author_id":"$author"}""") as ChatSocketResult.NewReaction).reaction
        val welcome = ChatMessage("Welcome", "Dr Lee", "expert-1", true, false, 1L, "", false, id = "m1")
        // user-1's r1 is applied first, then user-2's r2 on the result, so both thumbs reactions
        // sit on m1.
        val reacted = mapper.updateMessageWithReaction(reaction("r2", "user-2"), mapper.updateMessageWithReaction(reaction("r1", "user-1"), welcome, 1), 1)
        // The delete names r1, the user's own reaction, with user-1 as author.
        val delete = (mapper.mapIncomingMessageToChatModel(
            """{"type":"delete_reaction","id":"r1","message_id":"m1","author_id":"user-1"}""") as ChatSocketResult.DeleteReactionResult).reaction
        // Removing r1 takes only the user's thumbs away and keeps user-2's, so the label survives
        // with count 1.
        assertEquals(listOf("👍" to 1), mapper.removeMessageWithReaction(delete, reacted).reactions.map { it.label to it.reactionCount })
    }

    /** The same on Ably's events, where a reaction's id is its message's id. */
    @Test
    fun myAblyReactionRepeatedByAnotherMemberCanStillBeDeleted() {
        val account = RepositoryAccount(stand<AccountManager> { if (it == "getUserId") "user-1" else null })
        // This uses the same account and the same null-answering remote config as the socket test,
        // but on the Ably mapper. Its results are nullable, hence the !! below.
        val mapper = AblyChatMessageMapper(account, DateFormatter(), ChatReactionMapper(account, stand<RemoteConfigManager> { null }))
        // Wraps the parsed JSON as an Ably Message named message and sets its id, which for a
        // reaction is the reaction's own id.
        fun event(id: String, json: String) = Message("message", JsonParser.parseString(json)).apply { this.id = id }
        fun reaction(id: String, author: String) = event(id, """{"type":"reaction","value":"👍","message_id":"m1","room_id":"room-1","author_id":"$author"}""")
        val welcome = ChatMessage("Welcome", "Dr Lee", "expert-1", true, false, 1L, "", false, id = "m1")
        val reacted = mapper.updateMessageWithReaction(reaction("r2", "user-2"), mapper.updateMessageWithReaction(reaction("r1", "user-1"), welcome, 1)!!, 1)!!
        // The delete event has its own id, d1; the reaction it removes, r1, is named only in its
        // data.
        val delete = event("d1", """{"type":"delete_reaction","id":"r1","message_id":"m1","room_id":"room-1","author_id":"user-1"}""")
        assertEquals(listOf("👍" to 1), mapper.removeMessageReaction(delete, reacted)!!.reactions.map { it.label to it.reactionCount })
    }

    @Test
    fun aTokenThePubNubNetworkRefusesGetsTheNoAccessMessage() = runBlocking {
        // Without granting, the token that clinicAuth stores is unknown to the chat server.
        val (auth, chat) = chatFor(grantTokens = false)
        auth.getClinicAccessState("Sam", null)

        // Reading history and publishing fail differently: the fetch maps to the generic
        // pubnub_error, the publish to chat_error_no_access.
        assertEquals(Outcome.Error(R.string.pubnub_error), chat.fetchMessages(room, null))
        assertEquals(Outcome.Error(R.string.chat_error_no_access), chat.publishMessage("Hello", room))
    }
}
