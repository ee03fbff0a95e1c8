/*
 * Shows an information screen for a one-time offer, with a price button, an advisor quote and a
 * section that is hidden for pro accounts. onCreateView inflates the layout, checks that each
 * required child view exists and builds the binding from them. onViewCreated then reads that
 * binding, so it relies on onCreateView having run first. A deeplink flag in shared preferences is
 * cleared both when the view is created and on every resume.
 */
package com.garmerio.smokefree.dashboard.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountViewModel
import com.garmerio.smokefree.billing.BillingAnalyticsTracker
import com.garmerio.smokefree.dashboard.quotes.QuotesRepository
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.databinding.FragmentBlitzYourQuitInfoBinding
import com.garmerio.smokefree.ui.main.BillingFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BlitzYourQuitInfoFragment : BillingFragment(R.layout.fragment_blitz_your_quit_info) {

    private val analyticsTracker: BillingAnalyticsTracker by inject()
    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentBlitzYourQuitInfoBinding

    private val accountViewModel: AccountViewModel by sharedViewModel()
    private val quotesRepository: QuotesRepository by inject()
    private val sharedPreferences: RepositorySharedPreferences by inject()

    /**
     * Called from both onViewCreated and onResume, so the flag is also cleared when the fragment
     * returns to the foreground without rebuilding its view.
     */
    private fun clearDeeplink() {
        sharedPreferences.save("deeplink_byq", false)
    }

    override fun onResume() {
        super.onResume()
        clearDeeplink()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clearDeeplink()
        // Each emitted price rewrites the button text through a format string; when billing is
        // null, nothing is observed and the button keeps the layout's text.
        billing?.blitzYourQuitPrice()?.observe(viewLifecycleOwner) { price ->
            binding.priceOfferView.text = getString(R.string.one_time_offer_buy_now_button, price)
        }
        accountViewModel.observeAccount().observe(viewLifecycleOwner) { account ->
            val status = account?.status
            // Only an explicit true hides the section, so a null account or a null status leaves
            // the pro tools visible.
            if (status?.isPro == true) {
                binding.byqProToolsView.visibility = View.GONE
            } else {
                binding.byqProToolsView.visibility = View.VISIBLE
            }
        }
        // Logs the analytics event before starting the purchase flow; with no billing object, the
        // click only logs.
        binding.priceOfferView.setOnClickListener {
            analyticsTracker.logSelectBuyByqFromInfo()
            billing?.executeByqFlow()
        }
        // Read once per view creation, and the quote text is wrapped in double quotes.
        val advisorQuote = quotesRepository.advisorQuote
        binding.byqInfoQuoteText.text = "\"${advisorQuote.text}\""
        binding.byqInfoQuoteAuthor.text = advisorQuote.authorName
    }

    /**
     * Only five of the checked views go into the binding; the rest are checked so that a layout
     * missing any of them fails at once, naming the resource.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_blitz_your_quit_info, container, false)

        // Every view of the layout must be present, otherwise the first missing one is reported
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        requireChild<ImageView>(R.id.blitz_highlight_banner)
        requireChild<ScrollView>(R.id.blitz_info_content)
        requireChild<ImageView>(R.id.blitz_info_logo_one)
        requireChild<ImageView>(R.id.blitz_info_logo_three)
        requireChild<ImageView>(R.id.blitz_info_logo_two)
        requireChild<TextView>(R.id.blitz_info_title)
        requireChild<InfoView>(R.id.byq_24_view)
        requireChild<InfoView>(R.id.byq_clinics_view)
        requireChild<TextView>(R.id.byq_footer_view)
        val quoteAuthor = requireChild<TextView>(R.id.byq_info_quote_author)
        val quoteText = requireChild<TextView>(R.id.byq_info_quote_text)
        requireChild<InfoView>(R.id.byq_plan_view)
        val proToolsView = requireChild<InfoView>(R.id.byq_pro_tools_view)
        requireChild<InfoView>(R.id.byq_speech_view)
        requireChild<InfoView>(R.id.byq_time_view)
        val priceOfferView = requireChild<MaterialButton>(R.id.price_offer_view)

        // Assumes the layout's root is a ConstraintLayout; any other root throws
        // ClassCastException here.
        val root = view as ConstraintLayout
        binding = FragmentBlitzYourQuitInfoBinding(
            root,
            quoteAuthor,
            quoteText,
            proToolsView,
            priceOfferView
        )
        return root
    }
}
