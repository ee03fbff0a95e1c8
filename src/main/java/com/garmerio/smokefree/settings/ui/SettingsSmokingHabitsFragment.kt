/*
 * Lets a user edit stored smoking habits and quit details: it fills the form from the
 * account-and-quit stream, recomputes the derived packet field when the smoking type changes, and
 * saves edits back through QuitInfoViewModel. The quitData field is shared state: each stream
 * emission replaces it, it drives the date picker, and its document and account ids go into the
 * save. Accounts whose quits are managed by an advisor get a read-only date and a link into the
 * advisor flow. That flow fetches the access decision off the main thread, then on the main thread
 * shows an error, a dialog or a new screen.
 */
package com.garmerio.smokefree.settings.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.QuitInfoViewModel
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.notifications.NotificationsNavigator
import com.garmerio.smokefree.support.AdvisorsAccess
import com.garmerio.smokefree.support.viewmodel.AdvisorsViewModel
import com.garmerio.smokefree.notifications.areSystemNotificationsEnabled
import com.garmerio.smokefree.tools.extensions.date.getSeconds
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.extensions.navigateUp
import com.garmerio.smokefree.tools.locale.models.CurrencyOption
import com.garmerio.smokefree.tools.utils.LocaleUtils
import com.garmerio.smokefree.ui.custom.NameConfigurationBottomDialog
import com.garmerio.smokefree.ui.custom.adapters.CurrenciesAdapter
import com.garmerio.smokefree.ui.main.view.model.MainViewModel
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsSmokingHabitsFragment : SmokingHabitsFragment() {

    private val quitViewModel by viewModel<QuitInfoViewModel>()
    private val mainViewModel by viewModel<MainViewModel>()
    /**
     * Holds a default entity until the first non-null quitInfo arrives, so a save before then
     * would use that default's ids.
     */
    private var quitData = QuitEntity()

    private val notificationsNavigator by inject<NotificationsNavigator>()
    private val advisorsViewModel by viewModel<AdvisorsViewModel>()

    /**
     * The three numeric texts are parsed with toFloat, and the selected currency item must be a
     * CurrencyOption for the cast to hold. The trailing lambda goes to saveQuitData and closes
     * this screen when it is invoked.
     */
    private fun saveLatestQuitData(packet: String, debit: String, perDay: String, idx: Int) {
        val currency = binding.aboutSmokingCurrency.getSelectedItem()
        quitViewModel.saveQuitData(
            quitData.documentId,
            quitData.accountId,
            packet.toFloat(),
            debit.toFloat(),
            perDay.toFloat(),
            binding.aboutSmokingQuitDate.date.getSeconds(),
            (currency as CurrencyOption).code,
            idx,
            getSmokingType()
        ) {
            navigateUp()
        }
    }

    private fun confirm(view: View) {
        val packet = binding.aboutSmokingPacketCost.editText?.text?.toString()
        val debit = binding.smokingTypeHowLongContainer.editText?.text?.toString()
        val perDay = binding.aboutSmokingEachDayCount.editText?.text?.toString()
        val idx = binding.aboutSmokingHowSoon.selectedIndex

        // Nothing is saved when validation fails; the !! assertions below throw if any text is
        // still null after it passes.
        if (!isValid(packet, debit, perDay, idx)) {
            return
        }

        // Showing progress and disabling Done stops a second tap from starting another save;
        // neither is reset here because the callback leaves the screen.
        binding.aboutSmokingProgress.root.isVisible = true
        binding.aboutSmokingDone.isEnabled = false
        saveLatestQuitData(packet!!, debit!!, perDay!!, idx)
    }

    /**
     * The editable date picker is swapped for a text date built from the patterns "dd MMM yyyy"
     * and "HH:mm", and both the button and the whole container open the advisor flow.
     */
    private fun displayQuitAdvisorSection(quitData: QuitEntity) {
        with(binding) {
            aboutSmokingAdvisorContainer.isVisible = true
            aboutSmokingAdvisorTitle.isVisible = true
            aboutSmokingQuitDateContainer.isVisible = false

            val date = quitData.startDate.toDateTime()
            aboutSmokingAdvisorQuitDate.text = "${date.toString("dd MMM yyyy")} at ${date.toString("HH:mm")}"

            talkToAdvisor.setOnClickListener {
                navigateToAdvisors()
            }
            aboutSmokingAdvisorContainer.setOnClickListener {
                navigateToAdvisors()
            }
        }
    }

    private fun navigateToAdvisors() {
        launchAdvisors()
    }

    private fun launchAdvisors() {
        // The access check runs on the IO dispatcher; its result is handled in a second launch on
        // Main because dialogs, snackbars and navigation need the main thread. Both launches use
        // the view lifecycle scope, so they are cancelled once the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val advisorAccess = advisorsViewModel.advisorsAccess()

            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                when (advisorAccess) {
                    is AdvisorsAccess.DisplayError -> {
                        val container = binding.aboutSmokingContainer
                        Snackbar.make(
                            container, container.resources.getText(R.string.general_error), Snackbar.LENGTH_SHORT
                        ).show()
                    }
                    is AdvisorsAccess.DisplayExpertsScreen -> {
                        val action = SettingsSmokingHabitsFragmentDirections.expertsProFragment()
                        navigateTo(action)
                    }
                    is AdvisorsAccess.GrantAccess -> {
                        // With system notifications off, a dialog is shown first and the advisors
                        // open only from its callback.
                        if (areSystemNotificationsEnabled(requireContext())) {
                            launchExperts(advisorAccess)
                        } else {
                            notificationsNavigator.displaySystemNotificationsDialog(requireContext()) {
                                launchExperts(advisorAccess)
                            }
                        }
                    }
                    is AdvisorsAccess.DisplayPlanDialog -> {
                        MaterialAlertDialogBuilder(requireContext())
                            .setMessage(R.string.confirm_create_plan)
                            .setPositiveButton(R.string.available_actions_title) { _, _ ->
                                val action = SettingsSmokingHabitsFragmentDirections.stopSmokingPlanFragment()
                                navigateTo(action)
                            }
                            .setNegativeButton(R.string.next_time, null)
                            .show()
                    }
                    is AdvisorsAccess.DisplayNickName -> {
                        // The chosen name is saved and then passed straight to launchAdvisors, so
                        // the new name is used without waiting for the next access check.
                        val dialog = NameConfigurationBottomDialog(object : NameConfigurationBottomDialog.ChangeListener {
                            override fun onNameChangeListener(newName: String) {
                                advisorsViewModel.saveChatName(newName)
                                advisorsViewModel.launchAdvisors(advisorAccess.accountInfo, newName)
                            }

                            override fun onClose() {}
                        })
                        dialog.show(childFragmentManager, "name dialog")
                    }
                    is AdvisorsAccess.NotApplicable -> {}
                }
            }
        }
    }

    internal fun launchExperts(access: AdvisorsAccess.GrantAccess) {
        val accountInfo = access.accountInfo
        // A missing chat name is passed as an empty string.
        val chatName = accountInfo.preferences.chatName ?: ""
        advisorsViewModel.launchAdvisors(accountInfo, chatName)
    }

    private fun displayBasicQuitSection() {
        binding.aboutSmokingQuitDateContainer.isVisible = true
        // Reads the quitData field, so it needs the field to be updated before it runs.
        binding.aboutSmokingQuitDate.date = quitData.startDate.toDateTime()

        binding.aboutSmokingAdvisorTitle.isVisible = false
        binding.aboutSmokingAdvisorContainer.isVisible = false
    }

    internal fun setupQuitDate(accountData: AccountEntity?, quitData: QuitEntity) {
        // A null account leaves the quit section as it was. The advisor section is used only when
        // shouldAdvisorManageQuits is exactly true, so null takes the basic section. The date is
        // hidden only when shouldChangeQuitDate is exactly false.
        accountData?.run {
            if (status.shouldAdvisorManageQuits == true) {
                displayQuitAdvisorSection(quitData)
            } else {
                displayBasicQuitSection()
            }
            if (status.shouldChangeQuitDate == false) {
                binding.aboutSmokingQuitDateContainer.isVisible = false
            }
        }
    }

    internal fun setupPacketCost(quit: QuitEntity) {
        binding.packetCost.setText(quit.packetCost.toString())
    }

    internal fun setupNumberPerDay(quit: QuitEntity) {
        binding.perDay.setText(quit.cigarettesSmoked.toString())
    }

    internal fun setupHowSoonAfterWakeIndex(quit: QuitEntity) {
        binding.aboutSmokingHowSoon.setSelectedIndex(quit.indexFromCigarettesOnWaking)
    }

    /**
     * For rolling tobacco the field shows how long a pack lasts, packCount / perDay, e.g. 50 in a
     * pack at 10 a day gives 5. A per-day count of zero shows 0 instead of dividing. For
     * cigarettes the pack count is shown as stored.
     */
    internal fun setupPacketDays(quit: QuitEntity, smokingType: String?) {
        if (isRollingTobacco(smokingType)) {
            val perPack: Number = when {
                quit.cigarettesSmoked != 0f -> quit.cigarettesInPack / quit.cigarettesSmoked
                else -> 0
            }
            binding.smokingTypeHowLongText.setText(perPack.toString())
        } else {
            binding.smokingTypeHowLongText.setText(quit.cigarettesInPack.toString())
        }
    }

    /**
     * Only a change to checked reacts, so the type being unchecked does not recompute.
     */
    internal fun setupClicksAndValueForSmokingTypeOptions() {
        binding.smokingTypeCigarettes.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                displayCigaretteQuestions()
                updatePacketDays("cigarettes")
            }
        }
        binding.smokingTypeRollingTobacco.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                displayRollingTobaccoQuestions()
                updatePacketDays("rolling_tobacco")
            }
        }
    }

    /**
     * Recomputes the field from what is on screen. Rolling tobacco gives pack / per day, e.g. 20 /
     * 3 shows "6.7". Cigarettes give per day times the pack value, e.g. 10 × 20 shows "200.0".
     * Either field being blank or empty leaves the text unchanged.
     */
    private fun updatePacketDays(type: String) {
        val dailyVal = getDailySmoke()
        val cigarettesPerPack = getNoInPacketCount()
        if (dailyVal.isNullOrBlank() || cigarettesPerPack.isNullOrBlank()) {
            return
        }

        val perDay = dailyVal.toDouble()
        if (isRollingTobacco(type)) {
            val perPack: Double = when {
                // A per-day value of zero gives 0.0 in both branches and avoids dividing by zero.
                perDay != 0.0 -> cigarettesPerPack.toDouble() / perDay
                else -> 0.0
            }
            binding.smokingTypeHowLongText.setText(perPack.formatResult())
        } else {
            val perPack: Double = when {
                perDay != 0.0 -> perDay * cigarettesPerPack.toDouble()
                else -> 0.0
            }
            binding.smokingTypeHowLongText.setText(perPack.formatResult())
        }
    }

    /**
     * The value is first rounded to DECIMAL64 precision, dropping tiny binary excess, and CEILING
     * then always rounds up to one decimal,
     * e.g. 20 / 3 = 6.666… gives "6.7" and 2.5 stays "2.5".
     */
    private fun Double.formatResult(): String =
        BigDecimal.valueOf(this).round(MathContext.DECIMAL64).setScale(1, RoundingMode.CEILING).toString()

    /**
     * Null never matches, so any type other than "rolling_tobacco", in any letter case, takes the
     * cigarette path.
     */
    internal fun isRollingTobacco(type: String?) = type.equals("rolling_tobacco", ignoreCase = true)

    /**
     * The adapter is rebuilt on every call, and the first currency whose code equals the
     * suggestion is selected. With no match the index stays -1 and no selection is set.
     */
    internal fun restoreCurrency(currencySuggestion: String) {
        val currencies = currencyHelper.availableCurrencies
        val region = LocaleUtils.regionCurrency
        var selectedCurrency = -1
        val currencyAdapter = CurrenciesAdapter(requireContext(), currencies)
        binding.aboutSmokingCurrency.setAdapter(currencyAdapter)
        for (i in currencies.indices) {
            if (currencies[i].code == currencySuggestion) {
                selectedCurrency = i
                break
            }
        }
        for (i in currencies.indices) {
            if (currencies[i].code == region.currencyCode) {
                break
            }
        }
        if (selectedCurrency > -1) {
            binding.aboutSmokingCurrency.setSelectedIndex(selectedCurrency)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initSmokingData()

        binding.aboutSmokingQuitDateContainer.isVisible = true
        binding.aboutSmokingTitle.isVisible = false

        // repeatOnLifecycle restarts collection each time the view reaches STARTED.
        // distinctUntilChanged skips equal emissions, and collectLatest cancels an unfinished
        // handler when newer data arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.accountAndQuit().distinctUntilChanged()
                    .collectLatest { data ->
                        val quitInfo = data.quitInfo
                        val currencySuggestion = quitViewModel.getCurrencyCode()

                        // A null quitInfo leaves the form as it was.
                        quitInfo?.let { quitData ->
                            this@SettingsSmokingHabitsFragment.quitData = quitData
                            setupQuitDate(data.accountEntity, quitData)
                            setupSmokingTypeOptions(this@SettingsSmokingHabitsFragment.quitData.smokingType)

                            if (isRollingTobacco(this@SettingsSmokingHabitsFragment.quitData.smokingType)) {
                                displayRollingTobaccoQuestions()
                            } else {
                                displayCigaretteQuestions()
                            }

                            val current = this@SettingsSmokingHabitsFragment.quitData
                            setupPacketCost(current)
                            setupNumberPerDay(current)
                            setupHowSoonAfterWakeIndex(current)
                            setupPacketDays(current, current.smokingType)

                            // The type listeners are attached after the stored type and values are
                            // applied, so setting up the form does not trigger updatePacketDays
                            // over the stored value. Each emission attaches them again, and the
                            // new listener replaces the earlier one.
                            setupClicksAndValueForSmokingTypeOptions()
                            restoreCurrency(currencySuggestion.toString())
                        }
                    }
            }
        }

        // Attached once per view and independent of the stream, so Done works even before data
        // arrives, using the default quitData.
        binding.aboutSmokingDone.setOnClickListener { confirm(it) }
    }
}
