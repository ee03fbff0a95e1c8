/*
 * Fetches a community auth payload by calling the "communityAuth" Firebase callable function with
 * the nickname and the device language code, run on the injected dispatcher. The function's result
 * data comes back cast to a map, or null when the nickname is missing or the call throws a network
 * or functions exception.
 */
package com.garmerio.smokefree.community.interactor

import com.google.firebase.FirebaseNetworkException
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.garmerio.smokefree.tools.utils.LocaleHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class FirebaseCommunityAuthInteractor(
    val functions: FirebaseFunctions,
    val localeHelper: LocaleHelper,
    val dispatcher: CoroutineDispatcher
) : CommunityAuthInteractorInterface {

    // Calls the "communityAuth" function; null when there is no nickname or the call fails
    override suspend fun getToken(nickName: String?): Map<*, *>? = withContext(dispatcher) {
        // An empty nickname is treated like null, so no function call is made.
        if (nickName.isNullOrEmpty()) return@withContext null
        try {
            val data = mutableMapOf(
                "nickname" to nickName,
                "language_code" to localeHelper.getLanguageCode()
            )
            functions.getHttpsCallable("communityAuth").call(data).await().data as Map<*, *>
        } catch (e: FirebaseNetworkException) {
            null
        } catch (e: FirebaseFunctionsException) {
            null
        }
    }
}
