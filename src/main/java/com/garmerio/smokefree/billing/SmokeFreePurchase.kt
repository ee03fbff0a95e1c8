/*
 * Pairs a Play Billing purchase with the app's purchase type.
 */
package com.garmerio.smokefree.billing

import com.android.billingclient.api.Purchase

class SmokeFreePurchase(val googlePurchase: Purchase, val type: SmokeFreePurchaseType)
