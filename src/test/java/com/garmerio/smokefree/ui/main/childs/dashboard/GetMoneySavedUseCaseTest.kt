/*
 * Checks the dashboard's money and cigarette figures through GetMoneySavedUseCase and MathUtils.
 * Robolectric only supplies the context CurrencyHelper needs. The `loaded` helper builds a
 * MoneyViewModelState from the quit and the diaries, using MathUtils for the amounts spent, and
 * maps it through viewModeltoUiState. The tests compare the results with hand-worked numbers.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import com.garmerio.smokefree.tools.locale.CurrencyHelper
import com.garmerio.smokefree.tools.utils.MathUtils
import com.garmerio.smokefree.ui.main.view.model.state.MoneyViewModelState
import com.garmerio.smokefree.ui.main.view.model.state.MoneyViewState
import java.util.Currency
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The money and cigarette numbers of the dashboard cards for a quit 10 days ago at 20 a day, a pack of 20 costing 10. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetMoneySavedUseCaseTest {
    /**
     * Taken once per test instance, so `quit` and the diary dates share one reference time.
     */
    private val start = DateTime.now().minusDays(10)
    private val quit = QuitEntity(startDate = start.toTimestamp(), packetCost = 10f, cigarettesSmoked = 20f, cigarettesInPack = 20f)
    private val useCase = GetMoneySavedUseCase(CurrencyHelper(ApplicationProvider.getApplicationContext()))

    /** The state as MoneyViewModel builds it from the quit and the logged diaries. */
    private fun loaded(diaries: List<DiaryEntity>): MoneyViewState.LoadedMoney {
        // 10 / 20 = 0.5 per cigarette.
        val price = quit.packetCost / quit.cigarettesInPack
        val state = MoneyViewModelState(false, quit, Currency.getInstance("EUR"),
            MathUtils.getTotalCigaretteMoneySpent(start, price, diaries, emptyList()),
            MathUtils.getTotalNrtMoneySpent(start, diaries), price)
        // The cast fails if the state maps to anything but loaded money.
        return useCase.viewModeltoUiState(state) as MoneyViewState.LoadedMoney
    }

    @Test
    fun tenDaysAtTwentyADaySaveAHundredAndTwoHundredCigarettes() {
        val money = loaded(emptyList())
        // 10 days × 20 a day × 0.5 = 100.
        assertEquals(100f, money.totalSavedNumerical, 0.01f)
        // 10 days × 20 a day = 200 cigarettes not smoked.
        assertEquals(200f, MathUtils.getTotalCigNotSmoked(quit, emptyList(), emptyList()), 0.01f)
        // 86400 seconds is one day: 20 × 0.5 = 10, with nothing smoked.
        assertEquals(10f, MathUtils.getMoneySaved(86400L, 0f, quit), 0.001f)
        assertEquals("EUR", money.currency.currencyCode)
    }

    @Test
    fun smokedCigarettesAndNrtSpendSinceTheQuitAreTakenOff() {
        val diaries = listOf(
            DiaryEntity(date = start.plusDays(1).toTimestamp(), smokedCount = 4f, spendNrt = 3f, didSmoke = true),
            // Logged before the quit started: not counted.
            DiaryEntity(date = start.minusDays(1).toTimestamp(), smokedCount = 10f, spendNrt = 5f),
        )
        // 100 − 4 × 0.5 − 3 spent on NRT = 95; the earlier diary's 10 cigarettes and 5 spent are
        // ignored.
        assertEquals(95f, loaded(diaries).totalSavedNumerical, 0.01f)
        // 200 − 4 smoked = 196.
        assertEquals(196f, MathUtils.getTotalCigNotSmoked(quit, diaries.take(1), emptyList()), 0.01f)
        // The diary logged before the quit is not taken off the cigarettes not smoked either.
        assertEquals(196f, MathUtils.getTotalCigNotSmoked(quit, diaries, emptyList()), 0.01f)
    }

    @Test
    fun noQuitLeavesTheCardPending() {
        // An empty state maps to the pending card with true.
        assertEquals(MoneyViewState.PendingMoney(true), useCase.viewModeltoUiState(MoneyViewModelState()))
    }
}
