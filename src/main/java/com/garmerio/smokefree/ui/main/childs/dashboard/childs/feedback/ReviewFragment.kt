package com.garmerio.smokefree.ui.main.childs.dashboard.childs.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentMainFeedbackReviewBinding
import com.garmerio.smokefree.tools.extensions.navigateUp
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.view.model.MainViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ReviewFragment : MainFragment(R.layout.fragment_main_feedback_review) {

    // View model shared with the hosting activity
    private val _mainViewModel: MainViewModel by sharedViewModel()
    /**
     * Koin-injected handler, used here only by the review button to open the store listing.
     */
    private val externalLinkHandler: ExternalLinkHandler by inject()

    /**
     * Set in onCreateView and read in onViewCreated; reading it before onCreateView runs throws,
     * since it is lateinit.
     */
    private lateinit var binding: FragmentMainFeedbackReviewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attachToParent because the fragment manager attaches the returned root
        // itself.
        binding = FragmentMainFeedbackReviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            buttonLeaveReview.setOnClickListener {
                // The flag goes into the activity-scoped view model, so it outlives this fragment
                // once navigation leaves it.
                _mainViewModel.setLeaveReview(true)
                navigateUp()
                // requireContext() throws IllegalStateException if the fragment is no longer
                // attached when this runs.
                externalLinkHandler.openGooglePlayStore(requireContext())
            }
        }
    }
}
