/*
 * Shows quit progress on a two-page pager, with a title that follows the selected page and whether
 * the quit start date is still ahead. While the view is started, the view model's quit flow is
 * collected. Each emission with a start date records whether that date is after now and refreshes
 * the title, and page changes refresh it too. The share menu item logs the share, reads a single
 * quit value and shares a screenshot of the root view with a message built from the period since
 * the start date. Tapping the indicator toggles between the two pages.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.childs.progress.time

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.QuitInfoViewModel
import com.garmerio.smokefree.data.remote.AppSharingAnalyticsTracker
import com.garmerio.smokefree.databinding.FragmentMainProgressTimeBinding
import com.garmerio.smokefree.tools.date.TimeFormatter
import com.garmerio.smokefree.tools.extensions.getScreenshot
import com.garmerio.smokefree.tools.extensions.launchWhenStarted
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.share
import com.garmerio.smokefree.ui.main.MainFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.take
import org.joda.time.Period
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TimeFragment : MainFragment(R.layout.fragment_main_progress_time) {
    private lateinit var binding: FragmentMainProgressTimeBinding
    private val quitViewModel: QuitInfoViewModel by sharedViewModel()
    private val analyticsTracker: AppSharingAnalyticsTracker by inject()

    /**
     * Stays null until a quit with a start date arrives, and setPageTitle shows an empty title
     * while it is null.
     */
    private var quitDateIsInFuture: Boolean? = null
    val timeFormatter: TimeFormatter by inject()

    private fun cycleThroughPages() {
        // With two pages, this toggle turns item 0 into 1 and any other item into 0.
        val nextPos = if (binding.progressTimeViewpager.currentItem == 0) 1 else 0
        binding.progressTimeViewpager.currentItem = nextPos
    }

    /**
     * Position 0 picks the countdown title when the start date is in the future and the sprint
     * title otherwise. Position 1 always shows the money title, and any other position shows an
     * empty string.
     */
    internal fun setPageTitle(pos: Int) {
        val isInFuture = quitDateIsInFuture
        if (isInFuture != null) {
            val titleText = when (pos) {
                0 -> if (isInFuture) getString(R.string.smoke_free_countdown_title) else getString(R.string.smoke_free_sprint_title)
                1 -> getString(R.string.money_saved_title)
                else -> ""
            }

            binding.progressTimeTitle.text = titleText
        } else {
            binding.progressTimeTitle.text = ""
        }
    }


    private fun shareQuitDetails() {
        launchWhenStarted {
            // take(1) reads only the current quit for this tap instead of leaving a collector
            // open. A null quit or start date shares nothing.
            quitViewModel.getQuit().take(1).collectLatest {
                it?.startDate?.toDateTime()?.let {
                    val term =
                        timeFormatter.getPeriodToNowFrom(it) ?: Period.ZERO
                    val message = getString(R.string.progress_top_message) + " " + timeFormatter.getPeriodText(term) + " " + getString(R.string.progress_time_title)

                    activity?.share(binding.progressTimeRoot.getScreenshot(), message)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.share, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned only here, so every method that reads it depends on onCreateView
        // having run first.
        return inflater.inflate(R.layout.fragment_main_progress_time, container, false)
            .also { binding = FragmentMainProgressTimeBinding.bind(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.share) {
            analyticsTracker.logShare("Time")
            shareQuitDetails()
        }
        // Even for share, the superclass result is returned rather than reporting the item as
        // handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the share item never appears.
        setHasOptionsMenu(true)

        // Launched on the view's lifecycle owner, so the collector is scoped to the view that
        // binding belongs to.
        viewLifecycleOwner.launchWhenStarted {
            quitViewModel.getQuit()
                .collectLatest { quit ->
                    quit?.startDate?.toDateTime()?.let {
                        quitDateIsInFuture = it.isAfterNow()
                        // Refreshes the title for the page already shown, because no page change
                        // may follow a new date.
                        setPageTitle(binding.progressTimeViewpager.currentItem)
                    }
                }
        }

        val adapterProgress = TimeViewPager()
        binding.progressTimeViewpager.adapter = adapterProgress
        binding.progressTimeViewpager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            override fun onPageSelected(position: Int) {
                setPageTitle(position)
            }
        })
        // The indicator is bound after the adapter is set, so the pager already has its two pages.
        binding.progressTimeIndicator.setViewPager(binding.progressTimeViewpager)
        binding.progressTimeIndicator.setOnClickListener { cycleThroughPages() }
    }

    /**
     * Pages are created through childFragmentManager, so they are nested in this fragment.
     * getCount must match the two branches of getItem and the toggle in cycleThroughPages.
     */
    inner class TimeViewPager : FragmentPagerAdapter(childFragmentManager) {
        override fun getCount(): Int = 2

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> TimePage1Fragment()
                1 -> TimePage2Fragment()
                else -> Fragment()
            }
        }
    }
}
