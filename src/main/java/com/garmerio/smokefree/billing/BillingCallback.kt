package com.garmerio.smokefree.billing

import androidx.lifecycle.MutableLiveData

/**
 * The price getters expose LiveData with an unspecified element type. Success listeners are
 * optional and default to null.
 */
interface BillingCallback {
    fun weeklyPrice(): MutableLiveData<*>

    fun proPrice(): MutableLiveData<*>

    fun advisorsMonthlyPrice(): MutableLiveData<*>

    fun blitzYourQuitPrice(): MutableLiveData<*>

    fun executeSubscriptionPurchaseFlow()

    fun executeProBuyingFlow()

    fun executeAdvisorsFlow(listener: BillingPurchaseSuccessListener? = null)

    fun executeByqFlow(listener: BillingPurchaseSuccessListener? = null)
}
