/*
 * Error body whose error, code and description keys bind by property name.
 */
package com.garmerio.smokefree.repository.api.models.responses

data class SmokeFreeAPICodeErrorResponse(val error: Boolean, val code: String, val description: String)
