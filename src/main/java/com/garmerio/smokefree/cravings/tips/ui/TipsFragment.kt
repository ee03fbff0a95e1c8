/*
 * Shows the tips of one category, chosen by the navigation argument, in a list fed by the shared
 * tips view model. onCreateView builds the binding by hand, and onViewCreated wires the adapter
 * and then collects the tip flow into it. Only the "favorite" category also gets the add button
 * and drag and swipe handling. The adapter renders each tip with a favourite toggle and an
 * optional link button, and sets isOrderChanged on drags and swipes. onPause then writes the list
 * order back through the view model, while favCount, refreshed on each emission, gives the order
 * of a newly saved favourite.
 */
package com.garmerio.smokefree.cravings.tips.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.cravings.tips.model.TipCategoryItem
import com.garmerio.smokefree.cravings.tips.viewmodel.TipsViewModel
import com.garmerio.smokefree.databinding.FragmentMainNrtBinding
import com.garmerio.smokefree.databinding.FragmentWishlistBinding
import com.garmerio.smokefree.nrt.ui.NrtItemDiffCallback
import com.garmerio.smokefree.tools.extensions.getString
import com.garmerio.smokefree.tools.extensions.hideFabOnScroll
import com.garmerio.smokefree.tools.extensions.launchWhenCreated
import com.garmerio.smokefree.tools.extensions.rangeLastToStart
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import com.garmerio.smokefree.ui.custom.touch.helper.ItemSwipeHelperAdapter
import com.garmerio.smokefree.ui.custom.touch.helper.ItemTouchHelperAdapter
import com.garmerio.smokefree.ui.custom.touch.helper.ItemTouchHelperCallback
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TipsFragment : MainFragment(R.layout.fragment_cravings_tips) {

    private val args: TipsFragmentArgs by navArgs()
    /**
     * Obtained through Koin's sharedViewModel, so the instance is scoped to the host activity
     * rather than to this fragment.
     */
    private val _tipsViewModel: TipsViewModel by sharedViewModel()
    /**
     * Created in onViewCreated and used by onPause and FavouriteClickListener, so both must run
     * after the view exists.
     */
    private lateinit var _adapter: TipsAdapter
    private val externalLinkHandler: ExternalLinkHandler by inject()
    private val analyticsTracker: ScreenViewAnalyticsTracker by inject()
    /**
     * Assigned in onCreateView; FavouriteClickListener also reads it through its fragment
     * reference.
     */
    private lateinit var binding: FragmentWishlistBinding
    /**
     * Looks up the three required children in order and moves missingId forward before each
     * lookup. A null lookup therefore names that exact view in the thrown message, and only when
     * all three exist is the binding built around the root cast to ConstraintLayout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_cravings_tips, container, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.cravings_tips_add
        val addButton = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.cravings_tips_add)
        if (addButton != null) {
            missingId = R.id.cravings_tips_recycler
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.cravings_tips_recycler)
            if (recyclerView != null) {
                missingId = R.id.tips_progress_bar
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.tips_progress_bar)
                if (progressBar != null) {
                    binding = FragmentWishlistBinding(
                        view as ConstraintLayout,
                        addButton,
                        recyclerView,
                        progressBar
                    )
                    return binding.root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onPause() {
        // Saves any dragged or swiped order before pausing, so reordering done on screen is
        // persisted when the user leaves.
        _adapter.saveItemOrder()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val categoryId = args.categoryId
        // A fresh adapter is built for each new view, so it starts with isOrderChanged false and
        // favCount 0 until the first emission arrives.
        _adapter = TipsAdapter(childFragmentManager, _tipsViewModel, externalLinkHandler)
        doSilently {
            analyticsTracker.analytics.logScreenViewEvent("tip_category")
        }
        with(binding.wishlistRecyclerView) {
            adapter = _adapter
            // Only the favourites category shows the add button and gets drag and swipe support;
            // other categories still allow toggling favourites per tip.
            if (categoryId == "favorite") {
                with(binding.wishlistFab) {
                    visibility = View.VISIBLE
                    binding.wishlistRecyclerView.hideFabOnScroll(this)
                    setOnClickListener(FavouriteClickListener(this@TipsFragment))
                }
                // The adapter is passed twice because it implements both the move and the swipe
                // helper interfaces.
                val callback = ItemTouchHelperCallback(_adapter, _adapter)
                ItemTouchHelper(callback).attachToRecyclerView(this)
            }
        }
        viewLifecycleOwner.launchWhenCreated {
            _tipsViewModel.fetchTips().collectLatest {
                // The progress bar stays visible until the first list arrives from the flow.
                binding.wishlistProgressView.visibility = View.GONE
                // Reads the first category of every emission, so each emission must hold at least
                // one category. If that category has 3 tips, the next tip favourited is saved with
                // order 3.
                _adapter.favCount = it[0].tips.size
                val tipCategoryItems = it.find { item -> item.categoryId == categoryId }
                // When no category matches, this is null, and submitList(null) empties the list.
                // Otherwise tips are sorted ascending by order, so orders 2, 0, 1 display as 0, 1,
                // 2.
                val tipCategory = tipCategoryItems?.tips?.sortedWith(compareBy { tip -> tip.order })
                _adapter.submitList(tipCategory)
            }
        }
    }

    class FavouriteClickListener(private val fragment: TipsFragment) : View.OnClickListener {
        override fun onClick(view: View?) {
            with(fragment.binding.wishlistRecyclerView) {
                // While the adapter has unsaved order changes the list is disabled; otherwise it
                // is re-enabled on each click.
                isEnabled = !fragment._adapter.isOrderChanged
            }
            // The add button of the favourites opens the editor on a new tip.
            EditTipFragment().show(fragment.childFragmentManager, "EditTip")
        }
    }

    /**
     * Keeps the position it was bound at and looks the tip up again on click, returning quietly if
     * that position no longer exists. For tips that are not link-only, it forwards the tap to the
     * favourite toggle, so tapping the card behaves like tapping the heart.
     */
    class ItemClickListener(
        private val adapter: TipsAdapter,
        private val _position: Int,
        private val holder: TipsViewHolder
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val item = adapter.currentList.getOrNull(_position) ?: return
            if (!item.isOnlyLink) {
                holder.binding.nrtContainer.performClick()
            }
        }
    }

    class TipsAdapter(
        private val childFragmentManager: FragmentManager,
        private val _tipsViewModel: TipsViewModel,
        private val externalLinkHandler: ExternalLinkHandler
    ) : ListAdapter<TipCategoryItem, RecyclerView.ViewHolder>(
        NrtItemDiffCallback()
    ), ItemTouchHelperAdapter, ItemSwipeHelperAdapter {

        /**
         * Order value given to a tip when it is added to favourites; the fragment refreshes it on
         * every emission.
         */
        var favCount: Int = 0
        /**
         * Set by drags and swipes and cleared only by saveItemOrder; it also decides whether
         * FavouriteClickListener disables the list.
         */
        var isOrderChanged = false

        /**
         * Uses the same stepwise lookup as onCreateView for the card's four children, naming the
         * first missing one in the exception.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_main_cravings_tips_item, parent, false)
            val cardView = view as MaterialCardView
            // Id of the first required child view that could not be found
            var missingId = R.id.cravings_tips_item_content
            val content = ViewBindings.findChildViewById<TextView>(view, R.id.cravings_tips_item_content)
            if (content != null) {
                missingId = R.id.cravings_tips_item_fav
                val fav = ViewBindings.findChildViewById<ImageView>(view, R.id.cravings_tips_item_fav)
                if (fav != null) {
                    missingId = R.id.cravings_tips_item_link
                    val link = ViewBindings.findChildViewById<MaterialButton>(view, R.id.cravings_tips_item_link)
                    if (link != null) {
                        missingId = R.id.cravings_tips_item_title
                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.cravings_tips_item_title)
                        if (title != null) {
                            val binding = FragmentMainNrtBinding(
                                fav,
                                content,
                                title,
                                link,
                                cardView
                            )
                            return TipsViewHolder(_tipsViewModel, externalLinkHandler, binding)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val tipsHolder = holder as TipsViewHolder
            val item = getItem(position)
            val rootView = tipsHolder.itemView
            val nrtItemBinding = tipsHolder.binding

            // The cue view is hidden when the cue is null or blank, but its text is assigned
            // either way.
            nrtItemBinding.nrtLoading.visibility =
                if (item.cue.isNullOrBlank()) View.GONE else View.VISIBLE
            (nrtItemBinding.nrtLoading as TextView).text = item.cue
            (nrtItemBinding.fragmentNrtListEmpty as TextView).text = item.text
            // A tip counts as a favourite when it carries a documentId, and the icon and its
            // content description follow that.
            val isFav = item.documentId != null
            (nrtItemBinding.nrtContainer as ImageView).apply {
                if (isFav) {
                    setImageResource(R.drawable.ic_favorite_black_24dp)
                    contentDescription = rootView.getString(R.string.tips_in_favourites)
                } else {
                    setImageResource(R.drawable.ic_favorite_border_black_24dp)
                    contentDescription = rootView.getString(R.string.tips_not_in_favourites)
                }
            }

            // Link-only tips get no favourite toggle at all. For other tips, a favourite is
            // removed, and a non-favourite is saved as a copy whose order is favCount, e.g. 4 when
            // four favourites exist.
            if (!item.isOnlyLink) {
                nrtItemBinding.nrtContainer.setOnClickListener {
                    tipsHolder._tipsViewModel.run {
                        if (isFav)
                            removeTip(item)
                        else {
                            val newItem = item.copy(order = this@TipsAdapter.favCount)
                            saveTip(newItem)
                        }
                    }
                }
                nrtItemBinding.nrtContainer.apply {
                    visibility = View.VISIBLE
                    // Labels the click action with add or remove text, so screen readers announce
                    // what activating the heart will do.
                    ViewCompat.setAccessibilityDelegate(
                        this,
                        object : AccessibilityDelegateCompat() {
                            override fun onInitializeAccessibilityNodeInfo(
                                host: View,
                                info: AccessibilityNodeInfoCompat
                            ) {
                                super.onInitializeAccessibilityNodeInfo(host, info)
                                val customClick =
                                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                                        if (isFav) rootView.getString(R.string.tips_remove_from_favourites)
                                        else rootView.getString(
                                            R.string.tips_add_to_favourites
                                        )
                                    )
                                info.addAction(customClick)
                            }
                        })
                }
            } else nrtItemBinding.nrtContainer.visibility = View.GONE

            // The link button appears only for a non-blank link, which is why the later non-null
            // assertion holds.
            if (!item.link.isNullOrBlank()) {
                with(nrtItemBinding.nrtItemAdd) {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        tipsHolder.externalLinkHandler.openLink(rootView.context, item.link!!)
                    }
                }
            } else {
                nrtItemBinding.nrtItemAdd.visibility = View.GONE
            }

            // The click listener is replaced on every bind, capturing this bind's position.
            tipsHolder.itemView.setOnClickListener(
                ItemClickListener(
                    this,
                    position,
                    tipsHolder
                )
            )
        }

        override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
            // Works on a mutable copy of the current list and submits it as a new list, so
            // ListAdapter diffs it against the old one. Returning true tells the touch helper the
            // move was accepted.
            val list = currentList.toMutableList()
            list.rangeLastToStart(fromPosition, toPosition)
            submitList(list)
            isOrderChanged = true
            return true
        }

        override fun onSwiped(position: Int) {
            // The tip is removed only through the view model and the adapter's list is left
            // untouched here. The flag makes the next pause rewrite indexes for whatever list is
            // then current.
            isOrderChanged = true
            val item = getItem(position)
            _tipsViewModel.removeTip(item)
        }

        /**
         * Writes each tip's index as its order, e.g. [A, B, C] gives A 0, B 1, C 2. Clearing the
         * flag afterwards means later pauses without new moves write nothing.
         */
        fun saveItemOrder() {
            if (isOrderChanged) {
                val wishlist = currentList
                wishlist.forEachIndexed { index, wishlistItem ->
                    _tipsViewModel.changeTipOder(wishlistItem, index)
                }
                isOrderChanged = false
            }
        }
    }

    /**
     * Carries the view model and link handler so the click lambdas set in onBindViewHolder can
     * reach them; its item view is the binding's fragmentNrtList.
     */
    class TipsViewHolder(
        val _tipsViewModel: TipsViewModel,
        val externalLinkHandler: ExternalLinkHandler,
        val binding: FragmentMainNrtBinding
    ) :
        RecyclerView.ViewHolder(binding.fragmentNrtList as View)
}
