/*
 * Holds one chat message payload: optional type, the text and an optional author.
 */
package com.garmerio.smokefree.clinics.model

data class MessageModel(
   val type: String?,
   val text: String,
   val author: AuthorModel?
)
