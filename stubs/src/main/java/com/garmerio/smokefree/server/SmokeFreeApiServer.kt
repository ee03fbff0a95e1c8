// Stands in for the app's REST backend (repository/api/SmokeFreeAPI): a loopback HTTP server keeping its data in memory, and the user's account on the Firestore stand-in's documents.
package com.garmerio.smokefree.server

import com.google.firebase.firestore.DocumentSnapshot
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

class SmokeFreeApiServer(private val port: Int = 0) {

    private class ApiError(val status: Int, val code: String, val description: String) : Exception(description)

    private class Request(val exchange: HttpExchange, val auth: String?, val body: JsonObject, val segments: List<String>) {
        fun text(key: String): String? = body.get(key)?.takeIf { !it.isJsonNull }?.asString
        fun query(key: String): String? = exchange.requestURI.rawQuery?.split("&")
            ?.map { it.split("=", limit = 2) }?.firstOrNull { it[0] == key }?.getOrNull(1)
            ?.let { java.net.URLDecoder.decode(it, "UTF-8") }
    }

    private class Prompt(val seenAt: Long, var data: Map<String, Any?>? = null)
    private class TrialAccount(val id: String, val secret: String, val group: String, val startedAt: Long)

    private val gson = Gson()
    private var server: HttpServer? = null

    /** What the server stored, per user (the user_id of the ID token in "Bearer"). */
    val analyticsEvents = mutableListOf<JsonObject>()
    val pushTokens = mutableMapOf<String, String>()
    val emailSubscriptions = mutableMapOf<String, JsonObject>()
    private val prompts = mutableMapOf<String, MutableMap<String, Prompt>>()
    private val clinicTokens = mutableMapOf<String, String>()
    private val trialCodes = mutableMapOf<String, TrialAccount>()
    private val verifiedEmails = mutableSetOf<String>()
    private val checkedCodes = mutableSetOf<String>()
    private val redeemedCodes = mutableMapOf<String, String>()

    /** Starts serving on the loopback address and returns the root address clients call. */
    fun start(): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}/"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val (status, reply) = try {
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
            val request = Request(
                exchange,
                exchange.requestHeaders.getFirst("Authorization")?.takeIf { it.isNotBlank() },
                body,
                exchange.requestURI.path.trim('/').split("/")
            )
            if (request.auth == null) throw ApiError(401, "unauthenticated", "Authorization required")
            200 to route(request)
        } catch (e: ApiError) {
            e.status to mapOf("error" to true, "description" to e.description, "type" to "ApiError", "code" to e.code)
        } catch (e: Exception) {
            400 to mapOf("error" to true, "description" to (e.message ?: "bad request"), "type" to "BadRequest", "code" to "invalid_payload")
        }
        val bytes = (reply as? ByteArray) ?: gson.toJson(reply).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(r: Request): Any? = when (r.segments.joinToString("/")) {
        "analytics/events" -> analyticsEvents.add(r.body).let { Unit }
        "ema/status" -> emaStatus(r)
        "ema/submissions" -> emaSubmit(r)
        "users/wake-up-time" -> wakeUpTime(r)
        "users/push-token" -> pushTokens.put(user(r), r.text("token") ?: throw ApiError(400, "invalid_payload", "No token")).let { Unit }
        "users/export" -> export(r)
        "users/${r.segments.getOrNull(1)}/email-subscription" -> subscribe(r)
        "clinics/authenticate" -> clinicAuthenticate(r)
        "clinics/rooms" -> clinicTokens.values.distinct().map(::room)
        "clinics/history" -> clinicHistory(r)
        "diga/trial/code-check" -> trialCode(r).let { true }
        "diga/trial/randomisation" -> randomise(r)
        "diga/trial/conclude-revoke" -> revoke(r)
        "diga/trial/prompt" -> trialPrompt(r)
        "diga/email/verify" -> verifiedEmails.add(email(r)).let { true }
        "diga/code/check" -> checkedCodes.add(code(r)).let { true }
        "diga/code/redeem" -> redeem(r)
        else -> throw ApiError(404, "not_found", "No endpoint ${r.exchange.requestURI.path}")
    }

    /** The user_id that the ID token (a JWT, newly issued on each call) names; a token that is no JWT stands for itself. */
    private fun user(r: Request): String =
        (r.auth?.removePrefix("Bearer ")?.takeIf { r.auth.startsWith("Bearer ") } ?: throw ApiError(401, "unauthenticated", "A user token is required"))
            .let { token -> runCatching { JsonParser.parseString(String(java.util.Base64.getUrlDecoder().decode(token.split(".")[1]))).asJsonObject["user_id"].asString }.getOrDefault(token) }

    // A prompt is open for an hour from when its status was first asked, and completed once data came for it.
    private fun emaStatus(r: Request): Map<String, Any?> {
        val promptId = r.query("prompt_id")
        val prompt = promptId?.let { prompts.getOrPut(user(r)) { mutableMapOf() }.getOrPut(it) { Prompt(System.currentTimeMillis()) } }
            ?: return mapOf("status" to "none", "prompt_id" to null, "expires_at" to null)
        val expiresAt = prompt.seenAt + TimeUnit.HOURS.toMillis(1)
        val status = when {
            prompt.data != null -> "completed"
            System.currentTimeMillis() > expiresAt -> "expired"
            else -> "open"
        }
        return mapOf("status" to status, "prompt_id" to promptId, "expires_at" to isoDate(expiresAt))
    }

    private fun emaSubmit(r: Request): Map<String, Any?> {
        val promptId = r.text("prompt_id") ?: throw ApiError(400, "invalid_payload", "No prompt_id")
        val prompt = prompts[user(r)]?.get(promptId) ?: throw ApiError(404, "prompt_not_found", "Unknown prompt $promptId")
        if (prompt.data != null) throw ApiError(409, "already_submitted", "Prompt $promptId was answered")
        if (emaStatus(r)["status"] == "expired") throw ApiError(410, "prompt_expired", "Prompt $promptId expired")
        @Suppress("UNCHECKED_CAST")
        prompt.data = gson.fromJson(r.body, Map::class.java) as Map<String, Any?>
        return mapOf("status" to "completed", "prompt_id" to promptId, "answers" to prompt.data!!.size - 1)
    }

    private fun wakeUpTime(r: Request): Boolean {
        val time = r.text("wake_up_time") ?: ""
        val (hour, minute) = time.split(":").mapNotNull { it.toIntOrNull() }.takeIf { it.size == 2 } ?: listOf(-1, -1)
        if (hour !in 0..23 || minute !in 0..59) throw ApiError(400, "invalid_wake_up_time", "Not a time of day: $time")
        account(r).reference.update("preferences.wake_up_time", mapOf("hour" to hour, "minute" to minute))
        return true
    }

    /** The calling user's account document: the one whose user_id the ID token names, as FunctionsServer finds it. */
    private fun account(r: Request): DocumentSnapshot =
        FunctionsServer.accountOf(user(r)) ?: throw ApiError(404, "account_not_found", "There is no account for this user")

    private fun export(r: Request): ByteArray {
        val user = user(r)
        val stored = mapOf(
            "user_data" to r.body,
            "wake_up_time" to account(r).get("preferences.wake_up_time"),
            "push_token" to pushTokens[user],
            "ema" to prompts[user].orEmpty().mapValues { it.value.data }
        )
        return gson.toJson(stored).toByteArray()
    }

    private fun subscribe(r: Request): Boolean {
        val email = r.text("email") ?: ""
        if (!email.contains("@")) throw ApiError(400, "invalid_email", "Not an e-mail address: $email")
        emailSubscriptions[r.segments[1]] = r.body
        return true
    }

    private fun room(key: String) = mapOf("name" to "Clinic ${key.take(6)}", "id" to "room-$key", "description" to null)

    private fun clinicAuthenticate(r: Request): Map<String, Any?> {
        val key = r.auth!!
        val token = UUID.randomUUID().toString()
        clinicTokens[token] = key
        return mapOf("token" to token, "defaultRoom" to room(key))
    }

    private fun clinicHistory(r: Request): Map<String, Any?> {
        if (clinicTokens.values.none { "room-$it" == r.text("room_id") }) throw ApiError(404, "room_not_found", "Unknown room")
        return mapOf("cursor" to mapOf("next" to null, "previous" to null), "messages" to emptyList<Any>())
    }

    // A study code has 9 letters or digits and enrols one account only.
    private fun trialCode(r: Request): String {
        val code = r.text("study_code")?.takeIf { it.length == 9 && it.all(Char::isLetterOrDigit) }
            ?: throw ApiError(400, "invalid_code", "Not a study code")
        if (code in trialCodes) throw ApiError(409, "code_used", "Study code $code is in use")
        return code
    }

    // Groups alternate as accounts enrol; the reply is an export of the new account to import.
    private fun randomise(r: Request): Map<String, Any?> {
        val code = trialCode(r)
        val group = if (trialCodes.size % 2 == 0) "diga-intervention" else "diga-control"
        val account = TrialAccount(UUID.randomUUID().toString(), UUID.randomUUID().toString(), group, System.currentTimeMillis())
        trialCodes[code] = account
        val entity = mapOf("user_id" to account.id, "secret" to account.secret, "group_id" to group)
        return mapOf("accounts" to mapOf(account.id to entity))
    }

    private fun trialEnd(account: TrialAccount) = account.startedAt + TimeUnit.DAYS.toMillis(84)

    private fun revoke(r: Request): Map<String, Any?> {
        val account = trialCodes.values.firstOrNull { it.id == r.text("uuid") }
            ?: return mapOf("should_update" to false)
        return mapOf("should_update" to true, "group_id" to account.group, "subscription_end_date" to isoDate(trialEnd(account)))
    }

    // Basic credentials must be those of an enrolled account.
    private fun trialPrompt(r: Request): Map<String, Any?> {
        val credentials = r.auth!!.removePrefix("Basic ").let { String(java.util.Base64.getDecoder().decode(it)) }
        val account = trialCodes.values.firstOrNull { "${it.id}:${it.secret}" == credentials && it.id == r.text("account_id") }
            ?: throw ApiError(403, "unknown_account", "Not an enrolled account")
        val days = TimeUnit.MILLISECONDS.toDays(trialEnd(account) - System.currentTimeMillis())
        return mapOf("title" to "Study: ${account.group}", "message" to "$days days left", "style" to if (days <= 7) "important" else "plain")
    }

    private fun email(r: Request): String =
        r.text("email")?.takeIf { it.contains("@") } ?: throw ApiError(400, "invalid_email", "Not an e-mail address")

    // A DiGA code has 16 letters or digits and is redeemed once.
    private fun code(r: Request): String {
        val code = r.text("code")?.takeIf { it.length == 16 && it.all(Char::isLetterOrDigit) }
            ?: throw ApiError(400, "invalid_code", "Not a DiGA code")
        if (code in redeemedCodes) throw ApiError(409, "code_redeemed", "Code $code was redeemed")
        return code
    }

    private fun redeem(r: Request): Map<String, Any?> {
        val code = code(r)
        if (code !in checkedCodes) throw ApiError(400, "code_not_checked", "Code $code was not checked")
        if (email(r) !in verifiedEmails) throw ApiError(403, "email_not_verified", "E-mail not verified")
        redeemedCodes[code] = r.text("account_id") ?: throw ApiError(400, "invalid_payload", "No account_id")
        val now = System.currentTimeMillis()
        val features = listOf("chatbot", "game", "clinics", "experts", "missions", "nrt_tracking").associate { "did_have_$it" to true }
        return mapOf(
            "status" to features + mapOf(
                "status" to "active",
                "should_see_stop_plan_invite" to false,
                "should_see_stop_plan_purchase" to false,
                "should_see_surveys" to true,
                "is_trial_subscription" to false,
                "subscription_start_date" to isoDate(now),
                "subscription_end_date" to isoDate(now + TimeUnit.DAYS.toMillis(90))
            )
        )
    }

    private fun isoDate(millis: Long) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(Date(millis))
}
