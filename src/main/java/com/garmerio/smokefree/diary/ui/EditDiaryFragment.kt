/*
 * Lets the user create or edit one diary entry, then leaves the screen. When the navigation
 * arguments carry a DiaryEntity, its values fill the form and its documentId is kept; otherwise
 * the form starts blank with the desire slider at 5. While the view lives, two flows from shared
 * view models keep the quit date, the account and the list of existing entries current. Saving,
 * from either the menu action or the button, reads every field and passes the values to
 * EditDiaryViewModel for validation, then either stores the result and navigates or shows an error
 * sheet. After a save, the entry date picked in the form and the quit date from the flow decide
 * where the user goes.
 */
package com.garmerio.smokefree.diary.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.dashboard.champix.ChampixViewModel
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.diary.viewmodel.DiaryViewModel
import com.garmerio.smokefree.diary.viewmodel.EditDiaryViewModel
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.tools.extensions.closeKeyboard
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.extensions.navigateUp
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.date.toLocalTime
import com.garmerio.smokefree.ui.custom.dialogs.BaseBottomSheetDialog
import com.garmerio.smokefree.ui.custom.views.MaterialDateField
import com.garmerio.smokefree.ui.custom.views.TwoStateSelector
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.view.model.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditDiaryFragment : MainFragment(R.layout.fragment_main_diary_add) {
    private val _args: EditDiaryFragmentArgs by navArgs()
    private val diaryViewModel: DiaryViewModel by sharedViewModel()
    internal val viewModel: EditDiaryViewModel by viewModel()
    private val _mainViewModel: MainViewModel by sharedViewModel()
    private val champixViewModel: ChampixViewModel by sharedViewModel()

    /**
     * Stays null for a new entry; initDate copies the edited entry's documentId here, and every
     * save passes it to validateDiaryEntry.
     */
    private var _currentEntryId: String? = null
    private var _entryDate = DateTime.now()
    /**
     * Holds now only until the account flow emits; from then on it is null whenever the emission
     * has no quit info or no start date.
     */
    internal var _quitDate: DateTime? = DateTime.now()

    internal var accountEntity: AccountEntity? = null

    internal val analyticsTracker: ScreenViewAnalyticsTracker by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so the fragment's menu, including the save action handled in
        // onOptionsItemSelected, is shown.
        setHasOptionsMenu(true)
        initObservers()
        initListeners()
        initDate()
        doSilently {
            analyticsTracker.logDiaryDetailView()
        }
    }

    /**
     * Returning saveDiaryEntry's result marks the item as handled only when validation passed; on
     * failure, false goes back to the menu system.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionSaveDiaryEntry -> saveDiaryEntry()
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        activity?.closeKeyboard()
        super.onPause()
    }

    private fun initObservers() {
        // collectLatest cancels the work for an older emission when a newer one arrives, so the
        // quit date, account and reminder follow the latest value; the entries flow below runs
        // only while the view is at least started.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            _mainViewModel.accountAndQuit().collectLatest {
                _quitDate = it.quitInfo?.startDate?.toDateTime()
                accountEntity = it.accountEntity
                displayChampixMessage(accountEntity, _quitDate)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            diaryViewModel.fetchDiaryEntries().collectLatest {
                // A null emission is passed on as an empty list.
                viewModel.setDiariesList(it.orEmpty())
            }
        }
    }

    /**
     * Does nothing until both the account and the quit date are known, and skips everything when
     * the layout has no reminder view; otherwise ChampixViewModel's check decides between visible
     * and gone.
     */
    internal fun displayChampixMessage(entity: AccountEntity?, qd: DateTime?) {
        if (entity == null) return
        if (qd == null) return
        if (requireView().findViewById<TextView>(R.id.diary_champix_reminder) != null) {
            if (champixViewModel.qualifiesForChampix(entity, qd)) {
                requireView().findViewById<TextView>(R.id.diary_champix_reminder).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.diary_champix_reminder).visibility =
                    View.GONE
            }
        }
    }

    private fun initListeners() {
        val dateField: MaterialDateField = requireView().findViewById(R.id.edit_diary_date)
        // The child fragment manager is handed to the date field before its change listener is
        // set.
        dateField._fragmentManager = childFragmentManager
        requireView().findViewById<MaterialDateField>(R.id.edit_diary_date)
            .setOnDateChangeListener {
                doSilently {
                    analyticsTracker.logDiarySelectDate()
                }
                // The picked date is kept for validation and for the lapse check in navigateNext.
                _entryDate = it
            }
        requireView().findViewById<TwoStateSelector>(R.id.edit_diary_smoked).setOnStateChangeListener {
            // A null state, which configureLayout sets for entries without a documentId, hides
            // both the count group and the congratulation text.
            requireView().findViewById<Group>(R.id.edit_diary_cigs_count_group).visibility =
                if (it == true) View.VISIBLE else View.GONE
            requireView().findViewById<TextView>(R.id.edit_diary_congrats).visibility =
                if (it == false) View.VISIBLE else View.GONE
        }
        requireView().findViewById<MaterialButton>(R.id.btnSave).setOnClickListener {
            saveDiaryEntry()
        }
    }

    private fun initDate() {
        _args.diary?.let {
            _currentEntryId = it.documentId
            _entryDate = it.date.toLocalTime()
            configureLayout(it)
        } ?: apply {
            // New entries start the desire slider at 5; edited entries take it from severity in
            // configureLayout.
            requireView().findViewById<SeekBar>(R.id.edit_diary_desire).progress = 5
        }
        // Runs on both paths, so the field shows either the current time or the edited entry's
        // date after toLocalTime.
        requireView().findViewById<MaterialDateField>(R.id.edit_diary_date).date = _entryDate
    }

    private fun configureLayout(diaryEntry: DiaryEntity) {
        val smokedState: Boolean? =
            if ((diaryEntry.documentId == null)) null else diaryEntry.didSmoke
        requireView().findViewById<TwoStateSelector>(R.id.edit_diary_smoked).setState(smokedState)

        // Zero shows an empty field; any other count is truncated to a whole number, so 3.7
        // becomes "3".
        val cigsStr =
            if (diaryEntry.smokedCount != 0f) diaryEntry.smokedCount?.toInt()?.toString() else ""
        requireView().findViewById<TextInputLayout>(R.id.edit_diary_cigs_count).editText?.setText(
            cigsStr
        )

        val spendEditText =
            requireView().findViewById<TextInputLayout>(R.id.edit_diary_spend_ntr).editText
        // A zero spend or craving count is shown as an empty field rather than "0.0"; other values
        // use Float.toString, so 2.5 stays "2.5".
        if (diaryEntry.spendNrt != 0.0f) {
            spendEditText?.setText(diaryEntry.spendNrt.toString())
        } else {
            spendEditText?.setText("")
        }

        val commentsEditText =
            requireView().findViewById<TextInputLayout>(R.id.edit_diary_comments).editText
        commentsEditText?.setText(diaryEntry.notes)

        val cravingsEditText =
            requireView().findViewById<TextInputLayout>(R.id.edit_diary_cravings_count).editText
        if (diaryEntry.cravings != 0.0f) {
            cravingsEditText?.setText(diaryEntry.cravings.toString())
        } else {
            cravingsEditText?.setText("")
        }

        requireView().findViewById<SeekBar>(R.id.edit_diary_desire)
            .progress = diaryEntry.severity.toInt()
    }

    private fun saveDiaryEntry(): Boolean {
        // Empty or non-numeric text in each number field becomes 0f, so "" and "abc" both save as
        // zero, which configureLayout later shows as an empty field again.
        val cigsCount: Float =
            requireView().findViewById<TextInputLayout>(R.id.edit_diary_cigs_count).editText?.text?.toString()
                ?.toFloatOrNull() ?: 0f
        val smoked: Boolean? =
            requireView().findViewById<TwoStateSelector>(R.id.edit_diary_smoked).getState()
        // The slider's integer progress is sent as a Float, the reverse of severity.toInt() in
        // configureLayout.
        val desire: Float =
            requireView().findViewById<SeekBar>(R.id.edit_diary_desire).progress.toFloat()
        val cravings: Float =
            requireView().findViewById<TextInputLayout>(R.id.edit_diary_cravings_count).editText?.text?.toString()
                ?.toFloatOrNull() ?: 0f
        val spend: Float =
            requireView().findViewById<TextInputLayout>(R.id.edit_diary_spend_ntr).editText?.text?.toString()
                ?.toFloatOrNull() ?: 0f
        val comments: String =
            requireView().findViewById<TextInputLayout>(R.id.edit_diary_comments).editText?.text.toString()

        return when (
            val outcome = viewModel.validateDiaryEntry(
                _currentEntryId,
                _entryDate,
                cigsCount,
                smoked,
                desire,
                cravings,
                spend,
                comments
            )
        ) {
            is Outcome.Success -> {
                // The save runs in the fragment's lifecycleScope, and navigation is launched on
                // the main dispatcher only after saveEntry returns; this method has already
                // returned true by then.
                lifecycleScope.launch {
                    viewModel.saveEntry(outcome.data)
                    lifecycleScope.launch(Dispatchers.Main) {
                        navigateNext(smoked)
                    }
                }
                true
            }
            is Outcome.Error -> {
                // The dialog title comes from the string resource id in the error outcome, and the
                // form stays open so the user can correct it.
                val btd = BaseBottomSheetDialog(_titleId = outcome.messageId, _positiveButtonTitleId = R.string.dialog_ok)
                btd.show(childFragmentManager, "ErrorDialog")
                false
            }
        }
    }

    internal fun navigateNext(smoked: Boolean?) {
        // Joda's isAfter treats a null instant as now, so with no quit date the entry would have
        // to be both before and after now, and the lapse screen is not reached.
        val after = _entryDate.isAfter(_quitDate)
        // Only a past entry marked as smoked that falls after the quit date counts as a lapse: a
        // smoked entry two days after quitting and earlier than now goes to haveSmoked, while a
        // smoked entry dated before the quit date just goes back.
        if (smoked == true && _entryDate.isBeforeNow && after) {
            doSilently {
                analyticsTracker.logDiaryLapsed()
            }
            navigateTo(EditDiaryFragmentDirections.haveSmoked())
        } else {
            navigateUp()
        }
    }
}
