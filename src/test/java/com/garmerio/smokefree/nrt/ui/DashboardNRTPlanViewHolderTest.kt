package com.garmerio.smokefree.nrt.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.awaitOffMain
import com.garmerio.smokefree.dashboard.ui.DashboardAdapter
import com.garmerio.smokefree.idleUntil
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The dashboard's NRT plan card, for an account that was recommended NRT and has no plan yet, shows remote config's start card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class DashboardNRTPlanViewHolderTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun theCardShowsTheStartOfAPlan() {
        AppHost.newProcess()
        FirebaseRemoteConfig.getInstance().setValues(mapOf("nrt_plan_info" to """{"image":{"url":"","width":1,"height":1},
            "start":{"title":"NRT plan","headline":"Free patches","message":"Start your plan","advisors_button":"Talk to us"},
            "remind":{"message":"Time to reorder"}}"""))
        val main = AppHost.launchWithSavedAccount()
        awaitOffMain {
            val id = GlobalContext.get().get<RepositoryAccount>().getAccountId()!!
            FirebaseFirestore.getInstance().collection("accounts").document(id).update("status.did_have_nrt_recommender", true)
        }
        val list = main.findViewById<RecyclerView>(R.id.dashboard_container)
        idleUntil { (list.adapter as? DashboardAdapter)?.currentList?.contains("nrt_plan") == true }
        list.scrollToPosition((list.adapter as DashboardAdapter).currentList.indexOf("nrt_plan"))
        idleUntil { main.findViewById<TextView>(R.id.cardBody)?.text == "Start your plan" }
        assertEquals(listOf("NRT plan", "Free patches", "Talk to us"),
            listOf(R.id.cardTitle, R.id.cardHeadline, R.id.cardCta).map { main.findViewById<TextView>(it).text.toString() })
    }
}
