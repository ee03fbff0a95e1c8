// Stands in for firebase-auth (not served), a sign-in service: a local account holder that keeps the signed-in user in shared preferences.
package com.google.firebase.auth

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

class FirebaseAuth private constructor(context: Context) {

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    /** Where the signed-in user and the known accounts are kept, under the names the app looks for. */
    private val prefs = context.getSharedPreferences("com.google.firebase.auth.api.Persistence.[DEFAULT]", Context.MODE_PRIVATE)
    private val accounts: MutableList<Account> = prefs.getString(ACCOUNTS, null)
        ?.let { json -> JSONArray(json).let { array -> (0 until array.length()).map { Account.from(array.getJSONObject(it)) } } }
        ?.toMutableList() ?: mutableListOf()
    private val listeners = mutableListOf<AuthStateListener>()
    private val mainThread = Handler(Looper.getMainLooper())

    var currentUser: FirebaseUser? = prefs.getString(FIREBASE_USER, null)
        ?.let { uid -> accounts.firstOrNull { it.uid == uid } }?.let { FirebaseUser(this, it) }
        private set

    fun addAuthStateListener(listener: AuthStateListener) {
        synchronized(listeners) { listeners.add(listener) }
        mainThread.post { listener.onAuthStateChanged(this) }
    }

    fun signInAnonymously(): Task<AuthResult> = signIn(Account(anonymous = true).also { add(it) })

    /**
     * The token string itself becomes the uid, and an unknown token creates a new account. The
     * real SDK instead sends a signed custom token to the server, which checks it and takes the
     * uid from its claims.
     */
    fun signInWithCustomToken(token: String): Task<AuthResult> =
        signIn(accounts.firstOrNull { it.uid == token } ?: Account(uid = token).also { add(it) })

    /**
     * Neither the address's form nor the password's strength is checked here, so even an empty
     * password gets an account. The real SDK rejects a malformed address and a password shorter
     * than six characters.
     */
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        if (accounts.any { it.email == email }) return Tasks.forException(emailInUse())
        return signIn(Account(email = email, password = password, providers = mutableMapOf(EmailAuthProvider.PROVIDER_ID to email)).also { add(it) })
    }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val account = owner(credential)
        return when {
            account != null && credential.matches(account) -> signIn(account)
            account != null -> Tasks.forException(FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid."))
            credential.password != null -> Tasks.forException(FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record for this email."))
            else -> signIn(Account().also { credential.applyTo(it); add(it) })
        }
    }

    /** An email sign-in link here is one that carries a one-time code for the signIn mode. */
    fun isSignInWithEmailLink(link: String): Boolean = link.contains("mode=signIn") && link.contains("oobCode=")

    /** The addresses a password-reset mail went to, in order, as the service's mail log lists them. */
    val passwordResetsSent = mutableListOf<String>()

    fun sendPasswordResetEmail(email: String): Task<Void> =
        if (accounts.any { it.email == email }) Tasks.forResult<Void>(null).also { passwordResetsSent += email }
        else Tasks.forException(FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record for this email."))

    /**
     * Does nothing in this stub. The real call sets the auth language to the device locale for the
     * mails and texts it sends.
     */
    fun useAppLanguage() {}

    fun signOut() {
        currentUser = null
        save()
        notifyListeners()
    }

    internal fun owner(credential: AuthCredential): Account? =
        accounts.firstOrNull { it.providers[credential.providerId] == credential.key }

    internal fun linked(account: Account) {
        account.anonymous = false
        save()
    }

    private fun add(account: Account) {
        accounts.add(account)
    }

    /** What the service's admin side (the functions backend) looks up, creates and changes. */
    internal fun accountWithEmail(email: String): Account? = accounts.firstOrNull { it.email == email }

    internal fun addAccount(email: String?, password: String?): String =
        Account(email = email, password = password, providers = email?.let { mutableMapOf(EmailAuthProvider.PROVIDER_ID to it) } ?: mutableMapOf())
            .also { add(it); save() }.uid

    internal fun setPassword(account: Account, password: String) {
        account.password = password
        save()
    }

    private fun signIn(account: Account): Task<AuthResult> {
        val user = FirebaseUser(this, account)
        currentUser = user
        save()
        notifyListeners()
        return Tasks.forResult(AuthResult(user))
    }

    internal fun save() {
        prefs.edit()
            .putString(ACCOUNTS, JSONArray(accounts.map { it.toJson() }).toString())
            .putString(FIREBASE_USER, currentUser?.uid)
            .apply()
    }

    private fun notifyListeners() {
        synchronized(listeners) { listeners.toList() }.forEach { mainThread.post { it.onAuthStateChanged(this) } }
    }

    companion object {
        private const val FIREBASE_USER = "com.google.firebase.auth.FIREBASE_USER"
        private const val ACCOUNTS = "com.google.firebase.auth.ACCOUNTS"
        private var instance: Pair<FirebaseApp, FirebaseAuth>? = null

        /** One holder per FirebaseApp, as the real library keeps one per app. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseAuth {
            val app = FirebaseApp.getInstance()
            instance?.takeIf { it.first === app }?.let { return it.second }
            return FirebaseAuth(app.applicationContext).also { instance = app to it }
        }

        internal fun emailInUse() =
            FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.")
    }
}

/** One local account: its id, email and password, and the key each linked provider knows it by. */
internal class Account(
    val uid: String = UUID.randomUUID().toString().replace("-", "").take(28),
    var email: String? = null,
    var password: String? = null,
    var anonymous: Boolean = false,
    val providers: MutableMap<String, String> = mutableMapOf()
) {
    fun toJson(): JSONObject = JSONObject()
        .put("uid", uid).put("email", email).put("password", password).put("anonymous", anonymous)
        .put("providers", JSONObject(providers as Map<*, *>))

    companion object {
        fun from(json: JSONObject) = Account(
            json.getString("uid"), json.optString("email").ifEmpty { null }, json.optString("password").ifEmpty { null },
            json.getBoolean("anonymous"),
            json.getJSONObject("providers").let { p -> p.keys().asSequence().associateWithTo(mutableMapOf()) { p.getString(it) } }
        )
    }
}

class AuthResult internal constructor(val user: FirebaseUser?)

class GetTokenResult internal constructor(val token: String?)
