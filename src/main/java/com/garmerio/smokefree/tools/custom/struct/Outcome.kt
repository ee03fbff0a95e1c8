/*
 * Success carries non-null data, and Error carries an integer message id and an optional cause.
 */
package com.garmerio.smokefree.tools.custom.struct

sealed class Outcome<out T> {
  data class Success<out T : Any>(val data : T) : Outcome<T>()
  data class Error( val messageId : Int, val cause: Exception?=null ) : Outcome<Nothing>()
}
