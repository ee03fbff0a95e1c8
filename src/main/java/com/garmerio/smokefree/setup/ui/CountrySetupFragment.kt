/*
 * Builds a country picker: a dropdown filled from the platform's ISO country list, a button that
 * is enabled only while the field shows the picked name, and a click that launches
 * AppSetupActivity with the chosen code and then finishes the host. The selection is held in two
 * fields. Only the code goes into the saved state. After the listeners are set, the name is
 * rebuilt by looking that code up in the new list.
 */
package com.garmerio.smokefree.setup.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentCountrySetupBinding
import com.garmerio.smokefree.setup.model.Country
import com.garmerio.smokefree.tools.extensions.closeKeyboard

import java.util.Locale

class CountrySetupFragment : Fragment(R.layout.fragment_country_setup) {
    /**
     * Assigned in onCreateView and read by onViewCreated and the text watcher, so it must not be
     * touched before onCreateView runs.
     */
    lateinit var binding: FragmentCountrySetupBinding

    private var selectedCountryCode: String? = null

    /**
     * Kept so the text watcher can compare the field's text against it; while it is null the
     * button is disabled on any edit.
     */
    private var selectedCountryName: String? = null

    /**
     * Drops the alpha to half when disabled, so the button looks inactive as well as ignoring
     * clicks.
     */
    private fun MaterialButton.toggleState(enable: Boolean) {
        isEnabled = enable
        alpha = if (isEnabled) {
            1f
        } else {
            0.5f
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCountrySetupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If nothing has been picked, this stores null, and getString later returns null, so
        // restoring does nothing.
        outState.putString(SAVE_SELECTED_COUNTRY_ID, selectedCountryCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val countries = try {
            // Each code becomes a country-only Locale whose display name follows the default
            // locale. Entries with an empty name or code are dropped. distinctBy keeps the first
            // of any entries that share a name, and the list is then sorted by name.
            Locale.getISOCountries().map { Locale("", it) }.map { locale -> Country(locale.displayCountry, locale.country) }
                .filter { it.countryName.isNotEmpty() && it.countryCode.isNotEmpty() }
                .distinctBy { it.countryName }
                .sortedBy { it.countryName }
        } catch (e: Exception) {
            // Used when building the list from Locale throws for any reason.
            listOf(
                Country("France", "fr"),
                Country("Germany", "de"),
                Country("Other", "gb"),
                Country("Portugal", "pt"),
                Country("Russia", "ru"),
                Country("Spain", "es"),
                Country("United Kingdom", "gb"),
                Country("United States", "us")
            )
        }
        val adapter = CountryAdapter(requireContext(), countries)
        binding.countryListDropdown.setAdapter(adapter)
        binding.countryListDropdown.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val country = adapter.countries[position]
            // Hides virtual keyboard after item is picked
            requireActivity().closeKeyboard()
            // Makes the button 'clickable' as a country has been picked
            binding.selectCountryBtn.toggleState(true)
            selectedCountryCode = country.countryCode
            selectedCountryName = country.countryName
            // Runs after both fields are updated, so afterTextChanged compares the new text
            // against the new name and keeps the button enabled.
            binding.countryListDropdown.setText(country.countryName)
        }

        // The button state follows whether the field still shows the picked country, so clearing or
        // editing it disables the button.
        binding.countryListDropdown.addTextChangedListener(CountryTextWatcher())
        // Acts only when the host is a CountrySetupActivity; with any other host the click does
        // nothing.
        binding.selectCountryBtn.setOnClickListener {
            val countrySetupActivity = activity
            if (countrySetupActivity != null) {
                (countrySetupActivity as? CountrySetupActivity)?.let {
                    AppSetupActivity.launch(countrySetupActivity, selectedCountryCode)
                    countrySetupActivity.finish()
                }
            }
        }
        // Runs after the watcher is attached, so the name is set before setText to keep the button
        // enabled.
        savedInstanceState?.let {
            selectedCountryCode = it.getString(SAVE_SELECTED_COUNTRY_ID)
            // Restore the previous selection only if the saved code is still in the list
            val code = selectedCountryCode
            // If the saved code is missing from the list, the name stays null and the button keeps
            // its layout state.
            if (code != null) {
                countries.find { it.countryCode == code }?.let { country ->
                    selectedCountryName = country.countryName
                    binding.countryListDropdown.setText(country.countryName)
                    binding.selectCountryBtn.toggleState(true)
                }
            }
        }
    }

    private inner class CountryTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // For example, after picking "Spain", deleting a letter to leave "Spai" disables the
            // button, and typing "Spain" again re-enables it without a new pick.
            binding.selectCountryBtn.toggleState(s.toString() == selectedCountryName)
        }
    }

    companion object {
        private const val SAVE_SELECTED_COUNTRY_ID = "selectedCountryCode"
    }
}
