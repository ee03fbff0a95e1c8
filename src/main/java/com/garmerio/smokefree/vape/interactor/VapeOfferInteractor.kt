/*
 * Fetches vape offers and redeems an offer through two Firebase callable functions, with each call
 * running on the injected dispatcher. Each request is built from the account id and language code,
 * plus the latest quit's daily cigarette count for offers. It is turned into a map by a Gson round
 * trip, sent with call() and awaited. The reply's untyped data is re-encoded to JSON and parsed
 * into model classes. Failures come back as Outcome.Error with a string resource or as
 * Response.Error with the exception message. A missing account id is the exception: it throws
 * before the try and reaches the caller.
 */
package com.garmerio.smokefree.vape.interactor

import android.util.Log
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.tools.custom.struct.Response
import com.garmerio.smokefree.tools.extensions.toSafeInt
import com.garmerio.smokefree.tools.utils.LocaleHelper
import com.garmerio.smokefree.vape.model.VapeOfferItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class VapeOfferInteractor(
    private val functions: FirebaseFunctions,
    private val accountRepository: RepositoryAccount,
    private val localeHelper: LocaleHelper,
    private val quitRepository: QuitRepository,
    private val dispatcher: CoroutineDispatcher
) : VapeOfferInteractorInterface{

    /**
     * One Gson instance serves both request encoding and reply decoding for the two calls.
     */
    private val gson = Gson()

    override suspend fun loadOffers(): Outcome<List<VapeOfferItem>> = withContext(dispatcher) {
        // This sits outside the try, so a missing account id propagates as IllegalStateException
        // instead of becoming Outcome.Error.
        val accountId = accountRepository.getAccountId() ?: throw IllegalStateException("No Account Id")

        try {
            // Only the first emitted quit is used, and an empty flow gives null here.
            val quit = quitRepository.getLatestQuit().firstOrNull()
            val cigsPerDay = (quit?.cigarettesSmoked).toSafeInt()
            val requestModel = VapeOfferRequestModel(accountId, cigsPerDay, localeHelper.getLanguageCode())
            val map = requestModel.serializeToMap()
            val cloudFunction = functions.getHttpsCallable("vapeOffers")
            val result = cloudFunction.call(map).await()

            // result.data arrives as generic maps and lists, so it is written back to JSON for
            // Gson to bind to the model array. If data is null, fromJson returns null and toList
            // throws, which the last catch turns into the generic offer error.
            val json = gson.toJson(result.data)
            Log.d("SmokefreeVape", "vape offer json is $json")
            val vapeOfferItems = gson.fromJson(json, Array<VapeOfferItemModel>::class.java)

            mapToOffer(vapeOfferItems.toList())
        } catch(exception: FirebaseNetworkException) {
            exception.printStackTrace()
            Outcome.Error(R.string.no_internet_desc)
        } catch (exception: FirebaseFunctionsException) {
            exception.printStackTrace()
            Outcome.Error(R.string.no_vape_offer_error)
        } catch(exception: Exception) {
            Outcome.Error(R.string.no_vape_offer_error)
        }
    }

    override suspend fun redeemOffer(vapeOfferItem: VapeOfferItem): Response<VapeRedeemOfferModel> = withContext(dispatcher) {
        val accountId = accountRepository.getAccountId() ?: throw IllegalStateException("No Account Id")

        try {
            val requestModel = VapeRedeemOfferRequestModel(accountId, localeHelper.getLanguageCode())
            val map = requestModel.serializeToMap()
            val cloudFunction = functions.getHttpsCallable("vapeRedeem")
            val result = cloudFunction.call(map).await()

            val json = gson.toJson(result.data)
            Log.d("SmokefreeVape", "vape offer json is $json")
            val redeemOffer = gson.fromJson(json, VapeRedeemOfferModel::class.java)

            // A null parse result fails at this line and lands in the catch as Response.Error.
            Response.Success(redeemOffer!!)
        } catch(exception: Exception) {
            exception.printStackTrace()
            Log.d("SmokefreeVape", " network issue")
            Response.Error(exception.message)
        }
    }

    private fun mapToOffer(models: List<VapeOfferItemModel>): Outcome.Success<List<VapeOfferItem>> {
        // Missing image or website values become empty strings
        val offers = models.map { model ->
            VapeOfferItem(model.imageUrl ?: "", model.websiteLink ?: "")
        }
        return Outcome.Success(offers)
    }

    // Round-trips the object through JSON to get the map the callable function expects
    private inline fun <T> T.serializeToMap(): Map<String, Any> {
        // Gson reads numbers into a Map<String, Any> as Double, so cigs_per_day 20 is sent as
        // 20.0.
        return gson.fromJson(gson.toJson(this), object : TypeToken<Map<String, Any>>() {}.type)
    }
}
