/*
 * Shows the user's wish list and how far the money saved so far pays for each item. While the view
 * is at least STARTED, the repository's items, read on the IO dispatcher, are combined with the
 * money state of the activity-scoped MoneyViewModel. Each combined emission rebuilds the adapter's
 * list as one header followed by one row per item. Items take the saved money in list order, so
 * only the first item the money cannot cover gets a partial percentage. The button opens the
 * editor and passes the current item count as the new item's order.
 */
package com.garmerio.smokefree.wishlist.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.viewmodel.MoneyViewModel
import com.garmerio.smokefree.data.remote.entity.firebase.WishItemEntity
import com.garmerio.smokefree.databinding.FragmentWishlistBinding
import com.garmerio.smokefree.nrt.ui.NrtItemAdapter
import com.garmerio.smokefree.ui.custom.touch.helper.ItemTouchHelperCallback
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.view.model.state.MoneyViewState
import com.garmerio.smokefree.wishlist.model.Achieved
import com.garmerio.smokefree.wishlist.model.WishListItem
import com.garmerio.smokefree.wishlist.model.WishListItemHeader
import com.garmerio.smokefree.wishlist.viewmodel.WishListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Period
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class WishListFragment: MainFragment(R.layout.fragment_wishlist) {

    /**
     * Set in onCreateView, so every use in onViewCreated and in the collectors comes after it is
     * assigned.
     */
    lateinit var binding: FragmentWishlistBinding
    lateinit var itemAdapter: NrtItemAdapter
    /**
     * Owner id 0 keeps this view model in the fragment's own store, so it is not shared with other
     * screens.
     */
    val wishListViewModel: WishListViewModel by viewModel(
        owner = ViewModelOwnerSupplier(this, 0)
    )

    /**
     * Owner id 1 resolves to the activity, so this instance is the one other fragments of the same
     * activity get.
     */
    private val moneyViewModel: MoneyViewModel by sharedViewModel(
        owner = ViewModelOwnerSupplier(this, 1)
    )

    /**
     * Updated on every emission and read when the add button is tapped; a tap before the first
     * emission passes 0.
     */
    private var _wishCount = 0
    /**
     * Replaced whole with each new item list from the repository and read back when the rows are
     * built.
     */
    var _wishItems: List<WishItemEntity> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWishlistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The spinner stays visible until a LoadedMoney state has been turned into rows.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.wishlistProgressView.visibility = View.VISIBLE
        }
        ViewCompat.setAccessibilityPaneTitle(view, getString(R.string.screen_title_whislist))

        itemAdapter = NrtItemAdapter(this)
        binding.wishlistFab.setOnClickListener {
            // The empty init block leaves the new WishItemEntity with its default values.
            this.findNavController().addWishItem {  }
        }
        with(binding) {
            wishlistRecyclerView.adapter = itemAdapter
            // Each emission submits a completely rebuilt list, and with no animator the rows
            // change without item animations.
            wishlistRecyclerView.itemAnimator = null
        }

        // The adapter fills both of the callback's constructor parameters.
        val callback = ItemTouchHelperCallback(
            itemAdapter,
            itemAdapter
        )
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.wishlistRecyclerView)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again from a fresh
            // subscription when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                wishListViewModel.repository.getItems()
                    .flowOn(Dispatchers.IO)
                    .combine(moneyViewModel.getMoneyUiState(), ::Pair).collect {
                        val items  = it.first
                        val moneyState = it.second
                        this@WishListFragment._wishItems = items
                        _wishCount = items.size
                        when (moneyState) {
                            is MoneyViewState.PendingMoney -> {
                                // The previous list stays on screen under the spinner while money
                                // is pending.
                                lifecycleScope.launch(Dispatchers.Main) { binding.wishlistProgressView.visibility = View.VISIBLE }
                            }
                            is MoneyViewState.LoadedMoney -> {
                                // The saved money pays for the items in list order; the first item it can't
                                // cover takes what is left, and later items count on from its date.
                                val data = mutableListOf<Any>()
                                // This is the money not yet spent on earlier items. For example,
                                // with 50 saved, 0.01 saved per second and prices 30, 40 and 60,
                                // the first item is achieved and 20 is left.
                                var savedLeft = moneyState.totalSavedNumerical
                                var achievedCount = 0
                                // This total adds up across items. In the example, the second item
                                // adds (40−20)/0.01 = 2000 seconds and the third adds 60/0.01 =
                                // 6000, so the third item shows 8000 seconds to go.
                                var secondsToGo = 0
                                val stringsInteractor = wishListViewModel.stringsInteractor
                                data.addAll(_wishItems.map { item ->
                                    val (progress, remaining) = if (savedLeft >= item.price) {
                                        savedLeft -= item.price
                                        achievedCount++
                                        Pair(100, stringsInteractor.getString(R.string.wishlist_achieved))
                                    } else {
                                        secondsToGo += ((item.price - savedLeft) / moneyState.moneySavedPerSecond).toInt()
                                        val time = DateTime.now().plusSeconds(secondsToGo)
                                        // If no period is returned, the text is built from a zero
                                        // period.
                                        val period = wishListViewModel.timeFormatter.getPeriodFromNowTo(time) ?: Period.ZERO
                                        // toInt truncates the percentage; in the example the
                                        // second item gets 20·100/40 = 50.
                                        val percent = (savedLeft * 100f / item.price).toInt()
                                        val text = stringsInteractor.getFormattedString(
                                            R.string.wishlist_to_go,
                                            wishListViewModel.timeFormatter.getPeriodText(period, true)
                                        )
                                        // Every later item starts from zero, so it shows 0% and
                                        // its full price adds to the time to go.
                                        savedLeft = 0f
                                        Pair(percent, text)
                                    }
                                    WishListItem(
                                        image = item.image,
                                        name = item.name,
                                        notes = item.notes,
                                        price = item.price,
                                        priceFormatted = wishListViewModel.currencyHelper.formatted(
                                            item.price,
                                            moneyState.currency.currencyCode
                                        ),
                                        order = item.order,
                                        documentId = item.documentId,
                                        progress = progress,
                                        remaining = remaining
                                    )
                                })
                                // data.size is read before the header is inserted, so it counts
                                // only the item rows.
                                val header = WishListItemHeader(
                                    achieved = Achieved(achievedCount, data.size),
                                    daily = moneyState.moneySavedPerDay,
                                    total = moneyState.totalSaved
                                )
                                // The header goes first, so the adapter's row 0 is always the
                                // summary.
                                data.add(0, header)

                                // toList hands the adapter a separate list instead of the local
                                // mutable one.
                                itemAdapter.submitList(data.toList())
                                lifecycleScope.launch(Dispatchers.Main) { binding.wishlistProgressView.visibility = View.GONE }
                            }
                        }
                    }
            }
        }
    }

    // Opens the editor on a new wish, ordered after the current ones.
    private fun NavController.addWishItem(init: WishItemEntity.() -> Unit) =
        navigate(WishListFragmentDirections.editWishlistFragment(WishItemEntity().apply(init), _wishCount))
}
