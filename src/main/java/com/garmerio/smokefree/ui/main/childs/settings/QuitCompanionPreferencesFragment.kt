/*
 * Shows the quit-companion settings screen: four switches that turn content categories on or off,
 * and a wake-up time entry that opens a Flutter screen. When the view is created, the observed
 * account fills currentQuitCompanion, sets the switches and writes the wake-up time summary. Each
 * switch change copies that state, flips one flag and saves it through the view model in a
 * coroutine. If the save throws, the field and the switch go back to the earlier value. The
 * RecyclerView is also adjusted so that long preference titles wrap.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountViewModel
import com.garmerio.smokefree.community.EngineCreator.engines
import com.garmerio.smokefree.data.remote.entity.firebase.QuitCompanionEntity
import com.garmerio.smokefree.ema.ui.WakeupTimeFlutterActivity
import io.flutter.embedding.engine.FlutterEngineGroup
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuitCompanionPreferencesFragment : PreferenceFragmentCompat() {

    private val viewModel by viewModel<QuitCompanionViewModel>()
    private val accountViewModel by sharedViewModel<AccountViewModel>()

    /**
     * Latest known companion settings. They start as an empty entity, are replaced on every
     * account emission and are updated after every switch change, so a toggle made before the
     * first load builds on defaults.
     */
    private var currentQuitCompanion = QuitCompanionEntity()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.main_settings_companion_quit)
        bindListeners()
    }

    private fun bindListeners() {
        // Each listener returns true, so the switch shows its new state at once, before the save
        // finishes; a failed save is undone later in saveQuitCompanion.
        findPreference<SwitchPreferenceCompat>(KEY_VAPING)?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue ->
                saveOnSwitchChanged(KEY_VAPING, newValue as Boolean)
                true
            }
        findPreference<SwitchPreferenceCompat>(KEY_EXERCISE)?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue ->
                saveOnSwitchChanged(KEY_EXERCISE, newValue as Boolean)
                true
            }
        findPreference<SwitchPreferenceCompat>(KEY_MINDFULNESS)?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue ->
                saveOnSwitchChanged(KEY_MINDFULNESS, newValue as Boolean)
                true
            }
        findPreference<SwitchPreferenceCompat>(KEY_SOCIAL_MEDIA)?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue ->
                saveOnSwitchChanged(KEY_SOCIAL_MEDIA, newValue as Boolean)
                true
            }

        // Returning true marks the click as handled.
        findPreference<Preference>(KEY_WAKE_UP_TIME)?.setOnPreferenceClickListener {
            launchWakeUpTimeActivity()
            true
        }
    }

    private fun saveOnSwitchChanged(key: String, checked: Boolean) {
        // Two separate copies are taken: updated gets the one changed flag, and previous stays as
        // it was to serve as the rollback snapshot. For example, turning vaping off gives
        // updated.includeContentVaping = false while previous keeps true.
        val previous = currentQuitCompanion.copy()
        val updated = currentQuitCompanion.copy()

        when (key) {
            KEY_VAPING -> updated.includeContentVaping = checked
            KEY_SOCIAL_MEDIA -> updated.includeContentSocialMedia = checked
            KEY_EXERCISE -> updated.includeContentExercise = checked
            KEY_MINDFULNESS -> updated.includeContentMindfulness = checked
        }

        // The field is updated before the save finishes, so quick successive toggles build on one
        // another instead of each starting from the last saved state.
        currentQuitCompanion = updated
        saveQuitCompanion(updated, key, previous)
    }

    private fun saveQuitCompanion(
        quitCompanion: QuitCompanionEntity,
        changedKey: String,
        previous: QuitCompanionEntity,
    ) {
        lifecycleScope.launch {
            // runCatching catches any exception from the suspending save. Nothing happens on
            // success, because the switch already shows the new value.
            runCatching { viewModel.saveQuitCompanionPreferences(quitCompanion) }.onFailure {
                // Roll back to the previous state when saving fails
                currentQuitCompanion = previous
                findPreference<SwitchPreferenceCompat>(changedKey)?.isChecked = when (changedKey) {
                    // A null flag reverts to true, the same default that applySwitchStates uses,
                    // so an unset category comes back as on.
                    KEY_VAPING -> previous.includeContentVaping ?: true
                    KEY_SOCIAL_MEDIA -> previous.includeContentSocialMedia ?: true
                    KEY_EXERCISE -> previous.includeContentExercise ?: true
                    KEY_MINDFULNESS -> previous.includeContentMindfulness ?: true
                    else -> false
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadValues()
    }

    private fun loadValues() {
        // Read once when the view is created; it decides whether the wake-up time summary uses
        // 24-hour or 12-hour format.
        val use24Hour = DateFormat.is24HourFormat(requireContext())
        // The observation is bound to the view lifecycle. Each non-null emission replaces
        // currentQuitCompanion and resets all four switches; a null account leaves everything as
        // it is.
        accountViewModel.observeAccount().observe(viewLifecycleOwner) { account ->
            account?.let {
                val preferences = account.preferences
                // An account with no companion settings falls back to a default entity, so every
                // switch then shows as on.
                val companion = preferences.quitCompanion ?: QuitCompanionEntity()
                currentQuitCompanion = companion
                applySwitchStates(companion)
                findPreference<Preference>(KEY_WAKE_UP_TIME)?.summary =
                    preferences.wakeUpTime.toString(use24Hour)
            }
        }
    }

    private fun applySwitchStates(quitCompanion: QuitCompanionEntity) {
        // Null flags display as checked, so categories are on unless they have been explicitly
        // disabled.
        findPreference<SwitchPreferenceCompat>(KEY_VAPING)?.setChecked(
            quitCompanion.includeContentVaping ?: true,
        )
        findPreference<SwitchPreferenceCompat>(KEY_EXERCISE)?.setChecked(
            quitCompanion.includeContentExercise ?: true,
        )
        findPreference<SwitchPreferenceCompat>(KEY_MINDFULNESS)?.setChecked(
            quitCompanion.includeContentMindfulness ?: true,
        )
        findPreference<SwitchPreferenceCompat>(KEY_SOCIAL_MEDIA)?.setChecked(
            quitCompanion.includeContentSocialMedia ?: true,
        )
    }

    private fun launchWakeUpTimeActivity() {
        val context = requireContext().applicationContext
        // The engine group sits in a shared holder and is created only when it is still null. It
        // is built from the application context, so it is not tied to this fragment's activity.
        if (engines == null) {
            Log.d("SmokeFreeFlutterEngine", "creating Engine")
            engines = FlutterEngineGroup(context)
        }
        val intent = Intent(requireActivity(), WakeupTimeFlutterActivity::class.java)
        startActivity(intent)
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?,
    ): RecyclerView {
        val recyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState)
        // Titles may take up to three lines and end with an ellipsis. This is applied on every
        // attach because rows are recycled and recreated.
        recyclerView.addOnChildAttachStateChangeListener(
            object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    view.findViewById<TextView>(android.R.id.title)?.apply {
                        isSingleLine = false
                        maxLines = 3
                        ellipsize = TextUtils.TruncateAt.END
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                    // no-op
                }
            },
        )
        return recyclerView
    }

    /**
     * These keys must match the preference keys in main_settings_companion_quit. A key outside the
     * when branches in saveOnSwitchChanged changes no flag, yet still triggers a save.
     */
    companion object {
        private const val KEY_WAKE_UP_TIME = "quit_companion_wake_up_time"
        private const val KEY_VAPING = "quit_companion_vaping"
        private const val KEY_SOCIAL_MEDIA = "quit_companion_social_media"
        private const val KEY_EXERCISE = "quit_companion_exercise"
        private const val KEY_MINDFULNESS = "quit_companion_mindfulness"
    }
}
