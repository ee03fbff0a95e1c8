/*
 * Shows the screen that follows completing a mission, using the mission passed as a navigation
 * argument. Depending on the shared MissionsViewModel's animation type, it shows either a looping
 * raw video or a static image, then sets the accolade title and wires the rate button. Picking a
 * rating in the RateMissionFragment dialog writes it onto the same mission object, saves it
 * through the view model and navigates back.
 */
package com.garmerio.smokefree.missions.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs

import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.databinding.FragmentMainMissionCompleteBinding
import com.garmerio.smokefree.missions.MissionsViewModel
import com.garmerio.smokefree.missions.model.MissionAnimationType
import com.garmerio.smokefree.tools.extensions.navigateUp
import com.garmerio.smokefree.tools.utils.LocaleHelper
import com.garmerio.smokefree.tools.utils.LocaleUtils
import com.garmerio.smokefree.tools.utils.RegionManager
import com.garmerio.smokefree.ui.main.MainFragment

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MissionCompleteFragment : MainFragment(R.layout.fragment_main_mission_complete) {

    private lateinit var binding: FragmentMainMissionCompleteBinding
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the saved status reaches other
     * fragments using the same view model.
     */
    private val viewModel: MissionsViewModel by sharedViewModel()
    private val analyticsTracker: ScreenViewAnalyticsTracker by inject()
    private val localeHelper: LocaleHelper by inject()

    private val _args by navArgs<MissionCompleteFragmentArgs>()
    /**
     * Resolved on first use, after the arguments exist; a null mission argument throws here.
     */
    private val _mission by lazy {
        _args.mission!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMainMissionCompleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doSilently {
            analyticsTracker.analytics.logScreenViewEvent("missions_complete")
        }
        // Every type other than None plays the video, so the image appears only for None.
        when (val animation = viewModel.animationType()) {
            MissionAnimationType.None -> {
                binding.missionCompleteVideo.visibility = View.GONE
                binding.missionCompleteImage.visibility = View.VISIBLE
            }
            else -> {
                binding.missionCompleteVideo.visibility = View.VISIBLE
                binding.missionCompleteImage.visibility = View.GONE
                playAnimationForMission(animation)
            }
        }

        // The accolade title is hidden for German region or language
        if (RegionManager.isGermany(requireContext()) || LocaleUtils.currentLanguage == "de") {
            binding.missionCompleteTitle.visibility = View.GONE
        } else {
            // A null accolade text leaves the title empty.
            binding.missionCompleteTitle.text = _mission.accoladeText ?: ""
        }

        binding.missionCompleteRate.setOnClickListener {
            // The dialog starts at the mission's stored rating, or at 5 when none is stored.
            RateMissionFragment.newInstance(_mission.rating ?: 5).apply {
                setOnChangeRatingListener { rate ->
                    changeRating(rate)
                }
            }.show(parentFragmentManager, "Rate")
        }
    }

    private fun changeRating(rating: Int) {
        // Changes the mission instance this fragment holds, so that same object is what gets
        // saved.
        _mission.rating = rating
        viewModel.saveMissionStatus(_mission)
        navigateUp()
    }

    @Suppress("SwallowedException")
    private fun playAnimationForMission(type: MissionAnimationType) {
        // Any exception while resolving or starting the video is caught and ignored, leaving the
        // video view visible but unplayed.
        try {
            val packageName = requireContext().packageName
            // Looks up the raw resource named by gifName; with no match getIdentifier returns 0,
            // which yields a URI the player cannot open.
            val resource = localeHelper.englishResources(requireContext())
                .getIdentifier(_mission.gifName, "raw", packageName)
            binding.missionCompleteVideo.setVideoURI(
                Uri.parse("android.resource://" + packageName + "/" + resource)
            )
            // Looping is switched on once the player is prepared, so the animation repeats while
            // the screen is shown.
            binding.missionCompleteVideo.setOnPreparedListener { mp ->
                mp.isLooping = true
            }
            binding.missionCompleteVideo.requestFocus()
            binding.missionCompleteVideo.start()
        } catch (e: Exception) {
        }
    }
}
