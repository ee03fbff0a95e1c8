/*
 * Pairs a list of area strings with an optional message.
 */
package com.garmerio.smokefree.repository.remote_config.models

data class PostcodeOffers(
    val areas: List<String>,
    val message: String?
)
