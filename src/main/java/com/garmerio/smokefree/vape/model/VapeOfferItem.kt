/*
 * Offer as the screen uses it, with a non-null image and link.
 */
package com.garmerio.smokefree.vape.model

data class VapeOfferItem(
    val imageUrl: String,
    val websiteLink: String
)
