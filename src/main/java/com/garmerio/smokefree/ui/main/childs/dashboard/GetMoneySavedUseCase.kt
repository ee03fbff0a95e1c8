/*
 * Builds the money-saved dashboard state from the last quit record, the chosen currency and the
 * diary and NRT spend totals. Each figure comes from MathUtils, either for a duration in seconds
 * or as a total that takes the summed spend, and CurrencyHelper formats it. With no last quit the
 * result is a pending state, and the private helpers fall back to 0 or "-.--" on a null quit.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard

import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.tools.extensions.date.getSeconds
import com.garmerio.smokefree.tools.locale.CurrencyHelper
import com.garmerio.smokefree.tools.utils.MathUtils
import com.garmerio.smokefree.ui.main.view.model.state.MoneyViewModelState
import com.garmerio.smokefree.ui.main.view.model.state.MoneyViewState
import org.joda.time.DateTime
import java.util.Currency

class GetMoneySavedUseCase(
    private val currencyHelper: CurrencyHelper
) {

    /**
     * MathUtils computes the amount for the given seconds and brandTotal; without a quit the
     * result is 0.
     */
    private fun getMoneySaved(quit: QuitEntity?, duration: Long, brandTotal: Float = 0f): Float {
        return if (quit != null)
            MathUtils.getMoneySaved(duration, brandTotal, quit)
        else
            0f
    }

    /**
     * Gives the same figure as getMoneySaved, formatted with the currency code; a null quit gives
     * "-.--".
     */
    private fun getMoneySavedString(
        quitEntity: QuitEntity?,
        currency: Currency?,
        duration: Long,
        brandTotal: Float = 0f
    ): String {
        return quitEntity?.let {
            val saved = MathUtils.getMoneySaved(duration, brandTotal, quitEntity)
            currencyHelper.formatted(saved, currency?.currencyCode)
        } ?: "-.--"
    }

    /**
     * Diary and NRT spend are summed into one argument, so 12.5 and 7.5 are passed as 20.
     */
    private fun getSaved(quitEntity: QuitEntity?, currency: Currency?, diary: Float, nrt: Float): String {
        return quitEntity?.let { quit ->
            val saved = MathUtils.getTotalMoneySaved(quit, diary + nrt)
            currencyHelper.formatted(saved, currency?.currencyCode)
        } ?: "-.--"
    }

    private fun getSavedFloat(quitEntity: QuitEntity?, diary: Float, nrt: Float): Float {
        return quitEntity?.let { quit ->
            MathUtils.getTotalMoneySaved(quit, diary + nrt)
        } ?: 0f
    }

    /**
     * Arguments are positional: a flag, the currency, the total as a number and as text, the
     * one-second figure, the day, week, month and year strings, the since-quit string, then the
     * diary and NRT spend as text. The month is 2628000 seconds, a twelfth of the 31536000-second
     * year.
     */
    fun viewModeltoUiState(moneyViewModelState: MoneyViewModelState): MoneyViewState {
        // With no last quit nothing can be computed, so PendingMoney(true) is returned at once.
        val lastQuit = moneyViewModelState.lastQuit ?: return MoneyViewState.PendingMoney(true)
        val ts = DateTime.now()
        val sinceQuitSince = ts.getSeconds() - lastQuit.startDate.seconds

        // The fallback only fills the state's currency field; the strings below get the raw
        // currency, whose code may be null.
        val currency = moneyViewModelState.currency ?: currencyHelper.defaultCurrency()

        // Durations in seconds: day, week, month, year
        return MoneyViewState.LoadedMoney(
            false,
            currency,
            getSavedFloat(
                lastQuit,
                moneyViewModelState.totalDiaryCigSpend,
                moneyViewModelState.totalNrtSpend
            ),
            getSaved(
                lastQuit,
                moneyViewModelState.currency,
                moneyViewModelState.totalDiaryCigSpend,
                moneyViewModelState.totalNrtSpend
            ),
            getMoneySaved(lastQuit, 1, 0f),
            getMoneySavedString(
                lastQuit,
                moneyViewModelState.currency,
                86400L,
                0f
            ),
            getMoneySavedString(
                lastQuit,
                moneyViewModelState.currency,
                604800L,
                0f
            ),
            getMoneySavedString(
                lastQuit,
                moneyViewModelState.currency,
                2628000L,
                0f
            ),
            getMoneySavedString(
                lastQuit,
                moneyViewModelState.currency,
                31536000L,
                0f
            ),
            getMoneySavedString(lastQuit, moneyViewModelState.currency, sinceQuitSince, 0f),
            currencyHelper.formatted(
                moneyViewModelState.totalDiaryCigSpend,
                moneyViewModelState.currency?.currencyCode
            ),
            currencyHelper.formatted(
                moneyViewModelState.totalNrtSpend,
                moneyViewModelState.currency?.currencyCode
            )
        )
    }
}
