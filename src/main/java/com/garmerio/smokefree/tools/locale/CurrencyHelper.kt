/*
 * Loads the bundled exchange-rate list once at construction and builds the currency choices and
 * price strings from it. Parsed rates stay in currencies. Those whose code the JDK knows become
 * CurrencyOption entries titled with the JDK display name, custom symbol and code, sorted by
 * title. symbol and formatted read those options, so prices show the bundled symbol instead of the
 * JDK one.
 */
package com.garmerio.smokefree.tools.locale

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garmerio.smokefree.R
import com.garmerio.smokefree.tools.extensions.getDataFromRawFile
import com.garmerio.smokefree.tools.locale.models.CurrencyOption
import com.garmerio.smokefree.tools.locale.models.CurrencyRate
import com.garmerio.smokefree.tools.utils.LocaleUtils
import java.text.NumberFormat
import java.util.Currency

class CurrencyHelper(
    private val context: Context,
) {
    var currencies: List<CurrencyRate>

    var availableCurrencies: MutableList<CurrencyOption> = mutableListOf()

    /**
     * currencies gets an empty list first so the property is assigned before initCurrencies
     * replaces it. Reading and parsing the file run on the constructing thread.
     */
    init {
        currencies = listOf()
        initCurrencies()
    }

    private fun initCurrencies() {
        val data = context.getDataFromRawFile(R.raw.exchange_rates)
        val token = object : TypeToken<List<CurrencyRate>>() {}.type
        currencies = Gson().fromJson(data, token)
        val systemCurrencies = Currency.getAvailableCurrencies()
        for (currency in currencies) {
            systemCurrencies.firstOrNull { systemCurrency ->
                systemCurrency.currencyCode == currency.code
            }?.let {
                val title = it.displayName + " - ${currency.symbol} (${currency.code})"
                availableCurrencies.add(
                    CurrencyOption(
                        currency.code,
                        title,
                        currency.symbol,
                    ),
                )
            }
        }
        availableCurrencies.sortBy { it.title }
    }

    fun defaultCurrency(): Currency = Currency.getInstance(LocaleUtils.regionCurrency.currencyCode)

    fun formatted(
        price: Float,
        currencyCode: String?,
    ): String {
        if (currencyCode == null) {
            return PLACEHOLDER
        }
        val formater = NumberFormat.getCurrencyInstance()
        // Prices strictly above 1000 lose their decimals: 1000.5 and 1500 print with no fraction
        // digits, while 1000 keeps up to two.
        val digits = if (price > 1000) 0 else 2
        val symbol = symbol(currencyCode)
        // An unknown code makes Currency.getInstance throw IllegalArgumentException; only a null
        // code gets the placeholder.
        val currency = Currency.getInstance(currencyCode)
        formater.maximumFractionDigits = digits
        formater.currency = currency
        val formatted = formater.format(price)
        val currencySymbol = currency.symbol

        // replacing currency symbol with custom value
        return formatted.replace(currencySymbol, symbol)
    }

    fun symbol(code: String): String {
        // Looks in the bundled options first, then at the JDK's symbol for the code.
        return availableCurrencies.firstOrNull { it.code == code }?.symbol
            ?: Currency.getAvailableCurrencies().firstOrNull { it.currencyCode == code }?.symbol
            ?: ""
    }

    fun visualRate(code: String): Double {
        // A code with no bundled rate gets 1.0.
        return currencies.firstOrNull { currency ->
            currency.code == code
        }?.visual ?: 1.0
    }

    companion object {
        const val PLACEHOLDER = "-.--"
    }
}
