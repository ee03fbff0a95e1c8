/*
 * Links the signed-in Firebase Auth user to one document in the accounts collection and exposes it
 * as a live flow. An auth-state listener creates that document when none exists and then signals
 * onAccountBound. Reads go through one shared snapshot listener per user, and the account id,
 * group id, deletion and reset paths all take its first value. Account deletion is delegated to a
 * callable function, while a reset moves the user to a fresh account document. Backup, data
 * extension, authentication, trial and import hooks return fixed values or do nothing here.
 */
package com.garmerio.smokefree.repository.firebase

import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.ConsentManager
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.tools.awaitSingleWithMetadata
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import org.joda.time.DateTime

private const val TAG = "Firebase"

@Suppress("Unused")
class FirebaseAccountManager(
    private val firebaseAuth: FirebaseAuth,
    private val firestore: FirebaseFirestore,
    private val functions: FirebaseFunctions,
    private val consentManager: ConsentManager,
    private val sharedPreferences: RepositorySharedPreferences
) : AccountManager {

    companion object {
        /**
         * Name of the callable function that markAccountForDeletion invokes; the language code is
         * sent under PARAM_KEY_LANGUAGE_CODE.
         */
        private const val DELETE_ACCOUNT_FUNCTION = "deleteAccount"
        private const val PARAM_KEY_LANGUAGE_CODE = "language_code"
    }

    /**
     * This is a getter, so it works even though _onAccountBound is declared below. Each call
     * returns a read-only view of that one flow.
     */
    override val onAccountBound: SharedFlow<Unit>
        get() = _onAccountBound.asSharedFlow()

    /**
     * Cached account flow and the user id it was built for; getAccountInfo rebuilds both when the
     * signed-in user changes.
     */
    private var accountInfoFlowInstance: Flow<AccountEntity?>? = null
    private var accountInfoFlowUserId: String? = null

    /**
     * One slot of extra buffer lets the non-suspending tryEmit hand a signal to a slow collector
     * instead of failing. With no collectors, the signal is dropped.
     */
    private val _onAccountBound = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    init {
        firebaseAuth.addAuthStateListener { auth ->
            // The user is read when the state changes, not when the coroutine runs: a late read of
            // an earlier event would bind the same new user twice.
            val currentUser = auth.currentUser
            // A sign-out (null user) does nothing. A user with no account id yet is bound, which
            // may create the account document; a user who already has an account just gets the
            // onAccountBound signal.
            GlobalScope.launch(Dispatchers.IO) {
                currentUser?.let { user ->
                    if (getAccountId() == null) {
                        bindAccountToUser(user.uid)
                    } else {
                        _onAccountBound.tryEmit(Unit)
                    }
                }
            }
        }
    }

    override fun getUserId(): String? {
        return getFirebaseUserId()
    }

    override fun isUserAnonymous(): Boolean {
        return firebaseAuth.currentUser?.isAnonymous == true
    }

    override fun getAccount(): Flow<AccountEntity?> {
        return getAccountInfo()
    }

    /**
     * Suspends until the shared listener's first emission, or returns null at once when nobody is
     * signed in.
     */
    override suspend fun getAccountId(): String? {
        return getAccountInfo().firstOrNull()?.documentId
    }

    override suspend fun getGroupId(): String? {
        return getAccountInfo().firstOrNull()?.groupId
    }

    override fun getAnonUserId(): String {
        return ""
    }

    /**
     * True as soon as any Firebase user is signed in, whether or not an account document exists
     * yet.
     */
    override suspend fun isAccountSetup(): Boolean {
        return firebaseAuth.currentUser != null
    }

    override suspend fun backupEnabled(): Boolean {
        return false
    }

    override suspend fun setBackup(enabled: Boolean) {
    }

    override suspend fun backupUri(): String? {
        return null
    }

    override suspend fun setBackupUri(uri: String?) {
    }

    override suspend fun isTransferComplete(): Boolean {
        return false
    }

    @Throws(Exception::class)
    override fun storeUserID(userId: String) {
        // Rejected unconditionally, because user ids come from Firebase Auth here.
        throw Exception("Not supported")
    }

    override suspend fun dataExtensionEnabled(): Boolean {
        return false
    }

    override suspend fun setDataExtension(enabled: Boolean) {
    }

    override suspend fun requiresAuthentication(): Boolean {
        return false
    }

    override suspend fun setAuthentication(value: Boolean) {
    }

    override suspend fun initAccount(force: Boolean, sendEmail: Boolean) {
    }

    override suspend fun importAccountWithAllFields(
        didAgreeTerms: Boolean,
        didAgreeAnalytics: Boolean,
        account: AccountEntity,
        accountId: String,
        backupUri: String?,
        isBluetoothPrivacyEnabled: Boolean,
        hasPrescriptionEnded: Boolean
    ) {
    }

    override fun signOut() {
        firebaseAuth.signOut()
    }

    override suspend fun concludeTrial(isControlGroup: Boolean) {
    }

    override suspend fun upgradeTrialSubscription(endDate: DateTime) {
    }

    override suspend fun requestDataDeletion(date: DateTime) {
    }

    /**
     * Fails with no message when there is no account or no stored language code. Consent is
     * cleared only after the deletion function succeeds; a failure returns the function's message,
     * if there is one.
     */
    override suspend fun deleteAccountData(time: DateTime): Pair<Boolean, String?> {
        val accountInfo = getAccountInfo().firstOrNull() ?: return deletionFailure()
        val languageCode = accountInfo.preferences.languageCode ?: return deletionFailure()

        val (isSuccessful, errorMessage) = markAccountForDeletion(languageCode)
        return if (isSuccessful) {
            consentManager.clearConsent()
            true to null
        } else {
            deletionFailure(errorMessage)
        }
    }

    /**
     * Resets in steps that must each succeed: record the reset in data_resets, detach the user
     * from the old document, then create a new account with the same group and secret but cleared
     * progress flags. Detaching first matters because the account query takes the first document
     * matching user_id, and while both documents carried it, the old one could still be picked.
     */
    override suspend fun resetData(): Pair<Boolean, String?> {
        val accountInfo = getAccountInfo().firstOrNull() ?: return resetFailure()
        val userId = getFirebaseUserId() ?: return resetFailure()

        if (!addAccountToDataResets(accountInfo.documentId, userId)) return resetFailure()
        if (!removeAuthIdFromOldAccountDocument(accountInfo.documentId)) return resetFailure()

        // Only the onboarding and progress flags are reset; everything else is carried over
        val newStatusEntity = accountInfo.status.copy(
            isOnboarded = false,
            isReadyToDownsize = false,
            hasViewedCO = false,
            hasViewedVitalSignsEntries = false,
            hasViewedVitalSignsTimeline = false,
            hasViewedHealthTimeline = false,
            hasViewedHealthPlusTimeline = false,
            hasViewedMilestones = false,
            hasViewedOpenQuest = false,
            hasViewedCatQuest = false,
            hasViewedClothesQuest = false,
            hasViewedBathroomQuest = false,
            hasViewedMentalQuest = false,
            hasViewedEatQuest = false,
            hasViewedBreathingQuest = false,
            hasViewedPlaceQuest = false,
            hadSmokedFirstCigAfterQuit = false,
            isSmoking = false
        )

        val newAccountId =
            connectToNewAccountDocument(
                userId = userId,
                entity = newStatusEntity,
                groupId = accountInfo.groupId,
                secret = accountInfo.secret
            ) ?: run {
                // Creating the new document failed, so the user id is written back onto the old
                // document. Any error from that attempt is swallowed, and the reset still reports
                // failure.
                accountInfo.documentId?.let { oldId ->
                    runCatching {
                        firestore.collection("accounts").document(oldId).update("user_id", userId).await()
                    }
                }
                return resetFailure()
            }

        // Consent is cleared only once the new document has been created.
        consentManager.clearConsent()

        return true to null
    }

    /**
     * A plain flow that resolves the user each time it is collected: it emits null at once when
     * signed out, and otherwise the cached shared listener.
     */
    private fun getAccountInfo(): Flow<AccountEntity?> {
        return flow {
            val userId = getFirebaseUserId()
            if (userId == null) {
                emit(null)
            } else {
                // The snapshot-listener flow is built once per signed-in user and reused by later
                // calls; a user signed in after a sign-out gets a flow of their own.
                if (accountInfoFlowInstance == null || accountInfoFlowUserId != userId) {
                    accountInfoFlowUserId = userId
                    // A replay of 1 gives a late collector the latest account at once.
                    // WhileSubscribed stops the Firestore listener when the last collector leaves,
                    // and replayExpirationMillis 0 drops the cached account at that point, so the
                    // next collector waits for a fresh snapshot.
                    accountInfoFlowInstance = accountFromFirebase(userId)
                        .shareIn(
                            ProcessLifecycleOwner.get().lifecycleScope,
                            SharingStarted.WhileSubscribed(replayExpirationMillis = 0),
                            1
                        )
                }
                emitAll(accountInfoFlowInstance!!)
            }
        }
    }

    private fun getFirebaseUserId(): String? {
        return firebaseAuth.currentUser?.uid
    }

    /**
     * Only the first document whose user_id matches is used. An account without a secret gets a
     * random UUID written back; that update is not awaited, and this emission still carries the
     * account as read. A listener error or no match emits null.
     */
    private fun accountFromFirebase(firebaseUserId: String): Flow<AccountEntity?> {
        return callbackFlow {
            Log.d("Firebase", "Fetching account info")
            val query = firestore.collection("accounts").whereEqualTo("user_id", firebaseUserId)
            val accountEventListener = query.addSnapshotListener { snapshot, _ ->
                var account: AccountEntity? = null
                if (snapshot != null) {
                    snapshot.documents.firstOrNull()?.also { doc ->
                        account = doc.toObject(AccountEntity::class.java)
                        account?.documentId = doc.id
                    }
                    account?.let { current ->
                        if (current.secret == null) {
                            updateSecret(current.documentId, UUID.randomUUID().toString())
                        }
                    }
                    trySend(account)
                } else {
                    trySend(null)
                }
            }
            awaitClose { accountEventListener.remove() }
        }
    }

    /**
     * Reads the accounts matching this user once. A new account is created only when none was
     * found and the result came from the server, so an empty answer from the offline cache cannot
     * create a second account. The new document carries the current consent status and a fresh
     * secret, and the just-created flag is set in shared preferences. onAccountBound fires in
     * every case that does not throw.
     */
    private suspend fun bindAccountToUser(userId: String) {
        val query = firestore.collection("accounts").whereEqualTo("user_id", userId)
        val (account, metadata) = query.awaitSingleWithMetadata(AccountEntity::class.java)
        if (account == null && !metadata.isFromCache) {
            // There is no account for this user. Create one.
            val consentStatus = consentManager.consentStatus()
            val secret = UUID.randomUUID().toString()
            val newAccount = AccountEntity(
                userId = userId,
                secret = secret,
                status = consentStatus
            )
            firestore.collection("accounts").add(newAccount).await()
            setAccountCreated()
        }
        _onAccountBound.tryEmit(Unit)
    }

    private fun setAccountCreated() {
        sharedPreferences.setAccountJustCreated(true)
    }

    /**
     * Fire-and-forget write; a null documentId means nothing is written.
     */
    private fun updateSecret(documentId: String?, secret: String?) {
        documentId ?: return
        firestore.collection("accounts")
            .document(documentId)
            .update("secret", secret)
    }

    /**
     * Resumes false straight away for a null account id, and otherwise with whether the add task
     * succeeded. Task errors become false, not exceptions.
     */
    private suspend fun addAccountToDataResets(accountId: String?, userId: String?): Boolean {
        return suspendCancellableCoroutine { continuation ->
            if (accountId == null) {
                continuation.resume(false)
                return@suspendCancellableCoroutine
            }
            firestore.collection("data_resets")
                .add(hashMapOf("account_id" to accountId, "user_id" to userId))
                .addOnCompleteListener { task -> continuation.resume(task.isSuccessful) }
        }
    }

    /**
     * Sets user_id to null so that the account query for this user no longer matches the old
     * document.
     */
    private suspend fun removeAuthIdFromOldAccountDocument(accountId: String?): Boolean {
        return suspendCancellableCoroutine { continuation ->
            if (accountId == null) {
                continuation.resume(false)
            } else {
                firestore.collection("accounts")
                    .document(accountId)
                    .update("user_id", null)
                    .addOnCompleteListener { task -> continuation.resume(task.isSuccessful) }
            }
        }
    }

    /**
     * Returns the new document's id, or null when the add fails; the caller treats null as a
     * failed reset.
     */
    private suspend fun connectToNewAccountDocument(
        userId: String?,
        entity: StatusEntity,
        groupId: String?,
        secret: String?
    ): String? {
        return suspendCancellableCoroutine { continuation ->
            firestore.collection("accounts")
                .add(
                    AccountEntity(
                        userId = userId,
                        groupId = groupId,
                        secret = secret,
                        status = entity
                    )
                )
                .addOnSuccessListener { doc: DocumentReference ->
                    continuation.resume(doc.id)
                }
                .addOnFailureListener { continuation.resume(null) }
        }
    }

    /**
     * Unlike the helpers above, a failed token request resumes with the exception, which
     * getIdToken catches.
     */
    private suspend fun getIdTokenSuspend(user: FirebaseUser, forceRefresh: Boolean): GetTokenResult {
        return suspendCancellableCoroutine { continuation ->
            user.getIdToken(forceRefresh)
                .addOnSuccessListener { result: GetTokenResult ->
                    continuation.resume(result)
                }
                .addOnFailureListener { e ->
                    continuation.resumeWithException(e)
                }
        }
    }

    /**
     * Forces a token refresh on every call. Returns null when signed out or when the request
     * fails, logging the failure message.
     */
    override suspend fun getIdToken(): String? {
        val user = firebaseAuth.currentUser ?: return null
        return try {
            val tokenResult = getIdTokenSuspend(user, true)
            tokenResult.token
        } catch (e: Exception) {
            Log.e("Firebase", "Failed to get ID token: " + e.message)
            null
        }
    }

    /**
     * Only network and Functions exceptions are turned into failure pairs, the network case
     * without a message. Any other exception reaches the caller.
     */
    private suspend fun markAccountForDeletion(languageCode: String): Pair<Boolean, String?> =
        try {
            val param = mapOf(PARAM_KEY_LANGUAGE_CODE to languageCode)
            functions.getHttpsCallable(DELETE_ACCOUNT_FUNCTION).call(param).await()
            true to null
        } catch (networkException: FirebaseNetworkException) {
            false to null
        } catch (functionsException: FirebaseFunctionsException) {
            false to functionsException.message
        }

    /**
     * Both helpers yield false paired with an optional message; they differ only in name.
     */
    private fun deletionFailure(errorMessage: String? = null) = false to errorMessage
    private fun resetFailure(errorMessage: String? = null) = false to errorMessage
}
