/*
 * Holds one quote's text and its author's name, compared by value.
 */
package com.garmerio.smokefree.dashboard.quotes

data class Quote(val text: String, val authorName: String)
