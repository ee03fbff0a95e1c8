/*
 * Like Outcome, except that Error carries a nullable message string instead of an id.
 */
package com.garmerio.smokefree.tools.custom.struct

sealed class Response<out T> {
  data class Success <out T: Any>( val data : T ) : Response<T>()
  data class Error( val message: String?, val cause: Exception?=null  ) : Response<Nothing>()
}
