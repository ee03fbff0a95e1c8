/*
 * The first test drives the whole app. It starts a fresh process with a saved account, seeds one
 * nrt_types document and sets status.did_have_nrt_tracking on the account. It then goes from the
 * cravings tab through explore, the empty-list add button and the picker to the list, edits the
 * item with a refused price and then a valid one, and deletes it by swipe and confirmation. Last
 * it checks that an open picker survives the activity being recreated. The second test inflates
 * the item layout on its own. The rows and screen helpers wait with idleUntil before any view is
 * read.
 */
package com.garmerio.smokefree.nrt.ui

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.awaitOffMain
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.nrt.ui.model.NrtItem
import com.garmerio.smokefree.databinding.FragmentNrtListBinding
import com.garmerio.smokefree.databinding.FragmentNrtListEmptyBinding
import com.garmerio.smokefree.ui.custom.dialogs.BaseBottomSheetDialog
import com.garmerio.smokefree.ui.main.childs.cravings.CravingsDashboardFragment
import com.garmerio.smokefree.account.RepositoryAccount
import org.koin.core.context.GlobalContext
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

/** The cravings tab's NRT list: a therapy picked from nrt_types becomes a favourite, is edited (doses checked) and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class NrtFragmentTest {
    /**
     * Stops Koin so the next test's process start can begin a new context.
     */
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun aPickedTherapyIsListedEditedAndDeleted() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val firestore = FirebaseFirestore.getInstance()
        firestore.collection("nrt_types").document("gum").set(
            mapOf("name" to mapOf("en" to "nicotine gum"), "daily_dose" to mapOf("en" to 10), "doses_per_pack" to mapOf("en" to 30))
        )
        awaitOffMain {
            val id = GlobalContext.get().get<RepositoryAccount>().getAccountId()!!
            firestore.collection("accounts").document(id).update("status.did_have_nrt_tracking", true)
        }
        // The nav host is captured once, and screen() reads each destination's fragment from it.
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        main.findViewById<BottomNavigationView>(R.id.mainBottomNav).selectedItemId = R.id.cravings
        // Waits until the adapter's item count meets the predicate; a missing adapter counts as
        // -1, so even `it == 0` waits for one. It then measures and lays the list out at 1000 by
        // 4000, so that children exist under Robolectric. It returns the attached children, which
        // can be fewer than itemCount if they do not fit.
        fun rows(list: RecyclerView, count: (Int) -> Boolean): List<View> {
            idleUntil { count(list.adapter?.itemCount ?: -1) }
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        // firstNotNullOf takes the first cravings row that holds nrtExploreBtn and throws if none
        // does.
        rows(screen<CravingsDashboardFragment>(host).requireView().findViewById(R.id.cravingsDashboardList)) { it > 0 }
            .firstNotNullOf { it.findViewById<View>(R.id.nrtExploreBtn) }.performClick()
        var nrt = screen<NrtFragment>(host)
        (nrt.binding.fragmentNrtListEmpty as FragmentNrtListEmptyBinding).nrtAddTherapyButton.performClick()
        // Running the pending transactions makes the picker that the button added findable under
        // its "Nrt Picker" tag.
        val picker = nrt.childFragmentManager.also { it.executePendingTransactions() }.findFragmentByTag("Nrt Picker") as NrtPickerFragment
        // Exactly one row, since nrt_types holds the single "gum" document.
        val choice = rows(picker.binding.nrtPickerRecyclerview) { it == 1 }.single() as TextView
        assertEquals("Nicotine Gum", choice.text)
        choice.performClick()

        val row = rows((nrt.binding.fragmentNrtList as FragmentNrtListBinding).root) { it == 1 }.single() as NrtItemView
        // The "10" and "30" come from the document's daily_dose and doses_per_pack for "en".
        assertEquals(listOf("Nicotine Gum", "10", "30"), listOf(row.binding.nrtName, row.binding.nrtPerDayText, row.binding.nrtPackSizeText).map { (it as TextView).text })
        row.performClick()

        val edit = screen<EditNrtFragment>(host)
        fun field(id: Int) = edit.requireView().findViewById<TextInputLayout>(id).editText!!
        field(R.id.edit_nrt_per_day_count).setText("12")
        // A price of 0 should be refused, so saving must leave the screen where it is.
        field(R.id.edit_nrt_pack_price).setText("0")
        edit.onOptionsItemSelected(RoboMenuItem(R.id.save))
        // Idling lets any navigation that the save started finish before the destination is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.editNrtFragment, host.navController.currentDestination?.id)
        field(R.id.edit_nrt_pack_price).setText("24.5")
        edit.onOptionsItemSelected(RoboMenuItem(R.id.save))

        // Back on the list after the valid save; the type is inferred from the NrtFragment var.
        nrt = screen(host)
        val list = (nrt.binding.fragmentNrtList as FragmentNrtListBinding).root
        // The list can briefly show the old dose, so the test waits until the adapter's single
        // item has 12 before reading the row.
        idleUntil { (nrt.adapter.currentList.singleOrNull() as? NrtItem)?.dailyDose == 12 }
        assertEquals("12", ((rows(list) { it == 1 }.single() as NrtItemView).binding.nrtPerDayText as TextView).text)

        // Called directly as a swipe on the first row would be, which opens the confirmation sheet
        // tagged "Delete Nrt item".
        nrt.adapter.onSwiped(0)
        nrt.childFragmentManager.executePendingTransactions()
        val confirm = nrt.childFragmentManager.findFragmentByTag("Delete Nrt item") as BaseBottomSheetDialog
        confirm.requireView().findViewById<View>(R.id.baseDialogPositive).performClick()
        rows(list) { it == 0 }
        // The deletion must also reach Firestore, leaving the preferredNRTs collection empty.
        assertEquals(0, awaitOffMain { firestore.collection("preferredNRTs").get().await().documents.size })

        // An open picker comes back when the activity is recreated (a turned screen), and a pick closes it.
        (nrt.binding.fragmentNrtListEmpty as FragmentNrtListEmptyBinding).nrtAddTherapyButton.performClick()
        nrt.childFragmentManager.executePendingTransactions()
        // recreate returns the new activity, whose NrtFragment is found again through its own nav
        // host.
        val again = screen<NrtFragment>(AppHost.recreate(main).supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment)
        fun restored() = again.childFragmentManager.findFragmentByTag("Nrt Picker") as NrtPickerFragment?
        idleUntil { restored()?.view != null }
        (rows(restored()!!.binding.nrtPickerRecyclerview) { it == 1 }.single() as TextView).performClick()
        // A pick restored after recreation must still dismiss the picker.
        idleUntil { restored() == null }
    }

    @Test
    fun aCardFromItsLayoutHoldsOnlyTheBoundRow() {
        // Wrapped in the app theme, so the themed attributes in the layout resolve.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val card = LayoutInflater.from(context).inflate(R.layout.custom_view_layout_nrt_item, null) as NrtItemView
        // The custom view's children must be exactly its binding root, so an extra or doubled
        // child fails the test.
        assertEquals(listOf(card.binding.root), (0 until card.childCount).map { card.getChildAt(it) })
    }

    /**
     * Waits until the nav host's primary fragment has type T, then returns it; reified T makes the
     * is-check and the cast possible.
     */
    private inline fun <reified T : Fragment> screen(host: NavHostFragment): T {
        idleUntil { host.childFragmentManager.primaryNavigationFragment is T }
        return host.childFragmentManager.primaryNavigationFragment as T
    }
}
