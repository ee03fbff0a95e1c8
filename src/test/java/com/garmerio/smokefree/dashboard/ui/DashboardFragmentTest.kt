/*
 * Covers the dashboard tab of a signed-in account whose quit began ten days ago: which cards show,
 * what their numbers say, and where their buttons lead. Each test calls
 * dashboardOfAnAccountThatQuitTenDaysAgo, which restarts Koin and Firebase, signs in anonymously,
 * writes the given account fields, an optional stop-plan survey and the quit record, then launches
 * MainActivity and moves from the splash to the dashboard. Tests find cards by their keys in the
 * adapter's currentList, scroll to them and poll with idleUntil, since cards fill in as data
 * arrives. Several tests recreate the activity to check that a sheet on the dashboard is restored.
 */
package com.garmerio.smokefree.dashboard.ui

import com.garmerio.smokefree.awaitValue
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.airbnb.lottie.LottieAnimationView
import com.freshchat.consumer.sdk.Freshchat
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.dashboard.quotes.QuotesRepository
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.ui.main.MainActivity
import com.garmerio.smokefree.ui.main.childs.setup.SplashFragmentDirections
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.google.firebase.Timestamp
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import org.joda.time.DateTime
import org.joda.time.Days
import com.garmerio.smokefree.server.FunctionsServer
import com.garmerio.smokefree.tools.utils.LocaleUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The dashboard tab shows the cards for the account's quit, and a card's button opens its screen. */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class DashboardFragmentTest {
    /**
     * The test application, whose shared preferences are read directly to check what the dashboard
     * saved.
     */
    private val app = ApplicationProvider.getApplicationContext<SmokeFreeApplication>()

    /**
     * Each test's app builds its own Koin graph, so it is stopped after every test.
     */
    @After
    fun tearDown() { stopKoin() }

    /** The dashboard that the activity's nav host shows. */
    private fun dashboardIn(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment).childFragmentManager.primaryNavigationFragment as DashboardFragment

    /** account: fields the server holds for the account, set before the dashboard opens. */
    private fun dashboardOfAnAccountThatQuitTenDaysAgo(
        waitForCards: Boolean = true, account: Map<String, Any> = emptyMap(), planStartedDaysAgo: Int? = null,
    ): Pair<MainActivity, RecyclerView> {
        // An install with a signed-in online account: the app starts its modules for it.
        stopKoin()
        // Clearing the Firebase instances lets a second call within one test start again from
        // scratch, as the quit-for-good test needs.
        FirebaseApp.clearInstancesForTest()
        // Seeded before buildAppModules runs, so the modules are built for an install that already
        // holds a user; commit writes it at once.
        app.getSharedPreferences("com.google.firebase.auth.api.Store.app", Context.MODE_PRIVATE)
            .edit().putString("com.google.firebase.auth.FIREBASE_USER\$app", "{}").commit()
        app.buildAppModules(false)
        // Robolectric does not run the manifest's start-up provider, which initializes WorkManager in
        // the app. It stays initialized across the tests of this JVM.
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        val koin = GlobalContext.get()
        // Lets start-up work posted to the main looper run before sign-in.
        shadowOf(Looper.getMainLooper()).idle()
        FirebaseAuth.getInstance().signInAnonymously()
        // Waits for the account manager to report an id; every later write is keyed by it.
        val accountId = awaitValue { koin.get<AccountManager>().getAccountId() }
        // update writes only the given fields, and dotted keys such as status.did_purchase address
        // fields inside nested maps.
        if (account.isNotEmpty()) FirebaseFirestore.getInstance().collection("accounts").document(accountId).update(account)
        // A stop-plan survey started the given number of days back; the plan card tests pass 2.
        planStartedDaysAgo?.let {
            FirebaseFirestore.getInstance().collection("stop_plan_surveys").add(mapOf("account_id" to accountId,
                "plan_start_date" to Timestamp(DateTime.now().minusDays(it).toDate()), "created" to Timestamp.now()))
        }
        // Quit ten days ago at 20 a day from packs of 20 costing 10, the figures the money and
        // mission checks build on.
        awaitValue {
            koin.get<QuitRepository>().setQuit(QuitEntity(
                startDate = Timestamp(DateTime.now().minusDays(10).toDate()),
                packetCost = 10f, cigarettesSmoked = 20f, cigarettesInPack = 20f))
        }
        // Built only after the data is written, so the first dashboard load sees it.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        // The splash screen's own action to the dashboard tab.
        idleUntil { host.navController.currentDestination?.id == R.id.splashFragment }
        host.navController.navigate(SplashFragmentDirections.dashboardFragment())
        // More than one child means cards past the first are bound. waitForCards is false where
        // the dashboard moves elsewhere by itself.
        if (waitForCards) idleUntil { (activity.findViewById<RecyclerView>(R.id.dashboard_container)?.childCount ?: 0) > 1 }
        return activity to activity.findViewById<RecyclerView>(R.id.dashboard_container)
    }

    @Test
    fun theDashboardShowsTheCardsForTheAccountsQuit() {
        val (activity, list) = dashboardOfAnAccountThatQuitTenDaysAgo(account = mapOf("status.should_see_purchase" to true))
        val cards = (list.adapter as DashboardAdapter).currentList
        // The time card comes first.
        assertEquals("time_smoke_free", cards.first())
        assertTrue(cards.containsAll(listOf("health", "money_saved", "badges", "progress", "todays_mission")))
        // Day 11 of the quit: the mission card shows that day's mission.
        list.scrollToPosition(cards.indexOf("todays_mission"))
        // Ten days after the start date is day 11, counting the quit day as day 1.
        idleUntil { activity.findViewById<TextView>(R.id.dashboardMissionsDay)?.text == "Day 11" }

        // 10 days at 20 a day is 200 not smoked: 10 packs of 20 at 10 each.
        list.scrollToPosition(cards.indexOf("money_saved"))
        idleUntil { activity.findViewById<TextView>(R.id.fragmentMainDashboardMoneyTotal)?.text?.contains("100") == true }
        // The progress card wraps its numbers, and the premium card its buttons, instead of filling the list.
        for (key in listOf("progress", "pro")) {
            // Scrolling brings the card into the layout, and its view holder may take a pass to
            // appear.
            val index = cards.indexOf(key).also { list.scrollToPosition(it) }
            idleUntil { list.findViewHolderForAdapterPosition(index) != null }
            val card = list.findViewHolderForAdapterPosition(index)!!.itemView
            assertTrue(key, AppHost.shownTexts(card).isNotEmpty())
            // Remeasures with the card's width exact and its height free. A measured height equal
            // to the laid-out height means the card wraps its content.
            card.measure(View.MeasureSpec.makeMeasureSpec(card.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            assertEquals(key, card.measuredHeight, card.height)
        }
        // The home-screen widget counts from the quit's start, which the dashboard saves for it.
        val widgetDate = app.getSharedPreferences("smokefreeprefs", Context.MODE_PRIVATE).getLong("widget_date", 0)
        // Stored as milliseconds; daysBetween the saved start and now gives 10 for the quit
        // written above.
        assertEquals(10, Days.daysBetween(DateTime(widgetDate), DateTime.now()).days)
    }

    @Test
    fun anAccountInACountryOfQuitForGoodIsOfferedItWhenTheDashboardOpensAgain() {
        // Registers the phone's region as a quit-for-good country on the functions server before
        // the first launch.
        FunctionsServer.addQuitForGoodCountry(LocaleUtils.phoneRegionCode)
        dashboardOfAnAccountThatQuitTenDaysAgo()
        // The first launch only stores the eligibility, and the card appears once the dashboard is
        // built again.
        idleUntil { app.getSharedPreferences("smokefreeprefs", Context.MODE_PRIVATE).getBoolean("is_eligible_for_quit_for_good", false) }
        // Calling the helper again rebuilds the app and opens the dashboard afresh.
        val (_, list) = dashboardOfAnAccountThatQuitTenDaysAgo()
        assertTrue("quit_for_good_redeem" in (list.adapter as DashboardAdapter).currentList)
    }

    @Test
    fun theFacebookCardNamesTheGroupAndItsButtonLeadsThereAfterTheLeavingWarning() {
        val (activity, list) = dashboardOfAnAccountThatQuitTenDaysAgo()
        list.scrollToPosition((list.adapter as DashboardAdapter).currentList.indexOf("join_facebook"))
        idleUntil { activity.findViewById<View>(R.id.dashboardFacebookCard) != null }
        val card = activity.findViewById<View>(R.id.dashboardFacebookCard)
        assertEquals(activity.getString(R.string.dashboard_facebook_title), card.findViewById<TextView>(R.id.cardTitle).text.toString())
        // The call-to-action first shows a warning about leaving the app; confirming it starts the
        // group's deep link.
        card.findViewById<View>(R.id.cardCta).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(activity.getString(R.string.deep_link_facebook_community), shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun theClinicCardOfAProAccountWithClinicsLeadsToTheSchedule() {
        // The purchase and clinics flags together bring the clinic card, whose secondary button
        // opens the schedule.
        val (activity, list) = dashboardOfAnAccountThatQuitTenDaysAgo(account = mapOf("status.did_purchase" to true, "status.did_have_clinics" to true))
        idleUntil { (list.adapter as DashboardAdapter).currentList.contains("clinic") }
        list.scrollToPosition((list.adapter as DashboardAdapter).currentList.indexOf("clinic"))
        idleUntil { activity.findViewById<View>(R.id.supportDashboardClinicCard) != null }
        activity.findViewById<View>(R.id.supportDashboardClinicCard).findViewById<View>(R.id.supportCardSecondaryBtn).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        idleUntil { host.navController.currentDestination?.id == R.id.clinicScheduleFragment }
    }

    @Test
    fun theCommunityCardSaysWhatItOpensAndItsButtonAsksForANicknameFirst() {
        // The community flag adds the community card, which can arrive after the first cards.
        val (activity, list) = dashboardOfAnAccountThatQuitTenDaysAgo(account = mapOf("status.did_have_community" to true))
        idleUntil { (list.adapter as DashboardAdapter).currentList.contains("community") }
        val index = (list.adapter as DashboardAdapter).currentList.indexOf("community")
        // At the top, so the card stays in sight when the cards above it grow as their data arrives.
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
        // Scrolled with offset 0, the card's view holder exists once layout has run.
        idleUntil { list.findViewHolderForAdapterPosition(index) != null }
        val card = list.findViewHolderForAdapterPosition(index)!!.itemView
        assertEquals(activity.getString(R.string.dashboard_community_title), card.findViewById<TextView>(R.id.supportCardTitle).text.toString())
        // The title sits wholly above the description.
        assertTrue(card.findViewById<View>(R.id.supportCardTitle).bottom <= card.findViewById<View>(R.id.supportCardDescription).top)
        card.findViewById<View>(R.id.supportCardPrimaryBtn).performClick()
        val dashboard = dashboardIn(activity)
        // Without a nickname, the primary button opens the nickname sheet instead of the
        // community.
        idleUntil { dashboard.childFragmentManager.findFragmentByTag("nickname dialog") != null }
    }

    @Test
    fun thePlanCardsExpertsAskAnAccountWithoutANicknameForOneThenOpenTheExperts() {
        // A plan begun two days ago, together with an experts end date 30 days ahead, puts the
        // stop-plan card on the dashboard.
        val (activity, list) = dashboardOfAnAccountThatQuitTenDaysAgo(planStartedDaysAgo = 2, account = mapOf(
            "status.should_see_stop_plan_invite" to true, "status.should_see_purchase" to true, "status.experts_end_date" to Timestamp(DateTime.now().plusDays(30).toDate())))
        idleUntil { (list.adapter as DashboardAdapter).currentList.contains("stop_smoking_plan") }
        list.scrollToPosition((list.adapter as DashboardAdapter).currentList.indexOf("stop_smoking_plan"))
        idleUntil { activity.findViewById<View>(R.id.planProgressCta) != null }
        activity.findViewById<View>(R.id.planProgressCta).performClick()
        val dashboard = dashboardIn(activity)
        idleUntil { dashboard.childFragmentManager.findFragmentByTag("nickname dialog")?.view != null }
        val dialog = dashboard.childFragmentManager.findFragmentByTag("nickname dialog")!!.requireView()
        dialog.findViewById<EditText>(R.id.chat_name_input_edit).setText("Sam")
        dialog.findViewById<View>(R.id.chat_name_ok).performClick()
        // Waits until the Freshchat instance records shown conversations, then checks they were
        // limited to the Experts tag.
        idleUntil { Freshchat.getInstance(activity).shownConversations != null }
        assertEquals(listOf("Experts"), Freshchat.getInstance(activity).shownConversations.tags)
    }

    @Test
    fun anAccountThatNeverHadMissionsHasNoMissionsTab() {
        // With the missions flag false, the bottom bar's missions item turns hidden once the
        // account loads.
        val (activity, _) = dashboardOfAnAccountThatQuitTenDaysAgo(account = mapOf("status.did_have_missions" to false))
        val tab = activity.findViewById<BottomNavigationView>(R.id.mainBottomNav).menu.findItem(R.id.missions)
        idleUntil { !tab.isVisible }
    }

    @Test
    fun theTimeCardsExploreButtonOpensTheTimeScreen() {
        val (activity, _) = dashboardOfAnAccountThatQuitTenDaysAgo()
        // The time card is first in the list, so its explore button is already laid out.
        activity.findViewById<View>(R.id.fragmentMainDashboardTimeExplore).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        // The time screen's first child fragment has a RecyclerView as its view, and more than two
        // rows must show.
        idleUntil { host.navController.currentDestination?.id == R.id.timeFragment }
        // Ten days: a week, three days, hours... each unit on its own row, all on screen together.
        idleUntil { (host.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()?.view as? RecyclerView)?.childCount ?: 0 > 2 }
    }

    @Test
    fun aClosedCardStaysHiddenWhenTheDashboardIsShownAgain() {
        val (activity, list) = dashboardOfAnAccountThatQuitTenDaysAgo()
        // The certificate card shows for an account with none of the optional flags set.
        assertTrue("certificate_sign_up" in (list.adapter as DashboardAdapter).currentList)
        // The card says what its Sign up button is for.
        val card = activity.findViewById<View>(R.id.closeCertificateCard).parent as View
        // The close button's parent is taken as the card, and its shown texts include the
        // certificate title.
        assertTrue(activity.getString(R.string.dashboard_certificate_title) in AppHost.shownTexts(card))
        // Closing the card drops its key from the adapter's list.
        AppHost.tap(activity.findViewById(R.id.closeCertificateCard))
        idleUntil { "certificate_sign_up" !in (list.adapter as DashboardAdapter).currentList }

        val host = activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        activity.findViewById<View>(R.id.fragmentMainDashboardTimeExplore).performClick()
        idleUntil { host.navController.currentDestination?.id == R.id.timeFragment }
        // Back on the dashboard, the rebuilt list must still leave the closed card out.
        host.navController.popBackStack()
        idleUntil {
            val cards = (activity.findViewById<RecyclerView>(R.id.dashboard_container)?.adapter as? DashboardAdapter)?.currentList
            cards != null && "time_smoke_free" in cards && "certificate_sign_up" !in cards
        }
    }

    @Test
    fun theHealthCardOpensTheRecoveryMilestonesWhichShareAsAPicture() {
        val (activity, list) = dashboardOfAnAccountThatQuitTenDaysAgo()
        list.scrollToPosition((list.adapter as DashboardAdapter).currentList.indexOf("health"))
        idleUntil { activity.findViewById<View>(R.id.dashboardHealthExplore) != null }
        // The card shows the next three milestones in turn: energy (14 days), bad breath (28), teeth stains (30).
        val card = activity.findViewById<View>(R.id.dashboardHealthProgressOne).parent as android.view.ViewGroup
        idleUntil { (0 until card.childCount).mapNotNull { card.getChildAt(it).findViewById<TextView>(R.id.circle_progress_caption)?.text?.toString() } ==
            listOf("Energy levels", "Bad breath", "Teeth stains") }
        activity.findViewById<View>(R.id.dashboardHealthExplore).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        idleUntil { host.navController.currentDestination?.id == R.id.healthFragment }
        // More than one child means the milestone rows are bound.
        idleUntil { (activity.findViewById<RecyclerView>(R.id.recyclerHealth)?.childCount ?: 0) > 1 }
        // Ten days on, the first milestone (pulse rate, after 20 minutes) is reached in full.
        val pulse = activity.findViewById<RecyclerView>(R.id.recyclerHealth).getChildAt(1)
        // Row 1 of the health list is the pulse milestone, reached in full.
        assertEquals("100%", pulse.findViewById<TextView>(R.id.circle_progress_text).text)
        // The animation is awaited until it rests on frame 100, as for a full milestone.
        idleUntil { pulse.findViewById<LottieAnimationView>(R.id.circle_progress_lottie).frame == 100 }
        assertEquals(View.VISIBLE, pulse.findViewById<View>(R.id.healthItemAchievedIcon).visibility)
        // Reached 20 minutes after the quit.
        assertEquals(activity.getString(R.string.health_home_milestone, DateTime.now().minusDays(10).plusMinutes(20).toString("dd/MM/YYY")),
            pulse.findViewById<TextView>(R.id.healthItemMilestone).text.toString())
        pulse.findViewById<View>(R.id.healthItemShare).performClick()
        // Sharing goes through a system chooser intent.
        idleUntil { shadowOf(activity).nextStartedActivity?.action == Intent.ACTION_CHOOSER }
    }

    @Test
    fun aChampixUsersDailyDoseIsSavedAndShownWhenTheDashboardOpensAgainAndTheCardOpensTheChampixPage() {
        // An account in this group gets the daily dose card.
        val (activity, list) = dashboardOfAnAccountThatQuitTenDaysAgo(account = mapOf("group_id" to "champix_a"))
        val cards = (list.adapter as DashboardAdapter).currentList
        list.scrollToPosition(cards.indexOf("champix"))
        idleUntil { activity.findViewById<CheckBox>(R.id.checkbox) != null }
        // Ticked once the card has its saved state (until then a tick is overwritten by it).
        val box = activity.findViewById<CheckBox>(R.id.checkbox)
        // Each pass clicks again and checks the label, so a tick lost to the late saved state is
        // retried.
        idleUntil { box.performClick(); box.text == app.getString(R.string.champix_card_button_checked) }

        val host = activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        // Leaving for the time screen and coming back rebuilds the dashboard, so the tick must
        // come from the saved state.
        host.navController.navigate(R.id.timeFragment)
        idleUntil { host.navController.currentDestination?.id == R.id.timeFragment }
        host.navController.popBackStack()
        idleUntil { activity.findViewById<RecyclerView>(R.id.dashboard_container) != null }
        activity.findViewById<RecyclerView>(R.id.dashboard_container).scrollToPosition(cards.indexOf("champix"))
        idleUntil { activity.findViewById<CheckBox>(R.id.checkbox)?.isChecked == true }

        // The card's explore button opens the Champix page the app ships.
        activity.findViewById<View>(R.id.exploreChampix).performClick()
        idleUntil { host.navController.currentDestination?.id == R.id.htmlViewerFragment && host.childFragmentManager.primaryNavigationFragment?.view != null }
        // The HTML viewer's root view is the WebView itself.
        val page = host.childFragmentManager.primaryNavigationFragment!!.requireView() as WebView
        assertEquals("file:///android_asset/champix.html", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun aProAccountHidesACardOnTheConfigureScreenAndTheDashboardFollows() {
        // A paid account reaches the ordering screen from the configure menu item; the unpaid test
        // below is led to the promo instead.
        val (activity, list) = dashboardOfAnAccountThatQuitTenDaysAgo(account = mapOf("status.did_purchase" to true))
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        shadowOf(activity).clickMenuItem(R.id.configure)
        idleUntil { host.navController.currentDestination?.id == R.id.configureDashboardFragment }
        val rows = activity.findViewById<RecyclerView>(R.id.dashboardOrderRecycler)
        // Each row of the ordering list is a CheckBox labelled with its card key, and tapping
        // health unticks it.
        idleUntil { rows.childCount > 1 }
        (0 until rows.childCount).map { rows.getChildAt(it) as CheckBox }.first { it.text == "health" }.performClick()
        // Saved as the account's card order.
        awaitValue { GlobalContext.get().get<RepositoryAccount>().getAccount().first()?.preferences?.dashboardConfig?.takeIf { "health" !in it } }
        // Shown again, the dashboard must follow the saved configuration.
        host.navController.popBackStack()
        idleUntil {
            val cards = (activity.findViewById<RecyclerView>(R.id.dashboard_container)?.adapter as? DashboardAdapter)?.currentList
            cards != null && "time_smoke_free" in cards && "health" !in cards
        }
    }

    @Test
    fun configuringTheDashboardLeadsAnUnpaidAccountToThePromoOnly() {
        val (activity, _) = dashboardOfAnAccountThatQuitTenDaysAgo()
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        shadowOf(activity).clickMenuItem(R.id.configure)
        idleUntil { host.navController.currentDestination?.id == R.id.configureDashboardPromoFragment }
        // Idles for about 200 ms to give any later navigation the chance to happen; the
        // destination must stay the promo.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(R.id.configureDashboardPromoFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun theBlitzYourQuitDeepLinkIsDispatchedToItsScreenOnce() {
        val prefs = app.getSharedPreferences("smokefreeprefs", Context.MODE_PRIVATE)
        // The pending deep-link flag is set before launch; the dashboard handles it by navigating
        // and clearing it.
        prefs.edit().putBoolean("deeplink_byq", true).commit()
        // Cards are not awaited, because the dashboard leaves for the deep-link screen.
        val (activity, _) = dashboardOfAnAccountThatQuitTenDaysAgo(waitForCards = false)
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        idleUntil { host.navController.currentDestination?.id == R.id.blitzYourQuitInfoFragment }
        // Reading with a default of true shows the flag was written as false, not merely removed.
        assertEquals(false, prefs.getBoolean("deeplink_byq", true))
        // The offer shows the advisor's quote; buying goes to billing, which leaves the account unpaid.
        idleUntil { activity.findViewById<TextView>(R.id.byq_info_quote_text)?.text?.startsWith("\"") == true }
        activity.findViewById<View>(R.id.price_offer_view).performClick()
        // After about 200 ms of idling, the screen has not moved on and still shows the pro tools
        // view.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(R.id.blitzYourQuitInfoFragment, host.navController.currentDestination?.id)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.byq_pro_tools_view).visibility)
    }

    @Test
    fun theStopSmokingPlanCardShowsTheQuoteForTheDayOfThePlan() {
        val (activity, list) = dashboardOfAnAccountThatQuitTenDaysAgo(planStartedDaysAgo = 2,
            account = mapOf("status.should_see_stop_plan_invite" to true, "status.should_see_purchase" to true))
        list.scrollToPosition((list.adapter as DashboardAdapter).currentList.indexOf("stop_smoking_plan"))
        // A plan started 2 days ago is on day 3, so the quote for day 3 is expected, wrapped in
        // quotation marks.
        val quote = QuotesRepository().getQuoteForDay(3)
        idleUntil { activity.findViewById<TextView>(R.id.planProgressQuoteBody)?.text == "\"${quote.text}\"" }
        assertEquals(quote.authorName, activity.findViewById<TextView>(R.id.planProgressQuoteAuthorName).text)
        // The check-ins read one to four.
        assertEquals((1..4).map { activity.getString(R.string.array_plan_check_in, "$it") }, AppHost.shownTexts(activity.findViewById(R.id.planCheckInView)))
        // The card spans the list, so the check-ins' labels are not squeezed into a narrow column.
        idleUntil { activity.findViewById<View>(R.id.planCheckInView).width > 0 }
        // More than half the list's width, checked once layout has given the view a width.
        assertTrue(activity.findViewById<View>(R.id.planCheckInView).width > list.width / 2)
    }

    @Test
    fun theWallOfFameCardShowsTheServersRowsUnderItsTitleAndLabels() {
        // The surveys flag, participation and a public name together put the account on the wall
        // of fame card.
        val (_, list) = dashboardOfAnAccountThatQuitTenDaysAgo(account = mapOf("status.should_see_surveys" to true,
            "preferences.wall_of_fame_participant" to true, "preferences.public_name" to "sam"))
        val index = (list.adapter as DashboardAdapter).currentList.indexOf("wall_of_fame").also { list.scrollToPosition(it) }
        // The shown name is the stored public name with a capital first letter.
        idleUntil { list.findViewHolderForAdapterPosition(index)?.itemView?.let { "Sam" in AppHost.shownTexts(it) } == true }
        // Blank texts are dropped; the first five shown are the title followed by the four column
        // labels, in order.
        assertEquals(listOf("Wall of fame", "Country", "Quit date", "Months smoke-free", "Name"),
            AppHost.shownTexts(list.findViewHolderForAdapterPosition(index)!!.itemView).filter { it.isNotBlank() }.take(5))
    }

    @Test
    fun theMoneyCardOpensTheMoneySavedScreen() {
        val (activity, list) = dashboardOfAnAccountThatQuitTenDaysAgo()
        list.scrollToPosition((list.adapter as DashboardAdapter).currentList.indexOf("money_saved"))
        idleUntil { activity.findViewById<View>(R.id.fragmentMainDashboardMoneyExplore) != null }
        // The card says what its amounts are.
        assertTrue(activity.getString(R.string.money_saved_title) in AppHost.shownTexts(activity.findViewById(R.id.fragmentMainDashboardMoneyCard)))
        activity.findViewById<View>(R.id.fragmentMainDashboardMoneyExplore).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        idleUntil { host.navController.currentDestination?.id == R.id.moneyFragment }
        // 10 days at 20 a day and 10 a pack of 20: 100 saved, 10 a day.
        idleUntil { activity.findViewById<TextView>(R.id.moneyTotal)?.text?.contains("100") == true }
        // 10 a day, since 20 cigarettes a day is one pack at 10.
        assertTrue(activity.findViewById<TextView>(R.id.moneySavedPerDay).text.contains("10"))
        // The total is labelled, and the label explains it when tapped.
        assertEquals(activity.getString(R.string.money_saved_title), activity.findViewById<TextView>(R.id.moneyTotalLabel).text.toString())
        // Tapping the label opens an alert whose message explains the total.
        AppHost.tap(activity.findViewById(R.id.moneyTotalLabel))
        assertEquals(activity.getString(R.string.money_saved_info_total),
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString())
    }

    /**
     * Runs the migration on the first activity, without recreating it.
     */
    @Test
    fun movingToThePrescriptionVersionImportsTheServersExportAndSignsOut() = upgradeFromTheMigrationSheet(recreated = false)

    @Test
    fun aMigrationSheetRecreatedWithTheActivityStillStartsTheMove() = upgradeFromTheMigrationSheet(recreated = true)

    /** Opens the migration sheet from its card, recreates the activity first when asked (a turned screen), and upgrades. */
    private fun upgradeFromTheMigrationSheet(recreated: Boolean) {
        // The account's dashboard configuration lists only the time card and the migration card,
        // so the latter shows.
        val (activity, list) = dashboardOfAnAccountThatQuitTenDaysAgo(account = mapOf("preferences.dashboard_configuration" to listOf("time_smoke_free", "firebase_to_diga")))
        idleUntil { (list.adapter as DashboardAdapter).currentList.contains("firebase_to_diga") }
        list.scrollToPosition((list.adapter as DashboardAdapter).currentList.indexOf("firebase_to_diga"))
        idleUntil { activity.findViewById<View>(R.id.diga_start_btn) != null }
        activity.findViewById<View>(R.id.diga_start_btn).performClick()
        // Lets the sheet's show transaction run before any recreation.
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet comes back with the dashboard when the activity is recreated.
        val shown = if (recreated) AppHost.recreate(activity) else activity
        // The migration sheet is found under the dashboard's child fragments by a tag held in a
        // string resource.
        val dashboard = dashboardIn(shown)
        idleUntil { dashboard.childFragmentManager.findFragmentByTag(activity.getString(R.string.tag_migration_info))?.view != null }
        // The upgrade button starts the move, and the test ends once the current Firebase user is
        // gone.
        dashboard.childFragmentManager.findFragmentByTag(activity.getString(R.string.tag_migration_info))!!.requireView().findViewById<View>(R.id.upgrade_to_diga_btn).performClick()
        // Signed out only once the exported account and quit are imported.
        idleUntil { FirebaseAuth.getInstance().currentUser == null }
    }

    @Test
    fun aVapeOfferSheetRecreatedWithTheActivityListsTheOffersAgain() {
        // Two offers are registered on the functions server, and the restored sheet must list
        // both.
        FunctionsServer.addVapeOffer("https://shop.example/vape.png", "https://shop.example/offer")
        FunctionsServer.addVapeOffer("https://shop.example/pod.png", "https://shop.example/pods")
        val (activity, _) = dashboardOfAnAccountThatQuitTenDaysAgo()
        // A vape offer link opens the offers sheet on the dashboard.
        dashboardIn(activity).openUrlWithAction("https://quitapp.example/vape_offer") {}
        // Idling runs the sheet's show transaction before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet comes back with the dashboard when the activity is recreated (a turned screen), with both offers.
        val shown = AppHost.recreate(activity)
        idleUntil { dashboardIn(shown).childFragmentManager.findFragmentByTag(activity.getString(R.string.vape_offers_text))?.view
            ?.findViewById<RecyclerView>(R.id.vape_offer_recycler_view)?.adapter?.itemCount == 2 }
    }

    @Test
    fun aRedeemedVapeOfferRecreatedWithTheActivityShowsTheSameCodeAndShop() {
        FunctionsServer.addVapeOffer("https://shop.example/vape.png", "https://shop.example/offer")
        FunctionsServer.addVapeOffer("https://shop.example/pod.png", "https://shop.example/pods")
        // One coupon is available, and redeeming the first offer must hand it out.
        FunctionsServer.addVapeCoupon("QUIT-2024")
        val (activity, _) = dashboardOfAnAccountThatQuitTenDaysAgo()
        // The code goes to the account's e-mail address
        FirebaseAuth.getInstance().currentUser!!.linkWithCredential(EmailAuthProvider.getCredential("ada@example.com", "Secret123!"))
        // The redeem sheet is tagged with the offer string resource; this returns its view, or
        // null while it is absent.
        fun redeemed(shown: MainActivity) = dashboardIn(shown).childFragmentManager.findFragmentByTag(activity.getString(R.string.offer))?.view
        dashboardIn(activity).openUrlWithAction("https://quitapp.example/vape_offer") {}
        // A lambda rather than a value, so each call finds the offers sheet afresh.
        val offers = { dashboardIn(activity).childFragmentManager.findFragmentByTag(activity.getString(R.string.vape_offers_text))?.view?.findViewById<RecyclerView>(R.id.vape_offer_recycler_view) }
        idleUntil { offers()?.findViewHolderForAdapterPosition(0) != null }
        // The first offer's details button redeems it.
        offers()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.vape_more_details_btn).performClick()
        // Waits until the coupon text is filled in before recreating.
        idleUntil { redeemed(activity)?.findViewById<TextView>(R.id.offerCouponText)?.text?.isNotEmpty() == true }
        // The redeem sheet comes back when the activity is recreated (a turned screen), with the code and shop of the same offer.
        val shown = AppHost.recreate(activity)
        idleUntil { redeemed(shown)?.findViewById<TextView>(R.id.offerCouponText)?.text?.toString() == "QUIT-2024" }
        // The shop button asks for confirmation, and confirming opens the shop link of the first
        // registered offer.
        redeemed(shown)!!.findViewById<View>(R.id.vapeActionBtn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://shop.example/offer", shadowOf(shown).nextStartedActivity.dataString)
    }
}
