/*
 * Asks the voucherShareableLink Firebase callable function for the link matching a voucher code
 * and wraps the reply in a VoucherLinkResult. The reply data is serialized to JSON with Gson and
 * stripped of quote marks to become the link text.
 */
package com.garmerio.smokefree.dashboard.interactor

import com.google.firebase.FirebaseNetworkException
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.gson.GsonBuilder
import com.garmerio.smokefree.dashboard.model.VoucherLinkResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

class OnlineVoucherLinkInteractor(private val functions: FirebaseFunctions) : VoucherLinkInteractorInterface {
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    /**
     * Throws only on cancellation; every failure comes back as WithError, so callers branch on the result type.
     */
    override suspend fun getVoucherUrl(code: String?): VoucherLinkResult {
        return try {
            val paramMap = mapOf("code" to code)
            val call = functions.getHttpsCallable("voucherShareableLink").call(paramMap).await()
            // A string reply abc serializes to "abc"; replace drops every quote, including any
            // inside the value, leaving abc.
            VoucherLinkResult.WithLink(gson.toJson(call.data).replace("\"", ""))
        } catch (networkException: FirebaseNetworkException) {
            networkException.printStackTrace()
            VoucherLinkResult.WithError(networkException)
        } catch (functionsException: FirebaseFunctionsException) {
            functionsException.printStackTrace()
            VoucherLinkResult.WithError(functionsException)
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            exception.printStackTrace()
            VoucherLinkResult.WithError(exception)
        }
    }
}
