// The README's start command: starts the app under Robolectric from its launcher activity and prints the screen it rests on.
package com.garmerio.smokefree

import android.app.Activity
import android.content.SharedPreferences
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.ui.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.delay
import org.koin.core.context.GlobalContext
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.work.impl.WorkManagerImpl
import com.garmerio.smokefree.server.CoachBotServer
import com.garmerio.smokefree.server.FunctionsServer
import com.garmerio.smokefree.server.PubNubServer
import com.garmerio.smokefree.server.SmokeFreeApiServer
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowProcess
import java.io.File

/** Run by `mvn -B -q package -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false` (the README's start command; `mvn verify` leaves it out). */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private var servers: List<() -> Unit> = emptyList()

    @After
    fun tearDown() { servers.forEach { it() }; stopKoin() }

    @Test
    fun start() {
        AppHost.newProcess()
        servers = AppHost.startServers()
        val screen = AppHost.launch().last()
        println(AppHost.describe(screen))
        AppHost.screenshot(screen, File("target/start.png"))
    }
}

/** Does Android's part of a start: the launcher intent, each activity started after it, and a process restart. */
object AppHost {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * What Android sets up in a new process of the app before the application's onCreate, and Robolectric doesn't: no
     * library state of an earlier process (Firebase apps, WorkManager), the runtime's handler of uncaught exceptions
     * (here it throws them on, so a crash fails the run), and the manifest's content providers (androidx.startup's
     * starts WorkManager, Firebase's and Facebook's start their SDKs).
     */
    fun startProcess() {
        FirebaseApp.clearInstancesForTest()
        WorkManagerImpl.setDelegate(null)
        Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
    }

    /**
     * Starts the stand-in servers the app reaches and returns what stops them: the REST backend at the address
     * R.string.smokefree_api_url names, and the clinic chat's PubNub network and the coach's bot server, which remote
     * config points the app at and on which the functions backend grants the chat tokens it issues.
     */
    fun startServers(): List<() -> Unit> {
        val api = SmokeFreeApiServer(Uri.parse(app.getString(R.string.smokefree_api_url)).port).apply { start() }
        val pubNub = PubNubServer()
        val bot = CoachBotServer()
        FirebaseRemoteConfig.getInstance().setValues(
            mapOf("clinic_pub_key" to "pub", "clinic_sub_key" to "sub", "clinic_chat_url" to pubNub.start(), "chatbot_url" to bot.start())
        )
        FunctionsServer.chatNetwork = pubNub
        return listOf(api::stop, pubNub::stop, bot::stop)
    }

    /** Starts the manifest's MAIN/LAUNCHER activity as the launcher does and follows what it starts. */
    fun launch(): List<Activity> {
        app.startActivity(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return follow()
    }

    /** Opens a link as a browser or mail app does: ACTION_VIEW, to the activity the package manager resolves it to. */
    fun open(link: String): List<Activity> {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo ?: error("no activity opens $link")
        app.startActivity(view.setClassName(target.packageName, target.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return follow()
    }

    /** Creates each activity that was started, in order, until none is pending; returns them. */
    fun follow(): List<Activity> {
        val shown = mutableListOf<Activity>()
        var next = settle()
        while (next != null && shown.size < 10) {
            if (ShadowProcess.wasKilled(Process.myPid())) {
                ShadowProcess.clearKilledProcesses()
                newProcess()
            }
            val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            shown += Robolectric.buildActivity(type, next).setup().get()
            next = settle()
        }
        return shown
    }

    /** What a new process of the app runs first (what the app keeps in memory, Koin's context, is gone). */
    fun newProcess() {
        stopKoin()
        startProcess()
        app.onCreate()
    }

    /**
     * What earlier runs saved: a signed-in account with a quit, and the sign-up and onboarding screens seen; then the
     * launcher start, which rests on the main screen.
     */
    fun launchWithSavedAccount(): MainActivity {
        FirebaseAuth.getInstance().signInAnonymously()
        newProcess()
        val quits = GlobalContext.get().get<QuitRepository>()
        val prefs = GlobalContext.get().get<SharedPreferences>()
        await {
            // Binding the new account marks it just created, for the sign-up screen that then follows.
            while (!prefs.getBoolean("account_created", false)) delay(10)
            quits.setQuit(QuitEntity())
        }
        prefs.edit().putBoolean("consent_to_terms", true).putBoolean("account_created", false)
            .putBoolean("has_seen_onboard_invite", true).putBoolean("is_eligible_for_upsell", false)
            .putBoolean("has_seen_onboard_badge", true).putBoolean("has_seen_permissions_screen", true).commit()
        return launch().last() as MainActivity
    }

    /** Recreates the activity as a turned screen does, and returns the new one once it has taken the old one's place. */
    fun recreate(activity: MainActivity): MainActivity {
        val controller = ReflectionHelpers.getField<ActivityController<MainActivity>>(shadowOf(activity), "controller")
        activity.recreate()
        idleUntil { controller.get() !== activity }
        return controller.get()
    }

    /** Runs block off the main thread, letting the main looper deliver the callbacks it waits on. */
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    fun <T> await(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.IO) { withTimeout(10_000) { block() } }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result.getCompleted()
    }

    /** Lets the main looper and the app's background work run until an activity is started or a second has passed. */
    private fun settle(): Intent? {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** The activity, its visible fragments (and the navigation destination), and the texts shown. */
    fun describe(activity: Activity): String {
        val lines = mutableListOf("activity: ${activity.javaClass.name}")
        fun fragments(manager: FragmentManager): List<Fragment> =
            manager.fragments.filter { it.isVisible }.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        if (activity is FragmentActivity) {
            fragments(activity.supportFragmentManager).forEach { fragment ->
                lines += "fragment: ${fragment.javaClass.name}"
                if (fragment is NavHostFragment) lines += "destination: ${fragment.navController.currentDestination?.label}"
            }
        }
        shownTexts(activity.window.decorView).filter { it.isNotBlank() }.forEach { lines += "text: $it" }
        return lines.joinToString("\n")
    }

    /** The texts of the text views shown in view's tree, in child order. */
    fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Taps view as a finger would: scrolled into sight, a touch down and up sent to its window at `across` of its width
     * along its middle, so the tap reaches whatever the window shows there.
     */
    fun tap(view: View, across: Float = 0.5f) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at[0] + view.width * across, at[1] + view.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Draws the activity's window into a PNG. */
    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
