// Stand-in for the quit coach's bot server: a loopback server for the chat WebSocket (/chat) and its history (POST /api/history).
package com.garmerio.smokefree.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.time.Instant
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * Speaks the coach's message protocol: a client's "hello" is answered with "connected" and a greeting with quick
 * replies, a "message" (free text, or a quick reply's payload) and a menu script's "trigger" each get a reply after
 * "typing". Each user's chat is kept for the history. A hello whose token differs from the user's first one is refused
 * with an "error" message. [dropConnections] cuts the open chats, [stop] also stops listening.
 */
class CoachBotServer(private val port: Int = 0) {
    private val history = mutableMapOf<String, MutableList<JsonObject>>()
    private val tokens = mutableMapOf<String, String>()
    private val sockets = CopyOnWriteArrayList<Socket>()
    private var server: ServerSocket? = null
    private var clock = Instant.now()

    /** Starts listening; returns the base address that remote config's chatbot_url takes. */
    fun start(): String {
        val listening = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
        server = listening
        thread(isDaemon = true) {
            while (!listening.isClosed) {
                val socket = runCatching { listening.accept() }.getOrNull() ?: break
                sockets += socket
                thread(isDaemon = true) { runCatching { serve(socket) }; sockets -= socket; socket.close() }
            }
        }
        return "http://127.0.0.1:${listening.localPort}"
    }

    fun dropConnections() = sockets.forEach { it.close() }

    fun stop() {
        server?.close()
        dropConnections()
    }

    private fun serve(socket: Socket) {
        val input = DataInputStream(socket.getInputStream())
        val requestLine = readLine(input)
        val headers = generateSequence { readLine(input).takeIf { it.isNotEmpty() } }
            .associate { it.substringBefore(':').lowercase() to it.substringAfter(':').trim() }
        val path = requestLine.split(' ').getOrElse(1) { "" }
        val out = socket.getOutputStream()
        when {
            path == "/chat" && headers["upgrade"].equals("websocket", true) -> {
                val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((headers["sec-websocket-key"] + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
                out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
                chat(input, out)
            }
            path == "/api/history" -> {
                val body = ByteArray(headers["content-length"]?.toInt() ?: 0).also { input.readFully(it) }
                val user = JsonParser.parseString(String(body)).asJsonObject["user"]?.asString
                val items = JsonArray().apply { synchronized(history) { history[user].orEmpty().forEach(::add) } }
                respond(out, 200, items.toString())
            }
            else -> respond(out, 404, "{}")
        }
    }

    private fun chat(input: DataInputStream, out: OutputStream) {
        while (true) {
            val first = input.readUnsignedByte()
            val second = input.readUnsignedByte()
            val length = when (val short = second and 0x7f) {
                126 -> input.readUnsignedShort().toLong()
                127 -> input.readLong()
                else -> short.toLong()
            }
            // A client frame without the mask bit is accepted and read unchanged, where RFC 6455
            // has the server close a connection that sends an unmasked frame.
            val mask = ByteArray(4).also { if (second and 0x80 != 0) input.readFully(it) }
            val payload = ByteArray(length.toInt()).also { input.readFully(it) }
            payload.indices.forEach { payload[it] = (payload[it].toInt() xor mask[it % 4].toInt()).toByte() }
            // Only text, close and ping frames get an answer here. A continuation, binary or pong
            // frame is read and dropped, so a message split over several frames is never joined,
            // where RFC 6455 has a server reassemble fragments.
            when (first and 0x0f) {
                0x1 -> answer(String(payload)).forEach { send(out, 0x1, it.toString().toByteArray()) }
                0x8 -> return send(out, 0x8, payload)
                0x9 -> send(out, 0xA, payload)
            }
        }
    }

    /** The bot's replies to one client message. */
    private fun answer(text: String): List<JsonObject> {
        val message = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return emptyList()
        val user = message["user"]?.asString ?: return emptyList()
        val token = message["token"]?.asString
        val typing = JsonObject().apply { addProperty("type", "typing") }
        return when (message["type"]?.asString) {
            "hello" -> {
                if (synchronized(tokens) { tokens.getOrPut(user) { token.orEmpty() } } != token) {
                    return listOf(reply(user, "Your chat could not be opened.", type = "error"))
                }
                val name = message["user_profile"]?.asJsonObject?.get("nickname")?.asString.orEmpty()
                listOf(JsonObject().apply { addProperty("type", "connected") }, typing,
                    reply(user, "Hi $name, I'm your quit coach. How are you today?", "Doing well" to "well", "I have a craving" to "craving"))
            }
            "message" -> {
                val said = message["text"]?.asString.orEmpty()
                record(user, JsonObject().apply { addProperty("type", "message"); addProperty("text", said) }, fromBot = false)
                listOf(typing, when (message["payload"]?.asString) {
                    "craving" -> reply(user, "Cravings pass within minutes. Take five slow, deep breaths with me.", "Done" to "breathed")
                    "well" -> reply(user, "Great to hear! Keep it up.")
                    else -> reply(user, "Thanks for telling me: $said", enableInput = true)
                })
            }
            "trigger" -> listOf(typing, reply(user, "Let's talk about ${message["script"]?.asString}.", enableInput = true))
            else -> emptyList()
        }
    }

    private fun reply(user: String, text: String, vararg quickReplies: Pair<String, String>, type: String = "message", enableInput: Boolean = false) =
        JsonObject().apply {
            addProperty("type", type)
            addProperty("text", text)
            if (enableInput) addProperty("enable_input", true)
            if (quickReplies.isNotEmpty()) add("quick_replies", JsonArray().apply {
                quickReplies.forEach { (title, payload) ->
                    add(JsonObject().apply { addProperty("content_type", "text"); addProperty("title", title); addProperty("payload", payload) })
                }
            })
        }.also { if (type == "message") record(user, it, fromBot = true) }

    private fun record(user: String, message: JsonObject, fromBot: Boolean) = synchronized(history) {
        clock = clock.plusMillis(1)
        history.getOrPut(user) { mutableListOf() } += JsonObject().apply {
            add("message", message); addProperty("fromBot", fromBot); addProperty("created", clock.toString())
        }
    }

    private fun send(out: OutputStream, opcode: Int, payload: ByteArray) = synchronized(out) {
        out.write(0x80 or opcode)
        if (payload.size < 126) out.write(payload.size) else out.write(byteArrayOf(126, (payload.size shr 8).toByte(), payload.size.toByte()))
        out.write(payload)
        out.flush()
    }

    private fun respond(out: OutputStream, code: Int, body: String) {
        val bytes = body.toByteArray()
        out.write("HTTP/1.1 $code OK\r\nContent-Type: application/json\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n\r\n".toByteArray())
        out.write(bytes)
        out.flush()
    }

    private fun readLine(input: DataInputStream): String {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c == -1 || c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }
}
