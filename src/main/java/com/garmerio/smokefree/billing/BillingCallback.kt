package com.garmerio.smokefree.billing

import androidx.lifecycle.MutableLiveData

/**
 * The price getters expose LiveData of the formatted price text. Success listeners are
 * optional and default to null.
 */
interface BillingCallback {
    fun weeklyPrice(): MutableLiveData<String>

    fun proPrice(): MutableLiveData<String>

    fun advisorsMonthlyPrice(): MutableLiveData<String>

    fun blitzYourQuitPrice(): MutableLiveData<String>

    fun executeSubscriptionPurchaseFlow()

    fun executeProBuyingFlow()

    fun executeAdvisorsFlow(listener: BillingPurchaseSuccessListener? = null)

    fun executeByqFlow(listener: BillingPurchaseSuccessListener? = null)
}
