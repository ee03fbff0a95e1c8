/*
 * Iterates JSON arrays as objects and moves list elements through chains of adjacent swaps.
 */
package com.garmerio.smokefree.tools.extensions

import org.json.JSONArray
import org.json.JSONObject

fun JSONArray.forEach(onIteration: (JSONObject) -> Unit) {
    for (i in 0 until length()) {
        onIteration(getJSONObject(i))
    }
}

/**
 * Moves the element at fromIndex to toIndex and shifts those between by one, e.g. [a,b,c,d] from 0
 * to 2 gives [b,c,a,d].
 */
fun <T> MutableList<T>.rangeLastToStart(fromIndex: Int, toIndex: Int) {
    if (fromIndex < toIndex) {
        for (i in fromIndex until toIndex) {
            swap(i, i + 1)
        }
    } else {
        for (i in fromIndex downTo toIndex + 1) {
            swap(i, i - 1)
        }
    }
}

fun <T> MutableList<T>.swap(index1: Int, index2: Int) {
    val tmp = this[index1]
    this[index1] = this[index2]
    this[index2] = tmp
}
