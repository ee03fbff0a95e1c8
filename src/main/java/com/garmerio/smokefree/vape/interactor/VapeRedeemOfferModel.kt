/*
 * Redeem result that holds the offer code and an email.
 */
package com.garmerio.smokefree.vape.interactor

class VapeRedeemOfferModel(
    val code: String,
    val email: String
)
