/*
 * Fetches wall pages from a callable cloud function named wallOfFame and tracks which page kind
 * was requested. It builds a request map from the account id, page size and cursor, then calls the
 * function on the injected dispatcher. The response is converted through JSON into a model, then
 * mapped into rows plus previous and next cursor strings. loadItemsFromFunction throws on failure,
 * while loadSnippet wraps a small first page in an Outcome instead.
 */
package com.garmerio.smokefree.wall.interactor

import com.google.firebase.FirebaseNetworkException
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.wall.analytics.PaginationAnalyticsTracker
import com.garmerio.smokefree.wall.data.WallOfFameItemMapper
import com.garmerio.smokefree.wall.model.CursorModel
import com.garmerio.smokefree.wall.model.WallOfFameModel
import com.garmerio.smokefree.wall.model.WallOfFameRequestModel
import com.garmerio.smokefree.wall.ui.WallOfFameResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

class WallOfFameInteractor(
    private val functions: FirebaseFunctions,
    private val accountRepository: RepositoryAccount,
    private val mapper: WallOfFameItemMapper,
    private val analyticsTracker: PaginationAnalyticsTracker,
    private val dispatcher: CoroutineDispatcher
) : WallOfFameInteractorInterface {

    val gson = Gson()

    /**
     * Round-trips through JSON so the request becomes a plain map the callable accepts. Gson
     * leaves out null fields and reads numbers back as Double, so an amount of 10 is sent as 10.0
     * and a null cursor is omitted.
     */
    private fun <T> T.serializeToMap(): Map<String, Any> {
        return gson.fromJson(
            gson.toJson(this),
            object : TypeToken<Map<String, Any>>() {}.type
        )
    }

    private fun buildRequestParams(
        accountId: String,
        amount: Int,
        cursor: CursorModel?
    ): Map<String, Any> {
        val request = WallOfFameRequestModel(accountId, amount, cursor)
        return request.serializeToMap()
    }

    override suspend fun loadItemsFromFunction(
        cursor: CursorModel?,
        amount: Int
    ): WallOfFameResult = withContext(dispatcher) {
        // This read sits before the try, so a missing account id surfaces as an
        // IllegalStateException without ever calling the function.
        val accountId = accountRepository.getAccountId()
            ?: throw IllegalStateException("No Account Id")

        return@withContext try {
            val param = buildRequestParams(accountId, amount, cursor)

            val result = functions
                .getHttpsCallable(WALL_OF_FAME_FUNCTION)
                .call(param)
                .await()

            // The callable returns loosely typed data, so it is written back to JSON and parsed
            // into the model class.
            val jsonString = gson.toJson(result.data)
            val wallOfFameModel = gson.fromJson(jsonString, WallOfFameModel::class.java)
            wallOfFameModel.run {
                val walls = mapper.mapModelToItem(this, accountId)
                WallOfFameResult(
                    this.cursor?.previous,
                    this.cursor?.next,
                    walls
                )
            }
        } catch (e: FirebaseNetworkException) {
            // Network and function failures propagate to the caller, as do other exceptions,
            // such as parsing errors.
            throw e
        } catch (e: FirebaseFunctionsException) {
            val code = e.code
            throw e
        }
    }


    override suspend fun loadSnippet(): Outcome<WallOfFameResult> {
        return try {
            analyticsTracker.trackInitialPage()
            // The cursor falls back to the interface default of null, so this always asks for the
            // first page of ten items.
            val result = loadItemsFromFunction(amount = SNIPPET)
            Outcome.Success(result)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation is not turned into an error
            // result.
            throw e
        } catch (e: Exception) {
            // Every other failure, including a missing account id, maps to this one message
            // resource.
            Outcome.Error(R.string.error_auth_invalid_identity)
        }
    }

    override fun trackPageLoaded(cursor: CursorModel?) {
        // A null cursor, or one with neither string set, counts as the initial page; when both
        // strings are set, next wins.
        when {
            cursor?.previous == null && cursor?.next == null -> {
                analyticsTracker.trackInitialPage()
            }

            cursor?.next != null -> analyticsTracker.trackNextPage()
            else -> {
                analyticsTracker.trackPreviousPage()
            }
        }
    }


    companion object {
        private const val WALL_OF_FAME_FUNCTION = "wallOfFame"
        private const val SNIPPET = 10
    }
}
