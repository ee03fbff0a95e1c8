/*
 * A currency code and symbol, paired with two Double values: visual and rate.
 */
package com.garmerio.smokefree.tools.locale.models

data class CurrencyRate(val code: String, val symbol: String, val visual: Double, val rate: Double)
