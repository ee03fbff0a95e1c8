/*
 * Shows the detail screen for one mission that arrives through navigation arguments. onCreateView
 * inflates the layout by hand and must assign binding before onViewCreated uses it. onViewCreated
 * then fills in the description with bold hashtags, the completion state, the day image and the
 * optional "why do this" text, and wires the complete button. The rating lives in _currentRating:
 * it starts from the mission, the rate dialog changes it, and it is written back onto the mission
 * only when the mission is marked complete. A flow of account and quit data from the
 * activity-scoped MainViewModel decides whether the reminder view is shown.
 */
package com.garmerio.smokefree.missions.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.dashboard.champix.ChampixViewModel
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.databinding.FragmentMissionDetailBinding
import com.garmerio.smokefree.missions.MissionsViewModel
import com.garmerio.smokefree.missions.model.TotalMissionEntity
import com.garmerio.smokefree.tools.extensions.fromHtml
import com.garmerio.smokefree.tools.extensions.launchWhenCreated
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import com.garmerio.smokefree.tools.links.SmokeFreeLinkMovement
import com.garmerio.smokefree.ui.custom.views.DropDownTextView
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.view.model.MainViewModel
import java.util.regex.Pattern
import kotlinx.coroutines.flow.collectLatest
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

@Suppress("TooManyFunctions")
class MissionDetailFragment : MainFragment(R.layout.fragment_mission_detail) {
    /**
     * Last account seen from accountAndQuit(); it stays null until the flow first emits.
     */
    @VisibleForTesting
    var accountEntity: AccountEntity? = null

    /**
     * Quit start date from the same emission; it is null when quitInfo or its startDate is absent.
     */
    @VisibleForTesting
    var quitDate: DateTime? = null

    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMissionDetailBinding

    /**
     * The sharedViewModel delegates scope these view models to the activity, so their state is
     * shared with other fragments using the same ones.
     */
    private val _mainViewModel: MainViewModel by sharedViewModel()
    private val missionsViewModel: MissionsViewModel by sharedViewModel()
    private val champixViewModel: ChampixViewModel by sharedViewModel()

    /**
     * -1 means "no rating". Any value can be stored here, but only 0..9 survives onto the mission
     * when it is completed.
     */
    private var _currentRating: Int = -1

    /**
     * Taken from the navigation arguments and changed in place by the complete button before it is
     * saved.
     */
    private var mission: TotalMissionEntity? = null

    private val externalLinkHandler: ExternalLinkHandler by inject()

    /**
     * Called from the rate dialog's listener; there is no range check here.
     */
    private fun changeRating(newRating: Int) {
        _currentRating = newRating
    }

    @VisibleForTesting
    fun displayChampixMessage(accountEntity: AccountEntity?, quitDate: DateTime?) {
        // If either value is missing, the method returns without touching visibility, so the view
        // keeps its current state until both are known.
        if (accountEntity == null || quitDate == null) return
        if (champixViewModel.qualifiesForChampix(accountEntity, quitDate)) {
            binding.missionChampixReminder.visibility = View.VISIBLE
        } else {
            binding.missionChampixReminder.visibility = View.GONE
        }
    }

    private val args: MissionDetailFragmentArgs by navArgs()

    private val analyticsTracker: ScreenViewAnalyticsTracker by inject()

    /**
     * Returns the text after each '#' up to the next whitespace, in order and with duplicates,
     * e.g. "Walk #daily then #rest." gives ["daily", "rest."], including trailing punctuation.
     */
    private fun getAllHashTags(missionText: String): List<String> {
        // regular expression for hashtag
        val pattern = Pattern.compile("#(\\S+)")

        // match the regular expression
        val matcher = pattern.matcher(missionText)

        val hashtags = mutableListOf<String>()

        // find all hashtags
        while (matcher.find()) {
            // Group 1 is the captured text without the leading '#'.
            matcher.group(1)?.let { hashtags.add(it) }
        }

        return hashtags
    }

    /**
     * Builds a drawable name from startDay: -3 gives "mission_day_pre_3" and 5 gives
     * "mission_day_5". It returns null if no such drawable exists or the lookup throws.
     */
    private fun imageFor(mission: TotalMissionEntity): Pair<Int, Boolean>? {
        try {
            val imageName = when {
                mission.startDay < 0 -> "mission_day_pre_${-1 * (mission.startDay)}"
                else -> "mission_day_${mission.startDay}"
            }
            // Days in this list set the second value of the pair, which onViewCreated uses to move
            // the three-quarter guideline.
            val halfResolution = listOf(-7, -6, -1, 3, 8, 10, 20).contains(mission.startDay)
            val resourceId =
                resources.getIdentifier(imageName, "drawable", requireContext().packageName)
            // getIdentifier returns 0 when no resource has that name.
            if (resourceId <= 0) return null
            return Pair(resourceId, halfResolution)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Fallback rendering: parses the mission's info field as HTML, or sets null text when info is
     * null, and installs the link movement method again.
     */
    private fun setDescription() {
        binding.fragmentMissionDescription.text =
            mission?.info?.let { it.fromHtml() }
        val linkMovementMethod = SmokeFreeLinkMovement(
            openLink = { url ->
                externalLinkHandler.openLink(
                    requireContext(),
                    url,
                )
            },
        )
        binding.fragmentMissionDescription.movementMethod = linkMovementMethod
    }

    /**
     * Bolds every hashtag in the given text and shows it as-is, without HTML parsing. If no
     * hashtag is found, or anything throws, it falls back to setDescription.
     */
    private fun setHashtagsForMissionCopy(testTodayText: String) {
        try {
            val hashtags = getAllHashTags(testTodayText)
            if (hashtags.isNotEmpty()) {
                val ssb = SpannableStringBuilder(testTodayText)
                for (hashtag in hashtags) {
                    // indexOf finds the first occurrence, so a repeated hashtag styles the same
                    // range again. The +1 leaves '#' unbolded: in "Try #walk", indexOf gives 4 and
                    // the span covers 5..9.
                    val startIndex = testTodayText.indexOf("#$hashtag") + 1
                    val endIndex = startIndex + hashtag.length
                    ssb.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
                binding.fragmentMissionDescription.text = ssb
            } else {
                setDescription()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            setDescription()
        }
    }

    /**
     * The menu is only shown because onViewCreated calls setHasOptionsMenu(true).
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.rate_mission, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Each requireChild call checks that the inflated layout contains the ID, throwing with
        // the resource name of the first ID that is missing.
        val view = inflater.inflate(R.layout.fragment_mission_detail, container, false)

        // Looks up a required child view, failing with the name of the first missing ID
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id),
                )

        val comment = requireChild<TextInputEditText>(R.id.fragment_mission_comment)
        val complete = requireChild<MaterialButton>(R.id.fragment_mission_complete)
        val description = requireChild<TextView>(R.id.fragment_mission_description)
        // These lookups discard their result but still fail fast if the view is absent from the
        // layout.
        requireChild<TextView>(R.id.fragment_mission_title)
        requireChild<Guideline>(R.id.gutter_one_quarter)
        val gutterThreeQuarters = requireChild<Guideline>(R.id.gutter_three_quarters)
        val champixReminder = requireChild<TextView>(R.id.mission_champix_reminder)
        val dayImage = requireChild<ImageView>(R.id.mission_day_image)
        val didYouComplete = requireChild<TextView>(R.id.mission_did_you_complete)
        val whyDoThisDropdown = requireChild<DropDownTextView>(R.id.mission_why_do_this_dropdown)
        requireChild<ScrollView>(R.id.scrollView2)
        requireChild<View>(R.id.sheetBackground)
        requireChild<TextInputLayout>(R.id.textInputLayout)
        requireChild<TextView>(R.id.textView)

        // Assumes the layout root is a ConstraintLayout; any other root throws ClassCastException.
        val root = view as ConstraintLayout
        // The binding is built from only the views this fragment reads or updates, passed in
        // constructor order.
        binding = FragmentMissionDetailBinding(
            root,
            comment,
            complete,
            description,
            gutterThreeQuarters,
            champixReminder,
            dayImage,
            didYouComplete,
            whyDoThisDropdown,
        )
        return root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.rate_mission -> {
                // The dialog opens showing the current rating, which may be -1, and reports
                // changes back through changeRating.
                val currentRatingDialog =
                    RateMissionFragment.newInstance(currentRating = _currentRating)
                currentRatingDialog.setOnChangeRatingListener { changeRating(it) }
                currentRatingDialog.show(childFragmentManager, "Rate")
            }

            R.id.mission_hint -> {
                MissionHintDialogFragment.show(this)
            }
        }

        // The superclass result is returned for every item, including the two handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        doSilently { analyticsTracker.analytics.logScreenViewEvent("missions_detail") }
        setHasOptionsMenu(true)
        mission = args.mission
        // A mission without a rating maps to the -1 sentinel.
        _currentRating = mission?.rating ?: -1
        // Links in the description open through externalLinkHandler with the fragment's context.
        binding.fragmentMissionDescription.movementMethod = SmokeFreeLinkMovement(
            openLink = { url ->
                externalLinkHandler.openLink(
                    requireContext(),
                    url,
                )
            },
        )
        // The string template turns the infoHTML() result into text; hashtags are styled on that
        // raw string.
        setHashtagsForMissionCopy("${mission?.infoHTML()}")
        binding.fragmentMissionComment.setText(mission?.comment ?: "")
        // The button label and the completion prompt mirror the mission's current completion
        // state.
        mission?.let {
            if (it.isComplete) {
                binding.missionDidYouComplete.visibility = View.GONE
                binding.fragmentMissionComplete.text = getString(R.string.mark_as_not_completed)
            } else {
                binding.missionDidYouComplete.visibility = View.VISIBLE
                binding.fragmentMissionComplete.text = getString(R.string.mission_done)
            }
        }
        mission?.let {
            // For half-resolution days the guideline moves to 75%; otherwise the layout's own
            // position stays.
            imageFor(it)?.let { (resId, isHalf) ->
                binding.missionDayImage.setImageResource(resId)
                if (isHalf) {
                    binding.gutterThreeQuarters.setGuidelinePercent(0.75f)
                }
            }
        }
        // Toggles completion. Un-completing saves and stays on this screen. Completing copies the
        // comment and rating onto the mission, saves it, then navigates away.
        binding.fragmentMissionComplete.setOnClickListener {
            if (mission?.isComplete == true) {
                mission?.isComplete = false
                mission?.let {
                    binding.missionDidYouComplete.visibility = View.VISIBLE
                    binding.fragmentMissionComplete.text = getString(R.string.mission_done)
                    missionsViewModel.saveMissionStatus(it)
                }
                return@setOnClickListener
            }
            mission?.isComplete = true
            mission?.comment = binding.fragmentMissionComment.text.toString()
            // -1 and any value outside 0..9 are stored as null.
            mission?.rating = if (_currentRating in 0..9) _currentRating else null
            mission?.let {
                binding.fragmentMissionComplete.text =
                    getString(R.string.mark_as_not_completed)

                missionsViewModel.saveMissionStatus(it)
                // The completion screen receives the updated mission and a message formatted with
                // its title.
                navigateTo(
                    MissionDetailFragmentDirections.missionCompleteFragment(
                        mission = it,
                        completionMessage = getString(R.string.mission_completed_message, it.title),
                    ),
                )
            }
        }

        // The dropdown is made visible only for non-blank text; otherwise its layout visibility is
        // left unchanged.
        mission?.whyDoThisText?.let {
            if (it.isNotBlank()) {
                binding.missionWhyDoThisDropdown.visibility = View.VISIBLE
                binding.missionWhyDoThisDropdown.setText(mission?.whyDoThisText)
            }
        }

        // collectLatest cancels the handling of an older emission when a newer one arrives. Each
        // emission refreshes both fields and re-evaluates the reminder.
        viewLifecycleOwner.launchWhenCreated {
            _mainViewModel.accountAndQuit().collectLatest {
                accountEntity = it.accountEntity

                quitDate = it.quitInfo?.startDate?.toDateTime()
                displayChampixMessage(accountEntity, quitDate)
            }
        }
        // The superclass hook runs last, after all views and listeners are set up.
        super.onViewCreated(view, savedInstanceState)
    }
}
