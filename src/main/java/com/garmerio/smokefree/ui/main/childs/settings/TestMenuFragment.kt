/*
 * Provides a test preferences screen, built from R.xml.test_settings, that displays account status
 * flags, subscription end dates and the group id, and lets them be changed. onAccountLoaded copies
 * each account emission into the switches, summaries and titles. The switch and group-id handlers
 * hand writes to AccountStatusManager on the IO dispatcher. The two date entries open
 * DateTimePickerDialog, and the picked value goes to BillingViewModel. Mutable Ref.ObjectRef
 * holders carry the latest account values from the observer to the click handlers.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.google.firebase.Timestamp
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountStatusManager
import com.garmerio.smokefree.account.AccountViewModel
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.utils.LocaleHelper
import com.garmerio.smokefree.ui.BillingViewModel
import com.garmerio.smokefree.ui.custom.dialogs.DatePickerListener
import com.garmerio.smokefree.ui.custom.dialogs.DateTimePickerDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale

/**
 * Implements DatePickerListener so it can serve directly as the subscription-date picker's
 * listener. The experts picker gets its own anonymous listener, so each date reaches a different
 * BillingViewModel call.
 */
class TestMenuFragment : PreferenceFragmentCompat(), DatePickerListener {

    private val flavourProvider: FlavourProvider by inject()

    /**
     * sharedViewModel scopes this instance to the hosting activity, so billing state is shared
     * with other fragments of that activity.
     */
    private val billingViewModel: BillingViewModel
            by sharedViewModel()
    private val statusManager: AccountStatusManager by inject()
    private val localeHelper: LocaleHelper by inject()

    /**
     * rootKey is ignored, so the whole XML hierarchy is always added.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.test_settings)
    }

    /**
     * Reached only from the subscription date picker, because onTestDateClicked sets this fragment
     * as that dialog's listener.
     */
    override fun onDatePickerSelected(dateTime: DateTime) {
        billingViewModel.setSubscriptionTest(dateTime)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        flavourProvider
        // The test menu is disabled in this build, so opening it fails on purpose
        throw IllegalStateException("(>_<) Please, don't look at me!")
        // Also activity-scoped through sharedViewModel, so it observes the same account data the
        // rest of the activity sees.
        val accountViewModel: AccountViewModel by sharedViewModel()
        val account = accountViewModel.observeAccount()
        // These holders are boxes captured by both the observer and the click listeners. The
        // observer writes the latest values, and the handlers read them, so a picker opens at the
        // current stored date.
        val documentId = Ref.ObjectRef<String?>()
        documentId.element = ""
        val subscriptionEndDate = Ref.ObjectRef<Timestamp?>()
        val expertsEndDate = Ref.ObjectRef<Timestamp?>()


        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed. Every emission
        // reruns onAccountLoaded and refreshes all fields.
        account.observe(
            viewLifecycleOwner, Observer {
                onAccountLoaded(
                    documentId,
                    this,
                    subscriptionEndDate,
                    expertsEndDate,
                    it
                )
            }
        )

        // Each switch handler returns true, so the switch keeps its new position at once, before
        // the background write completes. The next account emission then sets it to the stored
        // value.
        findPreference<SwitchPreference>("purchase_state")!!.setOnPreferenceChangeListener { pref,
            newValue ->
            onProToggled(this, pref, newValue)
        }
        findPreference<SwitchPreference>("coach_state")!!.setOnPreferenceChangeListener { pref
            , newValue ->
            onCoachToggled(this, pref,
            newValue)
        }
        findPreference<SwitchPreference>("experts_state")!!.setOnPreferenceChangeListener{ pref
            , newValue ->
            onExpertsToggled (this, pref,
            newValue)
        }
        findPreference<SwitchPreference>("should_advisor_manage_quits")!!.setOnPreferenceChangeListener { pref,
            newValue ->
            onAdvisorQuitsToggled(this,
                pref, newValue)
        }
        findPreference<SwitchPreference>("nrt_tracking")!!.setOnPreferenceChangeListener { pref,
            newValue ->
            onNrtToggled(this, pref,
            newValue)
        }
        findPreference<SwitchPreference>("unlock_game")!!.setOnPreferenceChangeListener { pref, newValue ->
            onGameToggled(this, pref, newValue)
        }

        // Click handlers return true, which marks the click as handled by this listener.
        findPreference<Preference>("subscription_date")!!.setOnPreferenceClickListener {
            onTestDateClicked(subscriptionEndDate, this, it)
        }
        findPreference<Preference>("experts_end_date")!!.setOnPreferenceClickListener {
            onExpertsDateClicked(
                expertsEndDate, this, it)
        }
        findPreference<Preference>("debug_flags")!!.setOnPreferenceClickListener {
            onDebugStringsClicked(this, it)
        }
        findPreference<EditTextPreference>("group_id")!!.setOnPreferenceChangeListener { pref, newValue ->
            onGroupIdChanged(this, pref, newValue)
        }
    }

    /**
     * The suppression covers String.capitalize(Locale), which Kotlin marks deprecated.
     */
    @Suppress("DEPRECATION")
    private fun onAccountLoaded(
        documentId: Ref.ObjectRef<String?>,
        fragment: TestMenuFragment,
        subscriptionEndDate: Ref.ObjectRef<Timestamp?>,
        expertsEndDate: Ref.ObjectRef<Timestamp?>,
        accountEntity: AccountEntity?
    ) {
        // A null emission leaves the previous UI and the holder values untouched.
        if (accountEntity == null) {
            return
        }
        documentId.element = accountEntity.documentId ?: ""
        fragment.findPreference<SwitchPreference>("purchase_state")?.isChecked =
            accountEntity.status.hasPurchase
        fragment.findPreference<SwitchPreference>("coach_state")?.isChecked =
            accountEntity.status.hasCoach
        fragment.findPreference<SwitchPreference>("experts_state")?.isChecked =
            accountEntity.status.hasExperts
        // Nullable flags fall back to false, so an absent value shows as an unchecked switch.
        fragment.findPreference<SwitchPreference>("nrt_tracking")?.isChecked =
            accountEntity.status.hasNrtTracking ?: false
        fragment.findPreference<SwitchPreference>("unlock_game")?.isChecked =
            accountEntity.status.hasGame
        fragment.findPreference<SwitchPreference>("should_advisor_manage_quits")?.isChecked =
            accountEntity.status.shouldAdvisorManageQuits ?: false
        // These dates are stored so the pickers can open at them later.
        subscriptionEndDate.element = accountEntity.status.subscriptionEndDate
        expertsEndDate.element = accountEntity.status.expertsEndDate
        // The pattern gives day, abbreviated month, year and 24-hour time. A missing date shows
        // the literal text "null" rather than an empty summary.
        fragment.findPreference<Preference?>("subscription_date")?.summary =
            subscriptionEndDate.element?.toDateTime()?.toString(
                "dd MMM yyyy, HH:mm"
            ) ?: "null"
        fragment.findPreference<Preference?>("experts_end_date")?.summary = expertsEndDate.element?.toDateTime()?.toString(
            "dd MMM yyyy, HH:mm"
        ) ?: "null"
        fragment.findPreference<EditTextPreference>("group_id")?.summary = accountEntity.groupId
        // The title joins a fixed build label, the capitalized word "Production", the device SDK
        // level, "A" and the document id, separated by " | ".
        fragment.findPreference<Preference>("about_app_version")?.title =
            "v6.4.52 (6452006) ${"production".capitalize(
                Locale.ROOT
            )} | v${Build.VERSION.SDK_INT} | A | ${documentId.element ?: ""}"

        // The locale entry is made visible here and titled from the account preferences.
        // requireContext throws if the fragment is not attached.
        var pref = fragment.findPreference<Preference>("about_app_locale")
        pref?.isVisible = true
        pref?.title = localeHelper.localeInfo(
            accountEntity.preferences,
            fragment.requireContext()
        )
    }

    /**
     * The cast throws ClassCastException for a non-Boolean value. The write runs in the fragment's
     * lifecycleScope, so it is cancelled if the fragment is destroyed, while the method returns
     * true without waiting.
     */
    private fun onProToggled(fragment: TestMenuFragment, preference: Preference, newValue: Any): Boolean {
        newValue as Boolean
        fragment.lifecycleScope.launch (Dispatchers.IO){
            statusManager.togglePro(newValue)
        }
        return true
    }

    /**
     * Same flow as onProToggled, applied to the coach flag.
     */
    private fun onCoachToggled(fragment: TestMenuFragment, preference: Preference, newValue: Any): Boolean {
        newValue as Boolean
        fragment.lifecycleScope.launch (Dispatchers.IO){
            statusManager.toggleCoach(newValue)
        }
        return true
    }

    /**
     * Same flow as onProToggled, applied to the experts flag.
     */
    private fun onExpertsToggled(fragment: TestMenuFragment, preference: Preference, newValue: Any): Boolean {
        newValue as Boolean
        fragment.lifecycleScope.launch (Dispatchers.IO){
            statusManager.toggleExperts(newValue)
        }
        return true
    }

    /**
     * Same flow as onProToggled, applied to whether the advisor manages quits.
     */
    private fun onAdvisorQuitsToggled(fragment: TestMenuFragment, preference: Preference, newValue: Any): Boolean {
        newValue as Boolean
        fragment.lifecycleScope.launch (Dispatchers.IO){
            statusManager.toggleShouldAdvisorManageQuits(newValue)
        }
        return true
    }

    /**
     * Same flow as onProToggled, applied to NRT tracking.
     */
    private fun onNrtToggled(fragment: TestMenuFragment, preference: Preference, newValue: Any): Boolean {
        newValue as Boolean
        fragment.lifecycleScope.launch (Dispatchers.IO){
            statusManager.toggleNrt(newValue)
        }
        return true
    }

    /**
     * Same flow as onProToggled, applied to the game unlock.
     */
    private fun onGameToggled(fragment: TestMenuFragment, preference: Preference, newValue: Any): Boolean {
        newValue as Boolean
        fragment.lifecycleScope.launch (Dispatchers.IO){
            statusManager.toggleGame(newValue)
        }
        return true
    }

    /**
     * The dialog starts at the stored subscription end date, or at the current time when none has
     * been loaded.
     */
    private fun onTestDateClicked(subscriptionEndDate: Ref.ObjectRef<Timestamp?>, fragment: TestMenuFragment, it: Preference): Boolean {
        // The elvis fallback covers the whole Timestamp.now().toDateTime() chain, so both branches
        // yield a DateTime.
        DateTimePickerDialog.newInstance(subscriptionEndDate.element?.toDateTime() ?: Timestamp.now()
            .toDateTime()).also {
            it.show(
                fragment.childFragmentManager,
                "test date picker")
            // With the fragment as listener, a picked date reaches onDatePickerSelected and then
            // setSubscriptionTest.
            it.listener = fragment
        }
        return true
    }

    private fun onExpertsDateClicked(
        expertsEndDate: Ref.ObjectRef<Timestamp?>,
        fragment: TestMenuFragment,
        it: Preference
    ): Boolean {
        // The dialog starts at the stored experts end date, or at now when none has been loaded.
        DateTimePickerDialog.newInstance(expertsEndDate.element?.toDateTime()
            ?: Timestamp.now()
                .toDateTime()
        ).also { dialog ->
            dialog.show(
                fragment.childFragmentManager,
                "experts date picker"
            )
            // This separate listener sends the picked date to setExpertsSubscriptionTest instead
            // of the subscription path.
            dialog.listener = object: DatePickerListener {
                override fun onDatePickerSelected(dateTime: DateTime) {
                    fragment.billingViewModel.setExpertsSubscriptionTest(dateTime)
                }
            }
        }
        return true
    }

    private fun onDebugStringsClicked(fragment: TestMenuFragment, it: Preference): Boolean {
        // Shown as a dialog in the child fragment manager, with its tag taken from a string
        // resource.
        DebugStringsFragment().show(fragment.childFragmentManager,
            fragment.getString(R.string.activity_main_cd_nav_menu_test_settings))
        return true
    }

    /**
     * No cast is made here: any value is turned into text with toString. The summary changes only
     * when the next account emission arrives.
     */
    private fun onGroupIdChanged(fragment: TestMenuFragment, preference: Preference, newValue: Any): Boolean {
        fragment.lifecycleScope.launch (Dispatchers.IO) {
            statusManager.updateGroupId(newValue.toString())
        }
        return true
    }
}
