/*
 * Drives the vape offer dialogs on a FragmentActivity while the app is signed in through
 * startSignedInOnlineApp. A quit of 20 cigarettes is stored, FunctionsServer is given one offer
 * and one coupon, and the current user is linked to an e-mail credential. VapeOfferBottomDialog's
 * callback opens VapeRedeemOfferDialog under the tag "offer". The test waits for its coupon text,
 * checks the code, a description naming the e-mail address and the single vapeOffers call, then
 * confirms the action button's alert and expects the offer link to be the started activity's data.
 */
package com.garmerio.smokefree.vape.ui

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.awaitOffMain
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.startSignedInOnlineApp
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.server.FunctionsServer
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The vape offer sheet as the dashboard opens it: the account's offer, redeemed for a code, opens the shop. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class VapeOfferDialogsTest {

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun theOnlyOfferIsRedeemedForACodeThatLeadsToTheShop() {
        val accountId = startSignedInOnlineApp()
        val koin = GlobalContext.get()
        awaitOffMain { koin.get<QuitRepository>().setQuit(QuitEntity(cigarettesSmoked = 20f)) }
        FunctionsServer.addVapeOffer("https://shop.example/vape.png", "https://shop.example/offer")
        FunctionsServer.addVapeCoupon("QUIT-2024")
        // The code goes to the account's e-mail address
        koin.get<FirebaseAuth>().currentUser!!.linkWithCredential(EmailAuthProvider.getCredential("ada@example.com", "Secret123!"))

        // The theme is set before setup() creates and resumes the activity, so the views inflated
        // later use the app's theme.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        VapeOfferBottomDialog { VapeRedeemOfferDialog(it).show(activity.supportFragmentManager, "offer") }
            .show(activity.supportFragmentManager, "vape offers")
        // Each safe call gives null until the redeem dialog exists, has a view and shows text, and
        // null == true is false, so the wait continues until then.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("offer")?.view?.findViewById<TextView>(R.id.offerCouponText)?.text?.isNotEmpty() == true }

        val redeem = activity.supportFragmentManager.findFragmentByTag("offer")!!.requireView()
        assertEquals("QUIT-2024", redeem.findViewById<TextView>(R.id.offerCouponText).text.toString())
        assertEquals(activity.getString(R.string.vape_dialog_redeem_coupon_description, "ada@example.com"),
            redeem.findViewById<TextView>(R.id.vape_offer_description).text.toString())
        val request = FunctionsServer.callsTo("vapeOffers").single()
        // The body's cigs_per_day is read back as the Double 20.0; a Float 20f would not be equal
        // in this list comparison.
        assertEquals(listOf(accountId, 20.0), listOf(request["account_id"], request["cigs_per_day"]))

        redeem.findViewById<TextView>(R.id.vapeActionBtn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the confirmation posted to the main looper before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity returns the intent the activity started; its data must be the offer
        // link.
        assertEquals("https://shop.example/offer", shadowOf(activity).nextStartedActivity.dataString)
    }
}
