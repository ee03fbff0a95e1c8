/*
 * Onboarding screen built on the shared smoking-habits form, asking how the user smokes and what
 * it costs. When the view is created it fills in the smoking data, binds the currency picker, logs
 * screen and onboarding analytics, and wires the smoking-type toggles and the done button. On
 * done, the entered values are checked, the progress view is shown, and default tips and quit
 * preferences are saved. Moving on to the splash destination happens through the save callback.
 */
package com.garmerio.smokefree.onboarding.ui

import android.os.Bundle
import android.view.View
import com.garmerio.smokefree.account.QuitInfoViewModel
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.cravings.tips.viewmodel.TipsViewModel
import com.garmerio.smokefree.plus.OnBoardingAnalyticsTracker
import com.garmerio.smokefree.settings.ui.SmokingHabitsFragment
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.locale.models.CurrencyOption
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutYouSmokingFragment : SmokingHabitsFragment() {

    private val quitViewModel: QuitInfoViewModel by viewModel()
    private val analyticsTracker: OnBoardingAnalyticsTracker by inject()
    private val tipsViewModel: TipsViewModel by viewModel()
    private val screenViewAnalyticsTracker: ScreenViewAnalyticsTracker by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSmokingData()
        bindCurrency()
        doSilently {
            screenViewAnalyticsTracker.analytics.logScreenViewEvent("about_smoking")
        }
        analyticsTracker.logOnBoardingQuitEvent()
        setupClicksForSmokingTypeOptions()

        binding.aboutSmokingDone.setOnClickListener {
            confirmData(it)
        }
    }

    private fun setupClicksForSmokingTypeOptions() {
        // Only a change to checked acts, so the visible questions follow whichever type was just
        // selected and an unchecking event changes nothing.
        binding.smokingTypeCigarettes.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                displayCigaretteQuestions()
            }
        }
        binding.smokingTypeRollingTobacco.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                displayRollingTobaccoQuestions()
            }
        }
    }

    private fun confirmData(view: View) {
        val packetCost = binding.aboutSmokingPacketCost.editText?.text?.toString()
        val noInPacketCount = getNoInPacketCount()
        val dailySmoke = getDailySmoke()
        val howSoon = binding.aboutSmokingHowSoon.selectedIndex
        // Nothing is saved unless isValid accepts the values, and the non-null assertions below
        // rely on that check.
        if (isValid(packetCost, noInPacketCount, dailySmoke, howSoon)) {
            binding.aboutSmokingProgress.root.visibility = View.VISIBLE
            // Disabling the button here means a second tap can't start another save while the
            // first one runs.
            binding.aboutSmokingDone.isEnabled = false
            saveUserData(packetCost!!, noInPacketCount!!, dailySmoke!!, howSoon)
        }
    }


    private fun saveUserData(
        packetCost: String,
        noInPacketCount: String,
        dailySmoke: String,
        howSoon: Int
    ) {
        tipsViewModel.saveDefaultTips()
        // The text fields are parsed with toFloat, so "7.50" becomes 7.5f, and the selected
        // currency is stored by its code.
        quitViewModel.saveQuitPrefs(
            packetCost.toFloat(),
            noInPacketCount.toFloat(),
            dailySmoke.toFloat(),
            (binding.aboutSmokingCurrency.getSelectedItem() as CurrencyOption).code,
            howSoon,
            getSmokingType()
        ) {
            // Navigation is given to saveQuitPrefs as a callback, so leaving the screen happens
            // only when that method invokes it.
            navigateTo(AboutYouSmokingFragmentDirections.splashFragment())
        }
    }
}
