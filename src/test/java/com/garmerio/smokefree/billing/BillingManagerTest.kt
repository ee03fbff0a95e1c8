package com.garmerio.smokefree.billing

import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.billing.params.BillingOperationsHelper
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** With no Play Store the paywall gets no prices, and a purchase whose signature fails stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {
    private val features = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureAccessManager::class.java)) { _, _, _ -> null } as FeatureAccessManager
    private val helper = BillingPurchasesHelper()
    private val manager = BillingManager(RuntimeEnvironment.getApplication(), BillingOperationsHelper(), helper, features)

    // A premium purchase as the store reports it, signed with a key that is not the app's.
    private val forged = Purchase(
        """{"orderId":"GPA.1","productId":"premium_upgrade","purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"t1","acknowledged":false}""",
        "c2lnbmVk"
    )

    @Test
    fun noStoreMeansNoPricesAndAForgedPurchaseIsRefused() = runBlocking {
        var connected = false
        manager.initAndConnect({ connected = true }, {}, { _, _ -> })
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(connected)
        var price: Any? = "none"
        manager.fetchSmokeFreeProPrice { price = it }
        assertEquals("none", price)

        val bought = mutableListOf<SmokeFreePurchase>()
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        manager.processPurchaseResult(ok, mutableListOf(forged), { bought += it }, {})
        assertEquals(emptyList<SmokeFreePurchase>(), bought)
        // The signature check itself refuses it, whether or not a store is connected.
        assertEquals("premium_upgrade", forged.skus.single())
        assertFalse(helper.purchaseIsValid(forged))
        assertNull(helper.findLatestPurchase(listOf(forged)))
    }
}
