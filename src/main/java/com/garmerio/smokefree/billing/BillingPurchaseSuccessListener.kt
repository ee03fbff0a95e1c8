/*
 * A fun interface, so a lambda taking a SmokeFreePurchase can implement it.
 */
package com.garmerio.smokefree.billing

fun interface BillingPurchaseSuccessListener {
    fun onPurchaseSuccess(purchase: SmokeFreePurchase)
}
