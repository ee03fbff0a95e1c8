/*
 * Contract for the vape offer data: loading every offer as an Outcome, and redeeming one offer for
 * a response carrying a code and an email.
 */
package com.garmerio.smokefree.vape.interactor

import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.tools.custom.struct.Response
import com.garmerio.smokefree.vape.model.VapeOfferItem

interface VapeOfferInteractorInterface {
    suspend fun loadOffers(): Outcome<List<VapeOfferItem>>
    suspend fun redeemOffer(item: VapeOfferItem): Response<VapeRedeemOfferModel>
}
