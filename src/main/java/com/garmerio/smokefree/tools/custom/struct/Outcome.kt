package com.garmerio.smokefree.tools.custom.struct

/**
 * Success needs non-null data. Error carries an Int messageId and an optional cause.
 */
sealed class Outcome<T> {
  data class Success<T : Any>(val data : T) : Outcome<T>()
  data class Error( val messageId : Int, val cause: Exception?=null ) : Outcome<Nothing>()
}
