// Stands in for the PubNub network the clinic chat reaches through the PubNub SDK: a loopback HTTP server for publish, subscribe, history with message actions and access tokens.
package com.garmerio.smokefree.server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class PubNubServer(private val port: Int = 0, private val pollMillis: Long = 2_000) {

    private class Action(val type: String, val value: String, val uuid: String, val actionTimetoken: Long)
    private class Message(val timetoken: Long, val payload: JsonElement, val uuid: String) {
        val actions = mutableListOf<Action>()
    }
    private class Event(val channel: String, val timetoken: Long, val envelope: JsonObject)

    private val gson = Gson()
    private val lock = ReentrantLock()
    private val changed = lock.newCondition()
    private val channels = mutableMapOf<String, MutableList<Message>>()
    private val events = mutableListOf<Event>()
    private val grantedTokens = mutableSetOf<String>()
    private var lastTimetoken = 0L
    private var waitingSubscribers = 0
    private var server: HttpServer? = null

    /** Starts serving on the loopback address and returns its root address, e.g. http://127.0.0.1:4321. */
    fun start(): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        // Subscribe calls wait for messages, so each request gets a thread of its own.
        http.executor = Executors.newCachedThreadPool()
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Lets clients that present this access token in (as the backend's token grant does). */
    fun grant(token: String) = lock.withLock { grantedTokens.add(token) }

    /** Publishes a message as the given user, as another client of the channel would; returns its timetoken. */
    fun publish(channel: String, payload: JsonElement, uuid: String): Long = lock.withLock {
        val message = Message(nextTimetoken(), payload, uuid)
        channels.getOrPut(channel) { mutableListOf() }.add(message)
        broadcast(channel, message.timetoken, uuid, payload, null)
        message.timetoken
    }

    /** Waits until a client is subscribed and waiting for messages; false if none came in time. */
    fun awaitSubscriber(timeoutMillis: Long): Boolean = lock.withLock {
        val deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMillis)
        while (waitingSubscribers == 0 && System.nanoTime() < deadline) changed.awaitNanos(deadline - System.nanoTime())
        waitingSubscribers > 0
    }

    private fun nextTimetoken(): Long {
        // Timetokens count 100-nanosecond units and never repeat.
        lastTimetoken = maxOf(lastTimetoken + 1, System.currentTimeMillis() * 10_000)
        return lastTimetoken
    }

    private fun broadcast(channel: String, timetoken: Long, uuid: String, payload: JsonElement, type: Int?) {
        val envelope = JsonObject().apply {
            addProperty("a", "1")
            addProperty("f", 0)
            addProperty("i", uuid)
            add("p", JsonObject().apply { addProperty("t", timetoken.toString()); addProperty("r", 1) })
            addProperty("k", "sub")
            addProperty("c", channel)
            add("d", payload)
            type?.let { addProperty("e", it) }
        }
        events.add(Event(channel, timetoken, envelope))
        changed.signalAll()
    }

    private fun handle(exchange: HttpExchange) {
        val segments = exchange.requestURI.rawPath.trim('/').split("/").map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.contains("=") }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val uuid = query["uuid"].orEmpty()
        // Every request, presence and publish included, needs a granted token, and a granted token
        // opens every channel and operation with no expiry. PubNub's Access Manager checks only
        // keysets that enable it and grants per channel and permission with a time to live.
        val allowed = lock.withLock { query["auth"] in grantedTokens }
        val (status, body) = when {
            !allowed -> 403 to """{"status":403,"error":true,"service":"Access Manager","message":"Forbidden"}"""
            // The publish and subscribe keys, signature and callback in the path are ignored, so
            // any keys are accepted, while the service refuses keys it does not know.
            segments.firstOrNull() == "publish" && segments.size >= 7 ->
                200 to """[1,"Sent","${publish(segments[4], JsonParser.parseString(segments[6]), uuid)}"]"""
            segments.take(2) == listOf("v2", "subscribe") -> 200 to subscribe(segments[3].split(","), query["tt"]?.toLongOrNull() ?: 0L)
            segments.take(2) == listOf("v3", "history-with-actions") ->
                200 to history(segments[5], query["start"]?.toLongOrNull(), query["max"]?.toIntOrNull() ?: 25)
            segments.take(2) == listOf("v1", "message-actions") && exchange.requestMethod == "POST" ->
                addAction(segments[4], segments[6].toLong(), uuid, JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject)
            segments.take(2) == listOf("v1", "message-actions") && exchange.requestMethod == "DELETE" ->
                removeAction(segments[4], segments[6].toLong(), segments[8].toLong(), uuid)
            // Each presence call, here-now included, gets this fixed reply with no occupancy data,
            // unlike the service.
            segments.take(2) == listOf("v2", "presence") -> 200 to """{"status":200,"message":"OK","service":"Presence"}"""
            else -> 404 to """{"status":404,"error":true,"message":"Not Found"}"""
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** A first call (timetoken 0) returns the current timetoken; later ones wait for events after the given one. */
    private fun subscribe(names: List<String>, since: Long): String = lock.withLock {
        if (since == 0L) return """{"t":{"t":"${maxOf(lastTimetoken, System.currentTimeMillis() * 10_000)}","r":1},"m":[]}"""
        fun pending() = events.filter { it.timetoken > since && it.channel in names }
        // A subscribe with nothing new returns after pollMillis, 2 seconds by default, while the
        // PubNub service holds such a request open for minutes.
        val deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(pollMillis)
        waitingSubscribers++
        changed.signalAll()
        while (pending().isEmpty() && System.nanoTime() < deadline) {
            changed.awaitNanos(deadline - System.nanoTime())
        }
        waitingSubscribers--
        val found = pending()
        val next = found.maxOfOrNull { it.timetoken } ?: since
        """{"t":{"t":"$next","r":1},"m":${gson.toJson(found.map { it.envelope })}}"""
    }

    /** Up to max messages older than start, oldest first, with their actions grouped by type and value; like the service, a channel with none is left out. */
    private fun history(channel: String, start: Long?, max: Int): String = lock.withLock {
        // The end parameter of the service's history call is ignored here, so the page always runs
        // up to start.
        val older = channels[channel].orEmpty().filter { start == null || it.timetoken < start }.takeLast(max)
        val items = older.map { message ->
            JsonObject().apply {
                add("message", message.payload)
                addProperty("timetoken", message.timetoken.toString())
                addProperty("uuid", message.uuid)
                if (message.actions.isNotEmpty()) {
                    val byType = message.actions.groupBy { it.type }.mapValues { (_, actions) ->
                        actions.groupBy { it.value }.mapValues { (_, same) ->
                            same.map { mapOf("uuid" to it.uuid, "actionTimetoken" to it.actionTimetoken.toString()) }
                        }
                    }
                    add("actions", gson.toJsonTree(byType))
                }
            }
        }
        val found = if (items.isEmpty()) "" else "${gson.toJson(channel)}:${gson.toJson(items)}"
        """{"status":200,"error":false,"error_message":"","channels":{$found}}"""
    }

    private fun actionEvent(event: String, channel: String, messageTimetoken: Long, action: Action) {
        val data = mapOf(
            "type" to action.type, "value" to action.value,
            "messageTimetoken" to messageTimetoken.toString(), "actionTimetoken" to action.actionTimetoken.toString()
        )
        val payload = gson.toJsonTree(mapOf("source" to "actions", "version" to "1.0", "event" to event, "data" to data))
        broadcast(channel, nextTimetoken(), action.uuid, payload, 3)
    }

    private fun addAction(channel: String, messageTimetoken: Long, uuid: String, body: JsonObject): Pair<Int, String> = lock.withLock {
        val message = channels[channel]?.firstOrNull { it.timetoken == messageTimetoken }
            ?: return 400 to """{"status":400,"error":{"message":"Message not found"}}"""
        val action = Action(body.get("type").asString, body.get("value").asString, uuid, nextTimetoken())
        // The same type and value from the same user can be added again here, while the service
        // refuses such a duplicate with a 409.
        message.actions.add(action)
        actionEvent("added", channel, messageTimetoken, action)
        val data = mapOf(
            "type" to action.type, "value" to action.value, "uuid" to uuid,
            "messageTimetoken" to messageTimetoken.toString(), "actionTimetoken" to action.actionTimetoken.toString()
        )
        200 to gson.toJson(mapOf("status" to 200, "data" to data))
    }

    private fun removeAction(channel: String, messageTimetoken: Long, actionTimetoken: Long, uuid: String): Pair<Int, String> = lock.withLock {
        val message = channels[channel]?.firstOrNull { it.timetoken == messageTimetoken }
        val action = message?.actions?.firstOrNull { it.actionTimetoken == actionTimetoken && it.uuid == uuid }
            ?: return 400 to """{"status":400,"error":{"message":"Action not found"}}"""
        message.actions.remove(action)
        actionEvent("removed", channel, messageTimetoken, action)
        200 to """{"status":200,"data":{}}"""
    }
}
