/*
 * Connects a Firebase user to Facebook or Google, either signing in with the provider's credential
 * or linking that credential to the user who is already signed in. Callers first call
 * registerFacebookCallback, which stores the login-or-link flag and the listener that outcomes are
 * reported to. A connect method then starts the provider's screen. Results come back through
 * onActivityResult, which forwards them to the Facebook CallbackManager and handles the Google
 * request code itself. Both providers turn a token into an AuthCredential and pass it to
 * signInWithCredential or linkWithCredential.
 */
package com.garmerio.smokefree.auth.interactor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.tools.resources.RealStringsInteractor

class AuthOptionsManager constructor(
    private val auth: FirebaseAuth,
    private val callbackManager: CallbackManager,
    private val loginManager: LoginManager,
    private val stringsInteractor: RealStringsInteractor,
    val sharedPreferences: RepositorySharedPreferences
) {
    /**
     * True means sign in and false means link to the current user. Only registerFacebookCallback
     * sets it, yet the Google path reads it too, so registration must come before either provider
     * flow.
     */
    private var isProviderForLogin: Boolean = false
    /**
     * Receives start, success, error and cancel events; while it is null, the safe calls drop
     * every notification silently.
     */
    private var authAuthOptionsManager: AuthActionsListener? = null

    companion object {
        /**
         * Request code given to startActivityForResult; onActivityResult handles a result as a
         * Google sign-in only when it carries this code.
         */
        private const val RC_CONNECT_TO_GOOGLE = 45
        private const val TAG = "AuthProvider"
    }

    init {
        initFaceBookSDK()
    }

    private fun finishConnectWithFacebook(token: AccessToken) {
        val credentials = FacebookAuthProvider.getCredential(token.token)
        if (isProviderForLogin) {
            signInWithCredential(credentials)
        } else {
            linkWithCredential(credentials)
        }
    }

    private fun finishConnectWithGoogle(account: GoogleSignInAccount) {

        // The credential uses only the ID token and passes null for the access token; signInIntent
        // asks for the ID token through requestIdToken, which is what makes it present here.
        val credential = GoogleAuthProvider.getCredential(account.idToken, null)
        if (isProviderForLogin){
            signInWithCredential(credential)
        } else {
            linkWithCredential(credential)
        }
    }

    private fun initFaceBookSDK() {
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
    }

    private fun linkWithCredential(credential: AuthCredential) {
        // Linking needs a signed-in user; without one this throws IllegalStateException instead of
        // reporting through the listener.
        val user = auth.currentUser ?: error(("Unknown user"))
        user.linkWithCredential(credential)
            .addOnSuccessListener {
                authAuthOptionsManager?.displayAuthSuccess(stringsInteractor.getString(R.string.auth_provider_linked))
            }.addOnFailureListener { showError(it) }
    }

    private fun showError(e: Exception?) {
        // Falls back to the generic linking-error string when the exception or its message is
        // null, and it does so for sign-in failures as well.
        val errorMessage = e?.message ?: stringsInteractor.getString(R.string.auth_provider_linking_error)
        authAuthOptionsManager?.displayAuthError(errorMessage)
    }

    private fun signInIntent(context: Context): Intent {
        // Notifies the listener while the intent is being built, so both Google connect methods
        // announce the flow start just as the Facebook ones do directly.
        authAuthOptionsManager?.startThirdPartyAuthFlow()

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        val mGoogleSignInClient = GoogleSignIn.getClient(context, gso)
        return mGoogleSignInClient.signInIntent
    }

    private fun signInWithCredential(credential: AuthCredential) {

        auth.signInWithCredential(credential).addOnSuccessListener { _ ->
            sharedPreferences.setSignInLink(null)
            sharedPreferences.setUserEmail(null)
            authAuthOptionsManager?.displayAuthSuccess(null)
        }.addOnFailureListener { e ->
            showError(e)
        }

    }

    fun connectToFacebook(fragment: Fragment) {
        authAuthOptionsManager?.startThirdPartyAuthFlow()
        // Asks only for the email permission; the outcome arrives through callbackManager in
        // onActivityResult and then reaches the callback set up in registerFacebookCallback.
        loginManager.logIn(fragment, arrayListOf("email"))
    }

    fun connectToFacebookViaActivity(activity: Activity) {
        authAuthOptionsManager?.startThirdPartyAuthFlow()
        loginManager.logIn(activity, arrayListOf("email"))
    }

    fun connectToGoogle(fragment: Fragment) {
        val context = fragment.requireContext()
        fragment.startActivityForResult(signInIntent(context), RC_CONNECT_TO_GOOGLE)
    }

    fun connectToGoogleViaActivity(activity: Activity) {
        activity.startActivityForResult(signInIntent(activity), RC_CONNECT_TO_GOOGLE)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded for every request code so that Facebook login results reach its callback; the
        // Google handling below runs only for RC_CONNECT_TO_GOOGLE.
        callbackManager.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RC_CONNECT_TO_GOOGLE) {
            // Log what's in the intent for debugging
            if (data != null && data.extras != null) {
                data.extras!!.keySet().forEach {
                    Log.d(TAG, "Intent extra: $it = ${data.extras!!.get(it)}")
                }
            }

            if (resultCode == Activity.RESULT_OK) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    // Only ApiException is caught here, so any other exception propagates to the
                    // caller of onActivityResult.
                    val account = task.getResult(ApiException::class.java)
                    finishConnectWithGoogle(account!!)
                } catch (e: ApiException) {
                    Log.e(TAG, "GoogleSignIn ApiException: ${e.statusCode} ${e.message}", e)
                    showError(e)
                }
            } else {
                // Try to obtain more information why the sign-in was canceled/failed
                try {
                    // The result is read only to find the reason for the failure; after any error
                    // has been shown, the listener still receives authCancelled.
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    task.getResult(ApiException::class.java)
                } catch (e: ApiException) {
                    Log.e(TAG, "GoogleSignIn Canceled/Failed ApiException: ${e.statusCode} ${e.message}", e)
                    showError(e)
                } catch (e: Exception) {
                    Log.e(TAG, "GoogleSignIn Canceled/Failed Exception: ${e.message}", e)
                    showError(e)
                }

                authAuthOptionsManager?.authCancelled()
            }
        }
    }

    fun registerFacebookCallback(isProviderForLogin: Boolean, authActionsListener: AuthActionsListener) {
        // Each call replaces the stored flag and listener and registers a new callback on the
        // LoginManager.
        this.isProviderForLogin = isProviderForLogin
        this.authAuthOptionsManager = authActionsListener
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                finishConnectWithFacebook(result.accessToken)
            }

            override fun onCancel() {
                authAuthOptionsManager?.authCancelled()
            }

            override fun onError(error: FacebookException) {
               showError(error)
            }
        })
    }

    fun unregisterFacebookCallback(){
        // Detaches the Facebook callback; the flag and the listener stay set.
        loginManager.unregisterCallback(callbackManager)
    }
}
