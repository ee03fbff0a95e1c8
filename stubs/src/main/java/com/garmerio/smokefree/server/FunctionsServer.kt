// Stands in for the app's Cloud Functions backend (the callables reached through firebase-functions): each callable works on what this server holds, which an operator adds with the add… methods, or on the Firestore stand-in's documents; FirebaseFunctions.getInstance registers them with each instance.
package com.garmerio.smokefree.server

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.FirebaseFunctionsException.Code
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object FunctionsServer {
    /** Each call as it arrived (name and data), as the server's request log keeps them. */
    val calls = CopyOnWriteArrayList<Pair<String, Any?>>()
    /** The data of each call to the function of this name, in the order they arrived. */
    fun callsTo(name: String): List<Map<*, *>> = calls.filter { it.first == name }.map { it.second as Map<*, *> }
    /** What the server sent, in order: (e-mail address or phone number, the sign-in link or one-time code). */
    val outbox = CopyOnWriteArrayList<Pair<String, String>>()
    /** The chat tokens issued (clinics and community), with the nickname each was issued for. */
    val tokens = ConcurrentHashMap<String, String>()
    val certificates = ConcurrentHashMap<String, Map<*, *>>()
    val emailSubscriptions = ConcurrentHashMap<String, Map<*, *>>()
    val advisorNotes = CopyOnWriteArrayList<Map<*, *>>()
    /** The PubNub network on which clinicAuth grants the tokens it issues (none: the tokens open nothing). */
    @Volatile var chatNetwork: PubNubServer? = null

    private val codes = HashMap<String, Map<String, Any?>>()
    private val vapeOffers = LinkedHashSet<Map<String, Any?>>()
    private val vapeCoupons = LinkedHashSet<String>()
    private val redeemedCoupons = HashMap<String, String>()
    private val nrtProducts = LinkedHashSet<Map<String, Any?>>()
    private val nrtOrders = HashMap<String, LinkedHashSet<Map<String, Any?>>>()
    private val clinicRooms = LinkedHashMap<String, Map<String, Any?>>()
    private val bannedNicknames = HashSet<String>()
    private val eventPlaces = HashMap<String, Int>()
    private val quitForGoodCountries = HashSet<String>()

    /** A sign-up or redeem code and the branded sign-up it opens (identifier, h1, questions, success_message...). */
    @Synchronized fun addCode(code: String, signUp: Map<String, Any?>) { codes[code] = signUp }
    @Synchronized fun addVapeOffer(imageUrl: String, websiteLink: String) { vapeOffers += mapOf("image_url" to imageUrl, "website_link" to websiteLink) }
    @Synchronized fun addVapeCoupon(code: String) { vapeCoupons += code }
    @Synchronized fun addNrtProduct(product: Map<String, Any?>) { nrtProducts += product }
    @Synchronized fun addNrtOrder(accountId: String, order: Map<String, Any?>) { nrtOrders.getOrPut(accountId) { LinkedHashSet() } += order }
    @Synchronized fun addClinicRoom(id: String, name: String, description: String) { clinicRooms[id] = mapOf("id" to id, "name" to name, "description" to description) }
    @Synchronized fun ban(nickname: String) { bannedNicknames += nickname }
    @Synchronized fun liftBan(nickname: String) { bannedNicknames -= nickname }
    /** Opens an event for joining with this many places (again: sets its places). */
    @Synchronized fun addEvent(id: String, places: Int) { eventPlaces[id] = places }
    @Synchronized fun addQuitForGoodCountry(countryCode: String) { quitForGoodCountries += countryCode }

    private val callables: Map<String, (Map<*, *>) -> Any?> = mapOf(
        "certificateToken" to { data -> newToken().also { certificates[it] = data }.let { mapOf("token" to it) } },
        "codeValidation" to { data -> codeOf(data) },
        "communityAuth" to { data -> mapOf("token" to issueToken(data)) },
        "clinicAuth" to ::clinicAuth,
        "clinicRooms" to { _ -> clinicRooms.values.toList() },
        "createAccount" to ::createAccount,
        "checkEmailAuth" to { data -> mapOf("status" to emailStatus(data["email"] as? String)) },
        "newEmailPassword" to ::newEmailPassword,
        "sendSignInLink" to ::sendSignInLink,
        "verifyPhoneNumber" to ::verifyPhoneNumber,
        "createAdvisorNote" to { data -> advisorNotes += data; null },
        "getNRTProducts" to { _ -> nrtProducts.toList() },
        "getNRTOrderHistory" to { _ -> nrtOrders[callerAccount().id].orEmpty().toList() },
        "joinEvent" to ::joinEvent,
        "vapeOffers" to { _ -> vapeOffers.toList() },
        "vapeRedeem" to ::vapeRedeem,
        "voucherShareableLink" to { data ->
            val code = (data["code"] as? String)?.takeIf { it.isNotBlank() } ?: fail(Code.INVALID_ARGUMENT, "No voucher code")
            "https://link.quitapp.example/code?voucher=" + URLEncoder.encode(code, "UTF-8")
        },
        "deleteAccount" to ::deleteAccount,
        "exportAllData" to ::exportAllData,
        "quitForGoodEligibility" to { data -> mapOf("is_eligible" to (data["country_code"] in quitForGoodCountries)) },
        "emailSubscribe" to { data -> emailSubscriptions[validEmail(data["email"])] = data; null },
        "wallOfFame" to ::wallOfFame,
    )

    /** Registers each callable with this instance, as deploying the functions makes them callable; an error the code doesn't name is INTERNAL. */
    internal fun deployTo(functions: FirebaseFunctions) = callables.forEach { (name, callable) ->
        functions.register(name) { data ->
            calls += name to data
            try {
                synchronized(this) { callable(data as? Map<*, *> ?: emptyMap<String, Any?>()) }
            } catch (e: FirebaseFunctionsException) {
                throw e
            } catch (e: Exception) {
                throw FirebaseFunctionsException("INTERNAL", Code.INTERNAL, null, e)
            }
        }
    }

    private fun fail(code: Code, message: String, type: String? = null): Nothing =
        throw FirebaseFunctionsException(message, code, type?.let { mapOf("type" to it) })

    private fun newToken() = UUID.randomUUID().toString()

    private fun validEmail(email: Any?): String =
        (email as? String)?.takeIf { Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(it) } ?: fail(Code.INVALID_ARGUMENT, "The email address is badly formatted")

    private fun codeOf(data: Map<*, *>) = codes[data["code"]] ?: fail(Code.NOT_FOUND, "This code is not valid", "CODE")

    private fun issueToken(data: Map<*, *>): String {
        val nickname = (data["nickname"] as? String)?.takeIf { it.isNotEmpty() } ?: fail(Code.INVALID_ARGUMENT, "No nickname")
        if (nickname in bannedNicknames) fail(Code.PERMISSION_DENIED, "This user is banned", "USER_BAN")
        return newToken().also { tokens[it] = nickname }
    }

    private fun clinicAuth(data: Map<*, *>): Map<String, Any?> {
        val token = issueToken(data)
        chatNetwork?.grant(token)
        val room = clinicRooms[data["roomId"]] ?: clinicRooms.values.singleOrNull()?.takeIf { data["roomId"] == null }
        return mapOf("token" to token, "roomCount" to clinicRooms.size, "defaultRoom" to room?.let { mapOf("id" to it["id"], "name" to it["name"]) })
    }

    // The sign-in service is the auth stand-in's account holder; a custom token there is the account's uid.
    private fun auth() = FirebaseAuth.getInstance()

    private fun emailStatus(email: String?) = auth().accountWithEmail(email ?: "").let {
        when {
            it == null -> "EMAIL_NOT_IN_USE"
            it.password == null -> "EMAIL_IN_USE_NEEDS_PASSWORD"
            else -> "EMAIL_IN_USE"
        }
    }

    private fun createAccount(data: Map<*, *>): Map<String, Any?> {
        val signUp = codeOf(data)
        val email = (data["email"] as? String)?.takeIf { it.isNotEmpty() }
        if (email != null && auth().accountWithEmail(validEmail(email)) != null) fail(Code.ALREADY_EXISTS, "The email address is already in use", "EMAIL")
        val uid = auth().addAccount(email, data["password"] as? String)
        val account = firestore().collection("accounts").add(mapOf("user_id" to uid, "group_id" to signUp["identifier"])).result
        return mapOf("token" to uid, "account_id" to account.id)
    }

    private fun newEmailPassword(data: Map<*, *>): Map<String, Any?> {
        val account = auth().accountWithEmail(data["email"] as? String ?: "") ?: fail(Code.NOT_FOUND, "There is no account for this email")
        auth().setPassword(account, data["password"] as? String ?: fail(Code.INVALID_ARGUMENT, "No password"))
        return mapOf("token" to account.uid)
    }

    private fun sendSignInLink(data: Map<*, *>): Any? {
        val email = validEmail(data["email"])
        val action = "https://quitapp.example/__/auth/action?mode=signIn&oobCode=${newToken()}&lang=${data["language_code"]}"
        outbox += email to "https://link.quitapp.example/auth?link=" + URLEncoder.encode(action, "UTF-8")
        return null
    }

    private fun verifyPhoneNumber(data: Map<*, *>): Map<String, Any?> {
        val phone = (data["phone_number"] as? String)?.takeIf { it.isNotBlank() } ?: fail(Code.INVALID_ARGUMENT, "No phone number")
        val code = (100_000..999_999).random().toString()
        outbox += phone to code
        return mapOf("verification_code" to code)
    }

    private fun joinEvent(data: Map<*, *>): Any? {
        val eventId = data["event_id"] as? String
        val places = eventPlaces[eventId] ?: fail(Code.NOT_FOUND, "There is no such event")
        val participants = firestore().collection("event_participants").whereEqualTo("event_id", eventId).get().result.documents
        if (participants.any { it.get("account_id") == data["account_id"] }) return null
        if (participants.size >= places) fail(Code.FAILED_PRECONDITION, "The event is full")
        firestore().collection("event_participants").add(
            mapOf("account_id" to data["account_id"], "event_id" to eventId, "email" to validEmail(data["email"]), "created" to Timestamp.now())
        )
        return null
    }

    private fun vapeRedeem(data: Map<*, *>): Map<String, Any?> {
        val accountId = data["account_id"] as? String ?: fail(Code.INVALID_ARGUMENT, "No account")
        val email = runCatching { auth().currentUser?.email }.getOrNull() ?: fail(Code.FAILED_PRECONDITION, "No email address to send the code to")
        val code = redeemedCoupons[accountId] ?: vapeCoupons.firstOrNull() ?: fail(Code.RESOURCE_EXHAUSTED, "No codes left")
        vapeCoupons -= code
        redeemedCoupons[accountId] = code
        return mapOf("code" to code, "email" to email)
    }

    private fun firestore() = FirebaseFirestore.getInstance()

    /** The account document of the user with this uid, if there is one (the REST backend finds its caller's the same way). */
    fun accountOf(uid: String): DocumentSnapshot? = firestore().collection("accounts").whereEqualTo("user_id", uid).get().result.documents.firstOrNull()

    /** The calling user's account document (the call carries the signed-in user's ID token). */
    private fun callerAccount(): DocumentSnapshot {
        val uid = runCatching { auth().currentUser?.uid }.getOrNull() ?: fail(Code.UNAUTHENTICATED, "The function must be called while signed in")
        return accountOf(uid) ?: fail(Code.NOT_FOUND, "There is no account for this user")
    }

    /** The account's documents in each collection that holds any, by collection. */
    private fun documentsOf(accountId: String): Map<String, List<DocumentSnapshot>> =
        firestore().collectionPaths().associateWith { firestore().collection(it).whereEqualTo("account_id", accountId).get().result.documents }
            .filterValues { it.isNotEmpty() }

    private fun deleteAccount(data: Map<*, *>): Any? {
        val account = callerAccount()
        documentsOf(account.id).values.flatten().forEach { it.reference.delete() }
        account.reference.delete()
        return null
    }

    /** The account's documents by collection ("accounts" its own), each by document id, dates written as the app's import reads them. */
    private fun exportAllData(data: Map<*, *>): Map<String, Any?> {
        val account = callerAccount()
        return (mapOf("accounts" to listOf(account)) + documentsOf(account.id)).mapValues { (_, documents) -> documents.associate { it.id to exported(it.data) } }
    }

    private fun exported(value: Any?): Any? = when (value) {
        is Timestamp -> SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT).format(value.toDate())
        is Map<*, *> -> value.mapValues { exported(it.value) }
        is List<*> -> value.map(::exported)
        else -> value
    }

    /** Wall of fame participants with a quit under way, longest smoke-free first, a page from the cursor on. */
    private fun wallOfFame(data: Map<*, *>): Map<String, Any?> {
        val quits = firestore().collection("quits").get().result.documents.filter { it.get("end_date") == null }
        val wall = firestore().collection("accounts").whereEqualTo("preferences.wall_of_fame_participant", true).get().result.documents
            .mapNotNull { account -> quits.filter { it.get("account_id") == account.id }.maxOfOrNull { it.get("start_date") as Timestamp }?.let { account to it } }
            .sortedBy { it.second }
        val amount = (data["amount"] as Number).toInt()
        val from = ((data["cursor"] as? Map<*, *>)?.let { it["next"] ?: it["previous"] } as? String)?.toInt() ?: 0
        val to = minOf(wall.size, from + amount)
        val cursor = mapOf("previous" to "${maxOf(0, from - amount)}".takeIf { from > 0 }, "next" to "$to".takeIf { to < wall.size })
        return mapOf("cursor" to cursor.filterValues { it != null }, "data" to wall.subList(minOf(from, to), to).map { (account, start) ->
            val started = start.toDate().toInstant()
            mapOf(
                "country" to (account.get("preferences.region_code") ?: ""), "account_id" to account.id,
                "month" to ChronoUnit.MONTHS.between(started.atOffset(ZoneOffset.UTC).toLocalDate(), LocalDate.now(ZoneOffset.UTC)).toInt(),
                "name" to (account.get("preferences.public_name") ?: ""), "timestamp" to started.toString()
            )
        })
    }
}
