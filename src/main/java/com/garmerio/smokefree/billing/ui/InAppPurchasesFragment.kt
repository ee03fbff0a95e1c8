/*
 * Shows a purchase screen: a paged promo carousel with a page indicator, per-page text and
 * customer reviews, plus price labels and buy actions for a one-off purchase, a weekly
 * subscription and a blitz-your-quit purchase. onCreateView creates the binding that every later
 * step reads. onViewCreated wires the pager, the price observers and the buy actions, chooses a
 * banner through displayOffer, and fills page 0 through configure. After that, each page selection
 * calls configure again, which looks up the fixed pageInfo list by pager position and shows or
 * hides the text and review views. Reviews are listed by ReviewListAdapter, and
 * TabletItemDecorator spaces them on wide screens.
 */
package com.garmerio.smokefree.billing.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentInAppPurchasesBinding
import com.garmerio.smokefree.databinding.FragmentMainIapsPageReviewItemBinding
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.BillingViewModel
import com.garmerio.smokefree.ui.main.BillingFragment
import com.garmerio.smokefree.ui.main.childs.iaps.PromoViewPagerAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class InAppPurchasesFragment : BillingFragment(R.layout.fragment_in_app_purchases) {

    /**
     * Assigned in onCreateView and read by every later method, so onCreateView must run before
     * onViewCreated, configure or displayOffer touch it.
     */
    private lateinit var binding: FragmentInAppPurchasesBinding
    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments of the same
     * activity get the same instance.
     */
    private val billingViewModel by sharedViewModel<BillingViewModel>()

    /**
     * Each field is a string resource id, not text; ReviewViewHolder passes them straight to
     * setText.
     */
    data class Review(val title: Int, val username: Int, val description: Int)

    /**
     * A null text field hides its TextView in configure; a null or empty reviews list hides both
     * the review title and the review list.
     */
    data class IapsInfoEntity(
        val text1: Int? = null,
        val text2: Int? = null,
        val reviews: List<Review>? = null
    )

    /**
     * Indexed by pager position, giving six pages (0 to 5). Only page 4 sets text2, page 4 shows
     * the same three reviews as page 2, and page 5 has no reviews, so its review section is
     * hidden.
     */
    private val pageInfo: List<IapsInfoEntity> = listOf(
        IapsInfoEntity(
            R.string.iaps_page_text1,
            null,
            listOf(
                Review(
                    R.string.iaps_review1_title,
                    R.string.iaps_review1_username,
                    R.string.iaps_review1_description
                ),
                Review(
                    R.string.iaps_review2_title,
                    R.string.iaps_review2_username,
                    R.string.iaps_review2_description
                ),
                Review(
                    R.string.iaps_review3_title,
                    R.string.iaps_review3_username,
                    R.string.iaps_review3_description
                )
            )
        ),
        IapsInfoEntity(
            R.string.iaps_page_text2,
            null,
            listOf(
                Review(
                    R.string.iaps_review4_title,
                    R.string.iaps_review4_username,
                    R.string.iaps_review4_description
                ),
                Review(
                    R.string.iaps_review5_title,
                    R.string.iaps_review5_username,
                    R.string.iaps_review5_description
                ),
                Review(
                    R.string.iaps_review6_title,
                    R.string.iaps_review6_username,
                    R.string.iaps_review6_description
                )
            )
        ),
        IapsInfoEntity(
            R.string.iaps_page_text3,
            null, listOf(
                Review(
                    R.string.iaps_review7_title,
                    R.string.iaps_review7_username,
                    R.string.iaps_review7_description
                ),
                Review(
                    R.string.iaps_review8_title,
                    R.string.iaps_review8_username,
                    R.string.iaps_review8_description
                ),
                Review(
                    R.string.iaps_review9_title,
                    R.string.iaps_review9_username,
                    R.string.iaps_review9_description
                )
            )
        ),
        IapsInfoEntity(
            R.string.iaps_page_text4,
            null,
            listOf(
                Review(
                    R.string.iaps_review10_title,
                    R.string.iaps_review10_username,
                    R.string.iaps_review10_description
                ),
                Review(
                    R.string.iaps_review11_title,
                    R.string.iaps_review11_username,
                    R.string.iaps_review11_description
                ),
                Review(
                    R.string.iaps_review12_title,
                    R.string.iaps_review12_username,
                    R.string.iaps_review12_description
                )
            )
        ),
        IapsInfoEntity(
            R.string.iaps_page_text5,
            R.string.iaps_page_sub_text1,
            listOf(
                Review(
                    R.string.iaps_review7_title,
                    R.string.iaps_review7_username,
                    R.string.iaps_review7_description
                ),
                Review(
                    R.string.iaps_review8_title,
                    R.string.iaps_review8_username,
                    R.string.iaps_review8_description
                ),
                Review(
                    R.string.iaps_review9_title,
                    R.string.iaps_review9_username,
                    R.string.iaps_review9_description
                )
            )
        ),
        IapsInfoEntity(
            R.string.iaps_page_text6,
        )
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view is inflated from the same layout passed to the BillingFragment constructor,
        // then bound, so binding is ready before onViewCreated.
        val view = inflater.inflate(R.layout.fragment_in_app_purchases, container, false)
        binding = FragmentInAppPurchasesBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        val viewPager = binding.iapsViewpager
        viewPager.adapter = PromoViewPagerAdapter(requireContext())

        val pageIndicator = binding.iapsPageIndicator
        // A click on the indicator moves forward one page and stops at pageInfo.size - 1. For
        // example, on page 5 of the six entries a click does nothing. The bound comes from
        // pageInfo, not from the pager adapter's count.
        pageIndicator.setViewPager(viewPager)
        pageIndicator.setOnClickListener {
            if (binding.iapsViewpager.currentItem < pageInfo.size - 1) {
                binding.iapsViewpager.currentItem = binding.iapsViewpager.currentItem + 1
            }
        }

        // billing is nullable, so with no billing object no price is observed and the buy actions
        // do nothing. Observers are tied to viewLifecycleOwner and stop when the view is
        // destroyed.
        billing?.proPrice()?.observe(viewLifecycleOwner) { price ->
            binding.billingDetailsView.bindOneOffPrice(price)
        }

        binding.billingDetailsView.bindOneOffAction {
            // The purchase flow only runs inside the lambda handed to checkIfBillingDisrupted, so
            // that call decides whether the flow starts.
            checkIfBillingDisrupted {
                billing?.executeProBuyingFlow()
            }
        }

        billing?.weeklyPrice()?.observe(viewLifecycleOwner) { price ->
            binding.billingDetailsView.bindSubscriptionPrice(price)
        }

        binding.billingDetailsView.bindSubscriptionAction {
            checkIfBillingDisrupted {
                billing?.executeSubscriptionPurchaseFlow()
            }
        }

        // The price is formatted into a string resource. The cast requires the banner's root view
        // to be a MaterialButton, or it throws at runtime.
        billing?.blitzYourQuitPrice()?.observe(viewLifecycleOwner) { price ->
            (binding.iapsByqPriceBanner.binding.root as MaterialButton).text = resources.getString(R.string.blitz_your_quit_onboarding_copy_cta_button, price)
        }

        // displayOffer runs once here and picks the banner. configure(0) fills the first page,
        // because the page change listener is only added after this call and so never reports the
        // initial page.
        displayOffer()
        configure(0)

        viewPager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // do nothing
                }

                override fun onPageSelected(position: Int) {
                    // Every selected page rebuilds the text and review views from pageInfo at that
                    // position.
                    configure(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            }
        )
    }

    private fun configure(pageIndex: Int) {
        // A position with no pageInfo entry (below 0 or above 5) returns at once and leaves the
        // previous page's content on screen.
        val page = pageInfo.getOrNull(pageIndex) ?: return

        with(page.text1) {
            if (this != null) {
                binding.iapsPageText1.visibility = View.VISIBLE
                binding.iapsPageText1.text = getString(this)
            } else {
                binding.iapsPageText1.visibility = View.GONE
            }
        }

        with(page.text2) {
            if (this != null) {
                binding.iapsPageText2.visibility = View.VISIBLE
                binding.iapsPageText2.text = getString(this)
            } else {
                binding.iapsPageText2.visibility = View.GONE
            }
        }

        with(page.reviews) {
            if (this != null && isNotEmpty()) {
                binding.iapsPageTitleReview.visibility = View.VISIBLE
                binding.iapsPageReviews.visibility = View.VISIBLE
                // Each call creates a new adapter for the same RecyclerView, so the diff never
                // compares one page's reviews against another's.
                val reviewListAdapter = ReviewListAdapter()
                binding.iapsPageReviews.adapter = reviewListAdapter
                // The decoration count check adds the decorator only once. Without it, each page
                // change would add another decorator and the offsets would add up, e.g. two half
                // gutters after a second visit.
                if (binding.iapsPageReviews.itemDecorationCount == 0) {
                    binding.iapsPageReviews.addItemDecoration(TabletItemDecorator())
                }
                reviewListAdapter.submitList(this)
            } else {
                binding.iapsPageTitleReview.visibility = View.GONE
                binding.iapsPageReviews.visibility = View.GONE
            }
        }
    }

    private fun displayOffer() {
        // An offer from the interactor wins: it hides the blitz-your-quit banner and shows the
        // offer banner, whose action navigates to the onboarding campaign with false.
        val displayOffer = billingViewModel.upgradeOfferInteractor.offerDetailsInApp()
        if (displayOffer != null) {
            binding.iapsByqPriceBanner.visibility = View.GONE
            binding.upgradeOfferBannerView.visibility = View.VISIBLE
            binding.upgradeOfferBannerView.bindView(displayOffer) {
                val directions = InAppPurchasesFragmentDirections.onboardingCampaignFragmentGlobal(false)
                navigateTo(directions)
            }
        } else {
            binding.upgradeOfferBannerView.visibility = View.GONE
            // With no offer, the blitz-your-quit banner appears only when remote config enables
            // it. Its info callback opens the info screen, and its purchase callback runs the flow
            // through checkIfBillingDisrupted.
            if (billingViewModel.remoteConfig.isBlitzYourQuitPurchaseEnabled()) {
                binding.iapsByqPriceBanner.visibility = View.VISIBLE
                binding.iapsByqPriceBanner.bindView(
                    billingViewModel.remoteConfig.isBlitzYourQuitPurchaseEnabled(),
                    {
                        val directions = InAppPurchasesFragmentDirections.blitzYourQuitInfoFragment()
                        navigateTo(directions)
                    }
                ) {
                    checkIfBillingDisrupted {
                        billing?.executeByqFlow()
                    }
                }
            } else {
                binding.iapsByqPriceBanner.visibility = View.GONE
            }
        }
    }

    class ReviewViewHolder(
        private val reviewItemBinding: FragmentMainIapsPageReviewItemBinding
    ) : RecyclerView.ViewHolder(reviewItemBinding.rootView) {

        /**
         * setText receives resource ids, so the text is resolved from the current resources each
         * time a row is bound.
         */
        fun bind(item: Review) {
            reviewItemBinding.iapsReviewTitle.setText(item.title)
            reviewItemBinding.iapsReviewUsername.setText(item.username)
            reviewItemBinding.iapsReviewDescription.setText(item.description)
        }
    }

    class ReviewDiffCallback : DiffUtil.ItemCallback<Review>() {
        /**
         * Items are matched by data class equality, which compares all three resource ids. Two
         * reviews with the same ids count as the same item.
         */
        override fun areItemsTheSame(oldItem: Review, newItem: Review) = newItem == oldItem
        /**
         * Returning true means a matched item is never treated as changed, so no row is rebound
         * for a content change.
         */
        override fun areContentsTheSame(oldItem: Review, newItem: Review) = true
    }

    class ReviewListAdapter : ListAdapter<Review, ReviewViewHolder>(ReviewDiffCallback()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder =
            ReviewViewHolder(
                FragmentMainIapsPageReviewItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent,
                    false
                )
            )

        override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
            // getItem reads the list most recently given to submitList.
            holder.bind(getItem(position))
        }
    }

    /**
     * Offsets apply only on screens at least 840 dp wide. Items at odd adapter positions get a
     * half gutter on the left and even ones on the right, e.g. position 3 gets left, position 2
     * gets right. Narrower screens keep the default offsets.
     */
    class TabletItemDecorator : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // widthPixels / density is the screen width in dp. For example, 1600 px at density 2
            // gives 800.
            val metrics = view.resources.displayMetrics
            if (metrics.widthPixels / metrics.density >= 840f) {
                // getDimension returns pixels as a float, and toInt truncates it before it is used
                // as an offset.
                val halfGutter = view.resources.getDimension(R.dimen.gutter_half).toInt()
                // getChildAdapterPosition returns -1 (NO_POSITION) for a view being removed; -1 %
                // 2 is -1, not 1, so such a view falls through to the right half gutter.
                if (parent.getChildAdapterPosition(view) % 2 == 1) {
                    outRect.left = halfGutter
                } else {
                    outRect.right = halfGutter
                }
            } else {
                super.getItemOffsets(outRect, view, parent, state)
            }
        }
    }
}
