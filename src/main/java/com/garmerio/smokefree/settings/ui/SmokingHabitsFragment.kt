/*
 * Builds a form about the user's smoking habits: pack cost, currency, pack or pouch size, daily
 * count, how soon after waking they smoke, smoking type and quit date. When the view is created,
 * the fragment sets the accessibility pane title, wires the quit date view and installs listeners
 * that clear a field's error as soon as the user edits it. A caller fills the wake-up selector and
 * preselects a currency through initSmokingData, then reads the raw strings with the getters. It
 * passes them to isValid, which marks each bad field and returns false.
 */
package com.garmerio.smokefree.settings.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.view.ViewCompat

import by.kirich1409.viewbindingdelegate.viewBinding

import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentAboutYourSmokingBinding
import com.garmerio.smokefree.tools.locale.CurrencyHelper
import com.garmerio.smokefree.tools.locale.models.CurrencyOption
import com.garmerio.smokefree.tools.utils.LocaleUtils
import com.garmerio.smokefree.tools.utils.RegionManager
import com.garmerio.smokefree.ui.custom.adapters.CurrenciesAdapter
import com.garmerio.smokefree.ui.custom.adapters.TimesAdapter
import com.garmerio.smokefree.ui.main.MainFragment

import java.util.Currency
import java.util.Locale

import org.koin.android.ext.android.inject

open class SmokingHabitsFragment : MainFragment(R.layout.fragment_about_your_smoking) {

    protected val binding by viewBinding(FragmentAboutYourSmokingBinding::bind)
    protected val currencyHelper by inject<CurrencyHelper>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setAccessibilityPaneTitle(view, getString(R.string.smoking_habits_pane_title))
        setupQuitDateSelector()
        initErrorRemoving()
    }

    /**
     * Errors shown by isValid stay until the user edits that field. Each text listener clears its
     * field's error on any change, even if the new text is still invalid.
     */
    private fun initErrorRemoving() {
        binding.aboutSmokingPacketCost.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.aboutSmokingPacketCost.isErrorEnabled = false
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        binding.smokingTypeHowLongContainer.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.smokingTypeHowLongContainer.isErrorEnabled = false
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        binding.aboutSmokingEachDayCount.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.aboutSmokingEachDayCount.isErrorEnabled = false
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        binding.aboutSmokingHowSoon.setOnSelectedIndexChangeListener {
            // Index 0 is the starting entry that isValid treats as unanswered, so going back to it
            // keeps the error.
            if (it != 0) {
                binding.aboutSmokingHowSoon.setError(null)
            }
        }
    }

    /**
     * True unless the text parses as a number above zero. For example, "abc" gives null and "0"
     * gives true, so both are invalid. "2.5" gives false, so it is valid.
     */
    private fun String.isNotValid() = toFloatOrNull()?.let { it <= 0f } != false

    /**
     * Gives the index of the currency for the user's country in the list, or -1 if it isn't
     * listed. Any exception in the lookup is printed and ends in null, for example when no locale
     * has that country.
     */
    private fun selectedAppCurrency(availableCurrencies: List<CurrencyOption>): Int? {
        try {
            val userCountryCode = RegionManager.getUserCountry(requireContext())

            // Takes the currency of the first available locale for the user's country
            val localeAvailable = Locale.getAvailableLocales().find { it.country == userCountryCode }
            val currency = Currency.getInstance(localeAvailable)

            val currencyIndex = availableCurrencies.indexOfFirst { currencyOption ->
                currencyOption.code.equals(currency.currencyCode, ignoreCase = true)
            }

            return currencyIndex
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun setupQuitDateSelector() {
        // Hands the quit date view this fragment's childFragmentManager.
        binding.aboutSmokingQuitDate._fragmentManager = childFragmentManager
        binding.aboutSmokingQuitDate.contentDescription = getString(R.string.smoking_quit_date)
    }

    /**
     * Attaches the currency adapter, then tries the country's currency first. Both null and -1
     * fall through to LocaleUtils.regionCurrency. If neither currency is in the list, no index is
     * selected.
     */
    fun bindCurrency() {
        val availableCurrencies = currencyHelper.availableCurrencies
        binding.aboutSmokingCurrency.setAdapter(CurrenciesAdapter(requireContext(), availableCurrencies))
        val preselectedCurrency = selectedAppCurrency(availableCurrencies)
        if (preselectedCurrency != null && preselectedCurrency > -1) {
            binding.aboutSmokingCurrency.setSelectedIndex(preselectedCurrency)
        } else {
            val currencyFromCountryCode = LocaleUtils.regionCurrency
            // This match is case-sensitive, unlike the ignoreCase match in selectedAppCurrency.
            val selected = availableCurrencies.indexOfFirst { currencyOption ->
                currencyOption.code == currencyFromCountryCode.currencyCode
            }
            if (selected > -1) {
                binding.aboutSmokingCurrency.setSelectedIndex(selected)
            }

        }
    }

    /**
     * Both types show the same question group; only the hint on the size field differs from
     * displayRollingTobaccoQuestions.
     */
    fun displayCigaretteQuestions() {
        binding.smokingTypeQuestions.visibility = View.VISIBLE
        binding.smokingTypeHowLongContainer.hint = getString(R.string.smoking_how_long_pack)
    }

    fun displayRollingTobaccoQuestions() {
        binding.smokingTypeQuestions.visibility = View.VISIBLE
        binding.smokingTypeHowLongContainer.hint = getString(R.string.smoking_how_long_pouch)
    }

    /**
     * Returns the raw text, or null when the container has no edit text; isValid does the
     * checking.
     */
    fun getDailySmoke(): String? = binding.aboutSmokingEachDayCount.editText?.text?.toString()

    fun getNoInPacketCount(): String? = binding.smokingTypeHowLongContainer.editText?.text?.toString()

    /**
     * No checked button or an unknown id falls back to "cigarettes". These strings are the ones
     * setupSmokingTypeOptions accepts.
     */
    fun getSmokingType(): String {
        return when (binding.smokingTypeOptions.checkedRadioButtonId) {
            R.id.smoking_type_cigarettes -> "cigarettes"
            R.id.smoking_type_rolling_tobacco -> "rolling_tobacco"
            else -> "cigarettes"
        }
    }

    /**
     * Resets the wake-up selector to index 0, which isValid reports as required until the user
     * picks another entry.
     */
    fun initSmokingData() {
        binding.aboutSmokingHowSoon.setAdapter(
            TimesAdapter(
                requireContext(),
                requireContext().resources.getTextArray(R.array.wake_up_smoking_array)
            )
        )
        binding.aboutSmokingHowSoon.setSelectedIndex(0)

        bindCurrency()
    }

    /**
     * Checks all four inputs without stopping at the first failure, so every bad field shows its
     * error at once. Null or blank text gets the required message; any other text that fails
     * isNotValid gets the invalid number message. For example, packetCost "-3" is not blank but is
     * not above zero, so it gets the invalid number error and the result is false.
     */
    fun isValid(packetCost: String?, howLong: String?, eachDayCount: String?, struggleIndex: Int?): Boolean {
        var isValid = true

        if (packetCost == null || packetCost.isNotValid()) {
            binding.aboutSmokingPacketCost.error = when {
                packetCost == null || packetCost.isBlank() -> getString(R.string.required)
                else -> getString(R.string.error_invalid_number)
            }
            isValid = false
        }

        if (howLong == null || howLong.isNotValid()) {
            binding.smokingTypeHowLongContainer.error = when {
                howLong == null || howLong.isBlank() -> getString(R.string.required)
                else -> getString(R.string.error_invalid_number)
            }
            isValid = false
        }

        if (eachDayCount == null || eachDayCount.isNotValid()) {
            binding.aboutSmokingEachDayCount.error = when {
                eachDayCount == null || eachDayCount.isBlank() -> getString(R.string.required)
                else -> getString(R.string.error_invalid_number)
            }

            isValid = false
        }

        // Index 0 is the entry set by initSmokingData and counts as no answer.
        if (struggleIndex == null || struggleIndex == 0) {
            binding.aboutSmokingHowSoon.setError(getString(R.string.required))
            isValid = false
        }

        return isValid
    }

    /**
     * Any value other than "rolling_tobacco" checks the cigarettes option, matching the default in
     * getSmokingType.
     */
    fun setupSmokingTypeOptions(smokingType: String) {
        val smokingOptionId = when (smokingType) {
            "rolling_tobacco" -> R.id.smoking_type_rolling_tobacco
            else -> R.id.smoking_type_cigarettes
        }
        binding.smokingTypeOptions.check(smokingOptionId)
    }
}
