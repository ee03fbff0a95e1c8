package com.garmerio.smokefree.vape.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.quit.QuitEditInteractorTest.MemoryQuits
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.account.quit.QuitPreferences
import com.garmerio.smokefree.tools.modules.CoreModuleProvider
import com.garmerio.smokefree.tools.modules.features.OnlineFeaturesModuleProvider
import com.google.firebase.functions.FirebaseFunctions
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The vape offer sheet as the dashboard opens it: the account's offer, redeemed for a code, opens the shop. */
@RunWith(RobolectricTestRunner::class)
class VapeOfferDialogsTest {

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun theOnlyOfferIsRedeemedForACodeThatLeadsToTheShop() {
        val app = RuntimeEnvironment.getApplication()
        val functions = FirebaseFunctions.getInstance()
        val requests = mutableListOf<Map<*, *>>()
        functions.register("vapeOffers") { data ->
            requests += data as Map<*, *>
            listOf(mapOf("image_url" to "https://shop.example/vape.png", "website_link" to "https://shop.example/offer"))
        }
        functions.register("vapeRedeem") { data ->
            requests += data as Map<*, *>
            mapOf("code" to "QUIT-${(data["account_id"] as String).uppercase()}", "email" to "ada@example.com")
        }
        val accounts = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountManager::class.java)) { _, m, _ ->
            if (m.name == "getAccountId") "account-1" else null
        } as AccountManager
        val prefs = app.getSharedPreferences("vape", Context.MODE_PRIVATE)
        val quits = MemoryQuits().apply { items.value = listOf(QuitEntity(cigarettesSmoked = 20f)) }
        startKoin {
            androidContext(app)
            modules(CoreModuleProvider.build(), OnlineFeaturesModuleProvider.build(), module {
                single { functions }
                single { RepositoryAccount(accounts) }
                single { QuitRepository(quits, RepositorySharedPreferences(prefs), QuitPreferences(prefs)) }
                viewModel { VapeOfferViewModel(get()) }
            })
        }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        VapeOfferBottomDialog { VapeRedeemOfferDialog(it).show(activity.supportFragmentManager, "offer") }
            .show(activity.supportFragmentManager, "vape offers")
        idleUntil { activity.supportFragmentManager.findFragmentByTag("offer")?.view?.findViewById<TextView>(R.id.offerCouponText)?.text?.isNotEmpty() == true }

        val redeem = activity.supportFragmentManager.findFragmentByTag("offer")!!.requireView()
        assertEquals("QUIT-ACCOUNT-1", redeem.findViewById<TextView>(R.id.offerCouponText).text.toString())
        assertEquals(app.getString(R.string.vape_dialog_redeem_coupon_description, "ada@example.com"),
            redeem.findViewById<TextView>(R.id.vape_offer_description).text.toString())
        assertEquals(listOf("account-1", 20.0), listOf(requests[0]["account_id"], requests[0]["cigs_per_day"]))

        redeem.findViewById<TextView>(R.id.vapeActionBtn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://shop.example/offer", shadowOf(activity).nextStartedActivity.dataString)
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        error("timed out")
    }
}
