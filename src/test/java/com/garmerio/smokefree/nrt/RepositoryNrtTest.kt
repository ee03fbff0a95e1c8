/*
 * Builds a RepositoryNrt over a real FirebaseFirestore instance seeded with one nrt_types
 * document, with proxied PreferencesManager and AccountManager that answer only the currency code
 * and account id. One selectable item is read, run through NrtItemValidator case by case, edited
 * and saved, and then read back through getFavouriteNrts. The order of the reads matters: after
 * the save the same type must show up as a favourite and must be gone from getSelectableNrtItems.
 * The seeded fields are maps keyed "en", and the default locale is made English first to match
 * them.
 */
package com.garmerio.smokefree.nrt

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.PreferencesRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.awaitValue
import com.garmerio.smokefree.nrt.mapper.NrtFavouriteMapper
import com.garmerio.smokefree.nrt.mapper.NrtItemMapper
import com.garmerio.smokefree.nrt.ui.validator.NrtItemValidator
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.tools.locale.CurrencyHelper
import com.garmerio.smokefree.tools.utils.LocaleHelper
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import java.lang.reflect.Proxy
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An NRT type picked from nrt_types, checked by EditNrtFragment's rules, saved as a favourite. */
@RunWith(RobolectricTestRunner::class)
class RepositoryNrtTest {

    /**
     * Returns a dynamic proxy for interface T that answers each call with the value paired with
     * the method's name, whatever the arguments are. Every other method returns null, so it suits
     * only methods whose callers accept null. A primitive return type would fail when the null is
     * unboxed. If a name is given twice, toMap keeps the later pair.
     */
    private inline fun <reified T> answering(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name]
        } as T

    @Test
    fun aPickedTypeIsValidatedSavedAndLeavesThePicker() {
        // Fixed so the locale lookup matches the "en" keys of the seeded document, whatever the
        // host JVM's locale is.
        Locale.setDefault(Locale.ENGLISH)
        val context = ApplicationProvider.getApplicationContext<Context>()
        FirebaseApp.initializeApp(context)
        val firestore = FirebaseFirestore.getInstance()
        // The Task returned by set() is not awaited here; the awaitValue read below is what
        // follows the write.
        firestore.collection("nrt_types").document("gum").set(
            mapOf("name" to mapOf("en" to "nicotine gum"), "daily_dose" to mapOf("en" to 10), "doses_per_pack" to mapOf("en" to 30))
        )
        val repository = RepositoryNrt(
            firestore, NrtItemMapper(LocaleHelper()), NrtFavouriteMapper(CurrencyHelper(context)),
            PreferencesRepository(answering<PreferencesManager>("getCurrencyCode" to "EUR")),
            RepositoryAccount(answering<AccountManager>("getAccountId" to "account-1"))
        )

        // singleOrNull gives null for zero or several items, so exactly one selectable type is
        // expected. The stored name "nicotine gum" comes back as "Nicotine Gum", and the document
        // id "gum" becomes rawId.
        val picked = awaitValue { repository.getSelectableNrtItems().singleOrNull() }
        assertEquals(listOf("Nicotine Gum", 10, 30, "gum"), listOf(picked.name, picked.dailyDose, picked.packSize, picked.rawId))

        val validator = NrtItemValidator()
        // The picked item has a valid dose of 10 and a pack size of 30 but no pack price yet, so
        // the price is the reported failure.
        assertEquals(R.string.invalid_pack_price, validator.validateWithError(picked))
        // With the dose, the pack size and the price all invalid, the daily-dose error is the one
        // returned, so the dose is checked ahead of the other two.
        assertEquals(R.string.invalid_daily_dose, validator.validateWithError(picked.copy(dailyDose = 0, packSize = 0)))
        assertEquals(R.string.invalid_units, validator.validateWithError(picked.copy(packSize = 0, packPrice = 5f)))
        // A dose of 12 and a price of 24.5 with the type's pack size of 30 pass every check, so
        // the result is null.
        val edited = picked.copy(dailyDose = 12, packPrice = 24.5f)
        assertNull(validator.validateWithError(edited))

        awaitValue { repository.saveItem(edited) }
        // The favourite keeps the edited dose and price but keeps the pack size from the type
        // document.
        val favourite = awaitValue { repository.getFavouriteNrts().singleOrNull() }
        assertEquals(listOf("Nicotine Gum", 12, 30, 24.5f, "gum"),
            listOf(favourite.name, favourite.dailyDose, favourite.packSize, favourite.packPrice, favourite.rawId))
        // The expected text comes from the same CurrencyHelper, with the "EUR" code that the
        // proxied preferences return.
        assertEquals(CurrencyHelper(context).formatted(24.5f, "EUR"), favourite.packPriceFormatted)
        // A type already saved as a favourite is no longer offered for picking.
        assertEquals(emptyList<Any>(), awaitValue { repository.getSelectableNrtItems() })
    }
}
