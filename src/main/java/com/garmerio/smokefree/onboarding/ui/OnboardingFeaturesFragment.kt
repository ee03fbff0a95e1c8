/*
 * Shows a three-page swipeable onboarding carousel, logs analytics when the view is created, and
 * sends the user to the splash destination once they finish or skip. onViewCreated builds the page
 * data, passes it to a nested PagerAdapter that inflates one page view per position, and connects
 * the pager to an indicator. Both buttons save the "is_first_launch" flag before leaving, and the
 * continue button navigates only from the last page. Each page change announces the page number
 * and later moves accessibility focus back to the pager.
 */
package com.garmerio.smokefree.onboarding.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.databinding.FragmentOnboardingFeaturesBinding
import com.garmerio.smokefree.databinding.ViewOnboardingPageBinding
import com.garmerio.smokefree.plus.OnBoardingAnalyticsTracker
import com.garmerio.smokefree.tools.accessibility.requestAccessibilityFocus
import com.garmerio.smokefree.tools.extensions.fromHtml
import com.garmerio.smokefree.tools.extensions.getString
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.MainFragment
import org.koin.android.ext.android.inject

class OnboardingFeaturesFragment : MainFragment(R.layout.fragment_onboarding_features) {
    private val analyticsTracker: OnBoardingAnalyticsTracker by inject()
    private val sharedPreferences: RepositorySharedPreferences by inject()
    private val screenViewAnalyticsTracker: ScreenViewAnalyticsTracker by inject()

    private val binding by viewBinding<FragmentOnboardingFeaturesBinding>()
    /**
     * Pairs a drawable resource id for the page image with a string resource id for its label.
     */
    class OnboardingPageData constructor(val image: Int, val titleId: Int)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsTracker.logAppFeaturesEvent()
        doSilently {
            screenViewAnalyticsTracker.analytics.logScreenViewEvent(
                "onboarding_features"
            )
        }

        val onboardingPagesData = arrayOf(
            OnboardingPageData(R.drawable.ic_img_bt_onboarding, R.string.onboarding_page_1),
            OnboardingPageData(R.drawable.ic_img_motivations_onboarding, R.string.onboarding_page_2),
            OnboardingPageData(R.drawable.ic_img_onboarding_page_3, R.string.onboarding_page_3)
        )

        // Captured once so the listeners keep using this view's binding
        val featuresBinding = binding

        featuresBinding.introNextContinueButton.setOnClickListener {
            // The flag is written on every tap, before the code decides whether to advance or
            // leave, so it is already saved while the user is still on an earlier page.
            sharedPreferences.saveImmediately("is_first_launch", true)
            val viewPagerFeatures: ViewPager = featuresBinding.introViewpager
            // With three pages the last index is 2. A tap on position 0 or 1 moves one page
            // forward, and a tap on position 2 navigates to the splash destination.
            if (viewPagerFeatures.currentItem < onboardingPagesData.size - 1) {
                viewPagerFeatures.currentItem++
            } else
                navigateTo(OnboardingFeaturesFragmentDirections.splashFragment())
        }
        // Skip saves the same flag and navigates straight away, whatever page is showing.
        featuresBinding.introNextSkipButton.setOnClickListener {
            sharedPreferences.saveImmediately("is_first_launch", true)
            navigateTo(OnboardingFeaturesFragmentDirections.splashFragment())
        }

        val viewPagerAdapter = OnboardingPagesAdapter(onboardingPagesData)
        val viewPager: ViewPager = featuresBinding.introViewpager
        viewPager.adapter = viewPagerAdapter
        featuresBinding.introViewpagerIndicator.setViewPager(viewPager)

        viewPager.requestAccessibilityFocus()
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Positions start at zero, so position 0 is announced as "Page 1".
                accessibilityHelper.readAnnouncement("Page ${position + 1}")
                // Focus is requested one second later on the main looper, through the binding
                // captured above, so the spoken announcement comes first.
                Handler(Looper.getMainLooper()).postDelayed({
                    featuresBinding.introViewpager.requestAccessibilityFocus()
                }, 1000)
            }
        })
    }

    class OnboardingPagesAdapter constructor(pageData: Array<OnboardingPageData>) : PagerAdapter() {
        private val onboardingPages: Array<OnboardingPageData> = pageData
        /**
         * Keeps each inflated page view at its position. instantiateItem fills a slot, and when a
         * position is instantiated again its slot is overwritten, since destroyItem never clears
         * it.
         */
        private val _views: Array<View?> = arrayOfNulls(pageData.count())

        override fun getCount(): Int {
            return onboardingPages.count()
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the page view itself as the page key, so an identity check
            // is enough to match a view to its key.
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val currentPage: OnboardingPageData = onboardingPages[position]
            val view: View = LayoutInflater.from(container.context)
                .inflate(R.layout.view_onboarding_page, container, false)
            val pageBinding = ViewOnboardingPageBinding.bind(view)
            pageBinding.apply {
                onboardingPageImage.setBackgroundResource(currentPage.image)
                // The label's string resource is passed through fromHtml before it is shown.
                onboardingPageLabel.text = view.getString(onboardingPages[position].titleId).fromHtml()
            }
            container.addView(view)
            _views[position] = view
            return _views[position]!!
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The cast holds because every key this adapter returns is the page view.
            container.removeView(`object` as View)
        }
    }
}
