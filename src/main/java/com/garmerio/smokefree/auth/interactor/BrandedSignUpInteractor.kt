/*
 * Runs a branded sign-up flow through Firebase callable functions: it validates an access code,
 * verifies a phone number, creates an account and signs in with the custom token the server
 * returns. Results reach callers through onSuccess and onError callbacks rather than return
 * values, and failures are turned into SignUpError values and logged to analytics. validateCode
 * stores the returned config in configManager. createAccountWithData saves the token under
 * "branded_signup_token" for a later signIn call, while createAccountAndThenSignInWith signs in at
 * once. Sign-in finishes in Firebase task listeners, so its callbacks can fire after the suspend
 * function has returned.
 */
package com.garmerio.smokefree.auth.interactor

import android.util.Log
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.HttpsCallableResult
import com.google.gson.Gson
import com.garmerio.smokefree.R
import com.garmerio.smokefree.auth.analytics.BrandedSignUpAnalyticsTracker
import com.garmerio.smokefree.auth.model.BrandedSignupConfigModel
import com.garmerio.smokefree.auth.repository.BrandedSignUpConfigManager
import com.garmerio.smokefree.auth.ui.model.BaseAnswer
import com.garmerio.smokefree.auth.ui.model.SignUpError
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.garmerio.smokefree.tools.utils.LocaleHelper
import kotlinx.coroutines.tasks.await

class BrandedSignUpInteractor(
    private val functions: FirebaseFunctions,
    private val configManager: BrandedSignUpConfigManager,
    private val analyticsTracker: BrandedSignUpAnalyticsTracker,
    private val accountAuthMapper: AccountAuthHelper,
    private val auth: FirebaseAuth,
    private val stringsInteractor: RealStringsInteractor,
    private val localeHelper: LocaleHelper,
    private val sharedPreferences: RepositorySharedPreferences,
) :
    BrandedSignUpInteractorInterface {

    private val gson = Gson()

    /**
     * Keeps the exception's message. In the catch blocks that use it, the error with the message
     * goes only to analytics, and the caller receives genericError instead.
     */
    private fun exceptionError(e: Exception) = SignUpError(
        messageId = R.string.sign_up_generic_error_title,
        message = e.message, isCodeError = false
    )

    private fun genericError() =
        SignUpError(messageId = R.string.sign_up_generic_error_title, isCodeError = false)

    override fun requiresPhoneNumberVerification(): Boolean =
        configManager.requiresPhoneNumberValidation()

    override suspend fun createAccountAndThenSignInWith(
        email: String,
        password: String,
        code: String,
        answers: List<BaseAnswer>,
        utmParams: Map<String, String>,
        onSuccess: () -> Unit,
        onError: (error: SignUpError) -> Unit,
        fromForm: Boolean,
    ) {
        try {
            // The server receives the code, email, password, language, answers and UTM parameters
            // in one map.
            val data = mapToModel(email, password, code, answers, utmParams)
            val result = functions.getHttpsCallable("createAccount").call(data).await()
            Log.v("SFLinks", "utmParams are $utmParams")
            // If the response data is not a map, the cast throws, and the last catch below turns
            // that into a generic error.
            val mapResult = accountAuthMapper.mapCreateAccountResult(result.data as Map<*, *>)
            // This flag goes only to the success analytics event in signInWith.
            val isEmailEmpty = email.isEmpty()
            signInWith(onSuccess, onError, fromForm, isEmailEmpty, mapResult.token)
        } catch (exception: FirebaseFunctionsException) {
            val error = accountAuthMapper.mapSignUpError(exception)
            analyticsTracker.logSignUpBrandedErrorEvent(error, fromForm)
            onError(error)
        } catch (exception: Exception) {
            val error = exceptionError(exception)
            analyticsTracker.logSignUpBrandedErrorEvent(error, fromForm)
            onError(genericError())
        }
    }

    /**
     * Returns true when no user is signed in or the user is anonymous. It returns false only for a
     * signed-in, non-anonymous user.
     */
    override fun shouldSignUpWithEmail() = auth.currentUser?.isAnonymous ?: true

    override suspend fun verifyPhoneNumber(
        phoneNumber: String,
        onSuccess: (code: String) -> Unit,
        onError: (message: String?) -> Unit,
    ) {
        try {
            val languageCode = localeHelper.getLanguageCode()
            val data = mapOf(
                "phone_number" to phoneNumber,
                "language_code" to languageCode
            )
            val result = functions.getHttpsCallable("verifyPhoneNumber").call(data).await()
            // If verification_code is missing, casting null to String throws. The last catch then
            // passes that exception's message to onError.
            onSuccess((result.data as Map<*, *>)["verification_code"] as String)
        } catch (exception: FirebaseNetworkException) {
            exception.printStackTrace()
            onError(exception.message)
        } catch (exception: FirebaseFunctionsException) {
            exception.printStackTrace()
            onError(exception.message)
        } catch (exception: Exception) {
            exception.printStackTrace()
            onError(exception.message)
        }
    }

    private fun mapToModel(
        email: String,
        password: String,
        code: String,
        userAnswers: List<BaseAnswer>,
        utmParams: Map<String, String>
    ): Map<*, *> {
        return mapOf(
            "code" to code,
            "email" to email,
            "language_code" to localeHelper.getLanguageCode(),
            "password" to password,
            "answers" to userAnswers.associate { it.questionIdentifier to it.value },
            "utm_parameters" to utmParams
        )
    }

    override suspend fun validateCode(
        code: String,
        onSuccess: (message: String?) -> Unit,
        onError: (error: SignUpError?) -> Unit,
        fromForm: Boolean
    ) {
        try {
            val languageCode = localeHelper.getLanguageCode()
            val data = mapOf("code" to code, "language_code" to languageCode)
            val result = functions.getHttpsCallable("codeValidation").call(data).await()
            // Parsing has its own try/catch, so a malformed config reaches onError as a generic
            // error rather than through the catches below.
            parseAndStoreResult(result, code, onSuccess, onError)
        } catch (exception: FirebaseNetworkException) {
            // A network failure reports a null error, which callers can tell apart from a mapped
            // or generic error.
            onError(null)
        } catch (exception: FirebaseFunctionsException) {
            val error = accountAuthMapper.mapSignUpError(exception)
            analyticsTracker.logSignUpCodeErrorEvent(error, fromForm)
            onError(error)
        } catch (exception: Exception) {
            onError(genericError())
        }
    }

    override suspend fun createAccountWithData(
        fields: Map<String, @JvmSuppressWildcards Any?>,
        code: String,
        utmParams: Map<String, @JvmSuppressWildcards String>,
        onSuccess: () -> Unit,
        onError: (error: SignUpError) -> Unit,
        fromForm: Boolean
    ) {
        try {
            // A LinkedHashMap keeps the order of the fields. Because code and utm_parameters are
            // written after putAll, they replace any same-named keys in fields.
            val data = LinkedHashMap<String, Any?>()
            data.putAll(fields)
            data["code"] = code
            data["utm_parameters"] = utmParams
            val result = functions.getHttpsCallable("createAccount").call(data).await()
            val mapResult = accountAuthMapper.mapCreateAccountResult(result.data as Map<*, *>)
            val token = mapResult.token
            Log.v("SFLinks", "token received")
            // The token is stored for signIn instead of being used here. apply() writes in the
            // background, so it does not block the coroutine.
            val editor = sharedPreferences._prefs.edit()
            editor.putString("branded_signup_token", token)
            editor.apply()
            onSuccess()

        } catch (exception: FirebaseFunctionsException) {
            val error = accountAuthMapper.mapSignUpError(exception)
            analyticsTracker.logSignUpBrandedErrorEvent(error, fromForm)
            onError(error)
        } catch (exception: Exception) {
            val error = exceptionError(exception)
            analyticsTracker.logSignUpBrandedErrorEvent(error, fromForm)
            onError(genericError())
        }
    }

    /**
     * Prefers the signed-in Firebase user's email and falls back to the stored "auth_email".
     */
    override fun getCurrentEmail(): String? =
        (auth.currentUser?.email ?: sharedPreferences.getString("auth_email"))

    override fun logBrandedSignUpFormEvent(fromForm: Boolean) {
        analyticsTracker.logBrandedFormEvent(fromForm)
    }


    override fun logRedeemCode() {
        analyticsTracker.logRedeemCodeEvent()
    }

    override fun logViewCodeEvent() {
        analyticsTracker.logCodeEntryEvent()
    }

    override suspend fun signIn(onSuccess: () -> Unit, onError: (error: SignUpError) -> Unit) {
        Log.v("SFLinks", "signIn now")
        val token = sharedPreferences.getString("branded_signup_token")
        // When no token has been stored, neither onSuccess nor onError is called.
        if (!token.isNullOrEmpty()) {
            Log.v("SFLinks", "token found")
            // Stored-token sign-in always reports fromForm and isEmailEmpty as false to analytics.
            signInWith(onSuccess, onError, false, false, token)

        }
    }

    private fun parseAndStoreResult(
        result: HttpsCallableResult,
        code: String,
        onSuccess: (message: String?) -> Unit,
        onError: (error: SignUpError) -> Unit
    ) {
        try {
            // result.data goes through a JSON round trip so Gson can map it to
            // BrandedSignupConfigModel. configJson is set before parsing, so it holds the raw JSON
            // even if fromJson throws.
            val json = gson.toJson(result.data)
            configManager.configJson = json
            val model = gson.fromJson(json, BrandedSignupConfigModel::class.java)
            // The config details are stored together with the code that produced them.
            configManager.storeDetails(model, code)
            onSuccess(model.successMessage)
        } catch (ex: Exception) {
            onError(genericError())
        }
    }

    private fun signInWith(
        onSuccess: () -> Unit,
        onError: (error: SignUpError) -> Unit,
        fromForm: Boolean,
        isEmailEmpty: Boolean,
        token: String
    ) {
        // The task is not awaited: this call returns at once, and the outcome arrives later in the
        // listeners.
        auth.signInWithCustomToken(token)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    analyticsTracker.logCreateAccountViaBrandedSignUp(fromForm, isEmailEmpty)
                    onSuccess()
                } else {
                    // If the task carries no exception, a generic error is logged instead.
                    val error = task.exception?.let { exceptionError(it) } ?: genericError()
                    analyticsTracker.logSignUpBrandedErrorEvent(error, fromForm)
                    Log.v("SFLinks", "error is $error")
                    onError(genericError())
                }
            }
            .addOnFailureListener { task ->
                val error = exceptionError(task)
                Log.v("SFLinks", "error is $error")
            }
    }
}
