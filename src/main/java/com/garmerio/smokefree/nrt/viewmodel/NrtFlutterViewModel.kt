/*
 * Supplies data to a Flutter screen: NRT orders and products come straight from the interactor,
 * and user details are built from the latest quit record. Each method suspends and returns a value
 * a platform channel can carry.
 */
package com.garmerio.smokefree.nrt.viewmodel

import android.util.Log

import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.community.viewmodel.FlutterViewModel
import com.garmerio.smokefree.nrt.data.NrtDataInteractor
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.date.toISOString

import java.io.Serializable

import kotlinx.coroutines.flow.firstOrNull

class NrtFlutterViewModel(
    private val quitRepository: QuitRepository,
    val interactor: NrtDataInteractor,
    analytics: AnalyticsProvider
) : FlutterViewModel(analytics) {
    /**
     * Returns the interactor's list unchanged; the verbose log prints its whole contents.
     */
    suspend fun getNrtOrders(): List<Any> {
        val orders = interactor.getNrtOrdersJson()
        Log.v("NrtFlutterViewModel", "Fetched NRT orders: $orders")
        return orders
    }

    suspend fun getNrtProducts(): List<Any> {
        val products = interactor.getNrtProductsJson()
        Log.v("NrtFlutterViewModel", "Fetched NRT products: $products")
        return products
    }

    /**
     * Takes only the first emission of the latest-quit flow; if the flow ends without one, throws
     * IllegalStateException instead of returning empty details.
     */
    suspend fun getNrtUserDetails(): Serializable {
        val quit = quitRepository.getLatestQuit().firstOrNull()
            ?: throw IllegalStateException("No quit data available for NrtUserDetails")

        // The cast holds because mapOf with several pairs yields a LinkedHashMap on the JVM; the
        // start date goes through toDateTime and then toISOString.
        return mapOf(
            "cigarettes_per_day" to quit.cigarettesSmoked,
            "first_cigarette" to quit.cigarettesOnWaking,
            "quit_date" to quit.startDate.toDateTime().toISOString()
        ) as Serializable
    }
}
