/*
 * Implements the vape offer interactor with no offers: loading succeeds with an empty list, and
 * redeeming always fails.
 */
package com.garmerio.smokefree.vape.interactor

import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.tools.custom.struct.Response
import com.garmerio.smokefree.vape.model.VapeOfferItem

class DisabledVapeOfferInteractor : VapeOfferInteractorInterface {
    override suspend fun loadOffers(): Outcome.Success<List<VapeOfferItem>> {
        return Outcome.Success(emptyList())
    }

    override suspend fun redeemOffer(item: VapeOfferItem): Response.Error {
        // Ignores the item; every call returns the same fixed error text.
        return Response.Error("2131952545")
    }
}
