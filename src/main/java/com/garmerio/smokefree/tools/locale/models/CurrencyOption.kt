/*
 * A plain value type pairing a currency code with a title and symbol.
 */
package com.garmerio.smokefree.tools.locale.models

data class CurrencyOption(val code: String, val title: String, val symbol: String)
