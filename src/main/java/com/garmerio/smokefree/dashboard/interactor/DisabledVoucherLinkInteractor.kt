/*
 * Stands in for voucher lookup: every voucher code yields an error result wrapping a bare
 * Exception.
 */
package com.garmerio.smokefree.dashboard.interactor

import com.garmerio.smokefree.dashboard.model.VoucherLinkResult

class DisabledVoucherLinkInteractor: VoucherLinkInteractorInterface  {
    override suspend fun getVoucherUrl(voucherCode: String): VoucherLinkResult {
        return VoucherLinkResult.WithError(Exception())
    }
}
