/*
 * Carries either a link or an Exception; being sealed, a `when` over it can be exhaustive.
 */
package com.garmerio.smokefree.dashboard.model

sealed class VoucherLinkResult {
    class WithError(val error: Exception) : VoucherLinkResult()
    class WithLink(val link: String) : VoucherLinkResult()
}
