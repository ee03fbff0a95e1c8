/*
 * Supplies rows for three different RecyclerView screens from one ListAdapter: the NRT list, the
 * emergency menu and the wish list. The secondary constructor that is called fixes classId and the
 * diff callback, and every override then branches on classId to pick the layout, check its
 * required children, bind the row and react to moves and swipes. In wish-list mode position 0 is a
 * header, so adapter positions map to the fragment's _wishItems at index position minus one, and
 * reorders and deletes go through the fragment's wishListViewModel. Clicks navigate with the
 * fragment's generated directions, and an NRT swipe asks for confirmation in a bottom sheet before
 * deleting.
 */
package com.garmerio.smokefree.nrt.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.remote.entity.firebase.WishItemEntity
import com.garmerio.smokefree.databinding.CustomViewNrtItemBinding
import com.garmerio.smokefree.databinding.FragmentMainSavingsHeaderBinding
import com.garmerio.smokefree.databinding.FragmentMainSavingsItemBinding
import com.garmerio.smokefree.emergency.models.EmergencyMenuItem
import com.garmerio.smokefree.emergency.ui.EmergencyBottomSheetFragment
import com.garmerio.smokefree.emergency.ui.EmergencyMenuItemsAdapter
import com.garmerio.smokefree.nrt.ui.model.NrtItem
import com.garmerio.smokefree.tools.extensions.swap
import com.garmerio.smokefree.tools.extensions.asBase64toBitmap
import com.garmerio.smokefree.tools.extensions.getString
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.custom.dialogs.BaseBottomSheetDialog
import com.garmerio.smokefree.ui.custom.dialogs.BaseBottomSheetDialog.DialogType
import com.garmerio.smokefree.ui.custom.touch.helper.ItemSwipeHelperAdapter
import com.garmerio.smokefree.ui.custom.touch.helper.ItemTouchHelperAdapter
import com.garmerio.smokefree.ui.custom.views.CircleProgressBar
import com.garmerio.smokefree.ui.main.MainActivity
import com.garmerio.smokefree.wishlist.model.WishListItem
import com.garmerio.smokefree.wishlist.model.WishListItemHeader
import com.garmerio.smokefree.wishlist.ui.WishListFragment
import com.garmerio.smokefree.wishlist.ui.WishListFragmentDirections
import com.garmerio.smokefree.wishlist.ui.viewholder.WishHeaderViewHolder
import com.garmerio.smokefree.wishlist.ui.viewholder.WishItemViewHolder

import de.hdodenhof.circleimageview.CircleImageView

// classId: 0 = NRT list, 1 = emergency menu, 2 = wish list
class NrtItemAdapter private constructor(
    private val classId: Int,
    val listener: Fragment,
    diffCallback: DiffUtil.ItemCallback<Any>
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback),
    ItemSwipeHelperAdapter,
    ItemTouchHelperAdapter {

    /**
     * NRT screen: classId 0 with NrtItemDiffCallback(0); onBindViewHolder and onSwiped later cast
     * listener back to NrtFragment, so that cast only holds for adapters built through this
     * constructor.
     */
    constructor(listener: NrtFragment) : this(0, listener, NrtItemDiffCallback(0))

    /**
     * Emergency menu: classId 1 reuses EmergencyMenuItemsAdapter.Comparator, cast to an
     * ItemCallback over Any, so the submitted list has to hold EmergencyMenuItem values for that
     * comparator's checks to apply.
     */
    constructor(listener: EmergencyBottomSheetFragment) : this(
        1,
        listener,
        EmergencyMenuItemsAdapter.Comparator as DiffUtil.ItemCallback<Any>
    )

    /**
     * Wish list: classId 2, the only mode whose rows have more than one view type.
     */
    constructor(listener: WishListFragment) : this(2, listener, NrtItemDiffCallback(3))

    /**
     * For classIds 0 and 1 the default from super is returned, which is 0 for every row, so
     * onCreateViewHolder ignores viewType in those modes and picks the layout from classId alone.
     */
    override fun getItemViewType(position: Int): Int {
        return when (classId) {
            0 -> super.getItemViewType(position)
            1 -> super.getItemViewType(position)
            // The numbers returned here, 0 for the header and 1 for an item, are the same ones
            // that onCreateViewHolder and onBindViewHolder switch on, so all three must change
            // together.
            2 -> {
                when (getItem(position)) {
                    is WishListItemHeader -> 0
                    is WishListItem -> 1
                    else -> {
                        // Any other element type in a wish list fails at once instead of being
                        // bound into the wrong row layout.
                        throw IllegalStateException("Unknown view type")
                    }
                }
            }
            else -> super.getItemViewType(position)
        }
    }


    /**
     * Every branch inflates with attachToRoot false because RecyclerView attaches the row itself;
     * the branch is chosen by classId first and by viewType only in wish-list mode.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (classId) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.custom_view_layout_nrt_item, parent, false)
                // onBindViewHolder later casts holder.itemView to NrtItemView to reach its
                // binding, so the root of this layout must be that view type.
                NrtItemViewHolder(view)

            }
            // The emergency row must contain divider, icon and title, looked up in that order
            // before any holder is made.
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.fragment_emergency_help_menu_item, parent, false)
                // Tracks the first required child that could not be found
                var missingId = R.id.divider
                val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                if (divider != null) {
                    missingId = R.id.emergency_icon
                    val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.emergency_icon)
                    if (icon != null) {
                        missingId = R.id.emergency_title
                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.emergency_title)
                        if (title != null) {
                            val binding = CustomViewNrtItemBinding(
                                view as ConstraintLayout,
                                divider,
                                icon,
                                title
                            )
                            // The holder is created through a new EmergencyMenuItemsAdapter built
                            // on the sheet fragment, because ViewHolder is an inner class of that
                            // adapter and needs an instance of it.
                            return EmergencyMenuItemsAdapter(listener as EmergencyBottomSheetFragment).ViewHolder(view)
                        }
                    }
                }
                // Reached only when one of the three lookups returned null, with the resource name
                // of the first missing child.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            else -> {
                // Wish-list mode: viewType comes from getItemViewType, 0 for the header row and 1
                // for an item row.
                when (viewType) {
                    0 -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.fragment_main_savings_header, parent, false)
                        // Nine header children are checked in a fixed order; the three title views
                        // are only tested for presence, while the binding receives the six value
                        // and container views.
                        var missingId = R.id.savings_header_achieved
                        val achieved =
                            ViewBindings.findChildViewById<TextView>(view, R.id.savings_header_achieved)
                        if (achieved != null) {
                            missingId = R.id.savings_header_achieved_container
                            val achievedContainer = ViewBindings.findChildViewById<LinearLayout>(
                                view,
                                R.id.savings_header_achieved_container
                            )
                            if (achievedContainer != null) {
                                missingId = R.id.savings_header_achieved_title
                                if (ViewBindings.findChildViewById<TextView>(
                                        view,
                                        R.id.savings_header_achieved_title
                                    ) != null
                                ) {
                                    missingId = R.id.savings_header_daily
                                    val daily =
                                        ViewBindings.findChildViewById<TextView>(view, R.id.savings_header_daily)
                                    if (daily != null) {
                                        missingId = R.id.savings_header_daily_container
                                        val dailyContainer = ViewBindings.findChildViewById<LinearLayout>(
                                            view,
                                            R.id.savings_header_daily_container
                                        )
                                        if (dailyContainer != null) {
                                            missingId = R.id.savings_header_daily_title
                                            if (ViewBindings.findChildViewById<TextView>(
                                                    view,
                                                    R.id.savings_header_daily_title
                                                ) != null
                                            ) {
                                                missingId = R.id.savings_header_total
                                                val total = ViewBindings.findChildViewById<TextView>(
                                                    view,
                                                    R.id.savings_header_total
                                                )
                                                if (total != null) {
                                                    missingId = R.id.savings_header_total_container
                                                    val totalContainer =
                                                        ViewBindings.findChildViewById<LinearLayout>(
                                                            view,
                                                            R.id.savings_header_total_container
                                                        )
                                                    if (totalContainer != null) {
                                                        missingId = R.id.savings_header_total_title
                                                        if (ViewBindings.findChildViewById<TextView>(
                                                                view,
                                                                R.id.savings_header_total_title
                                                            ) != null
                                                        ) {
                                                            val binding: FragmentMainSavingsHeaderBinding =
                                                                FragmentMainSavingsHeaderBinding(
                                                                    view as ConstraintLayout,
                                                                    achieved,
                                                                    achievedContainer,
                                                                    daily,
                                                                    dailyContainer,
                                                                    total,
                                                                    totalContainer
                                                                )
                                                            // Returned only once all nine lookups have
                                                            // succeeded.
                                                            return WishHeaderViewHolder(binding)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached as soon as any header lookup returns null, naming the id held in
                        // missingId at that point.
                        throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(missingId)
                        )
                    }
                    1 -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.fragment_main_savings_item, parent, false)
                        // The root is cast to MaterialCardView before any lookup, so a layout with
                        // a different root fails with a ClassCastException rather than the
                        // NullPointerException further down.
                        val card = view as MaterialCardView
                        // Eight item children are checked in turn; savings_item_layout is only
                        // tested for presence, and the other seven go into the binding along with
                        // the card.
                        var missingId = R.id.savings_item_cost
                        val cost = ViewBindings.findChildViewById<TextView>(view, R.id.savings_item_cost)
                        if (cost != null) {
                            missingId = R.id.savings_item_delete
                            val delete =
                                ViewBindings.findChildViewById<ImageView>(view, R.id.savings_item_delete)
                            if (delete != null) {
                                missingId = R.id.savings_item_layout
                                if (ViewBindings.findChildViewById<LinearLayout>(
                                        view,
                                        R.id.savings_item_layout
                                    ) != null
                                ) {
                                    missingId = R.id.savings_item_notes
                                    val notes =
                                        ViewBindings.findChildViewById<TextView>(view, R.id.savings_item_notes)
                                    if (notes != null) {
                                        missingId = R.id.savings_item_photo
                                        val photo = ViewBindings.findChildViewById<CircleImageView>(
                                            view,
                                            R.id.savings_item_photo
                                        )
                                        if (photo != null) {
                                            missingId = R.id.savings_item_progress
                                            val progress = ViewBindings.findChildViewById<CircleProgressBar>(
                                                view,
                                                R.id.savings_item_progress
                                            )
                                            if (progress != null) {
                                                missingId = R.id.savings_item_remaining
                                                val remaining = ViewBindings.findChildViewById<TextView>(
                                                    view,
                                                    R.id.savings_item_remaining
                                                )
                                                if (remaining != null) {
                                                    missingId = R.id.savings_item_title
                                                    val title = ViewBindings.findChildViewById<TextView>(
                                                        view,
                                                        R.id.savings_item_title
                                                    )
                                                    if (title != null) {
                                                        val binding: FragmentMainSavingsItemBinding =
                                                            FragmentMainSavingsItemBinding(
                                                                card,
                                                                cost,
                                                                delete,
                                                                notes,
                                                                photo,
                                                                progress,
                                                                remaining,
                                                                title
                                                            )
                                                        // The binding is handed to WishItemViewHolder, whose
                                                        // binding property onBindViewHolder later reads.
                                                        return WishItemViewHolder(binding)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached as soon as any item lookup returns null.
                        throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(missingId)
                        )
                    }
                    else -> {
                        // Only 0 and 1 come out of getItemViewType in wish-list mode, so any other
                        // value ends here.
                        throw IllegalStateException("Unknown ViewType")
                    }
                }
            }
        }
    }

    /**
     * Binding branches on classId the same way creation does, so a holder is always cast to the
     * type its mode created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (classId) {
            0 -> {
                holder as NrtItemViewHolder
                val nrtItem = getItem(position) as NrtItem
                // Text fields are reached through the custom view's binding and cast to TextView
                // one by one; dose and pack size are shown with toString.
                val binding = (holder.itemView as NrtItemView).binding
                (binding.nrtName as TextView).text = nrtItem.name
                (binding.nrtPerDayText as TextView).text = nrtItem.dailyDose.toString()
                (binding.nrtPackSizeText as TextView).text = nrtItem.packSize.toString()
                // Only the price is guarded: if packPriceFormatted throws, the stack trace is
                // printed and that field keeps whatever text the recycled view already had.
                try {
                    (binding.nrtPackPriceText as TextView).text = nrtItem.packPriceFormatted
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The listener captures the nrtItem of this bind and opens the edit screen with
                // the item and its name as arguments.
                holder.itemView.setOnClickListener {
                    val listener = listener as NrtFragment
                    listener.navigateTo(
                        NrtFragmentDirections.editNrtFragment(nrtItem, nrtItem.name)
                    )
                }
            }
            1 -> {
                holder as EmergencyMenuItemsAdapter.ViewHolder
                // True only for the final row; for example, with itemCount 5 only position 4 gives
                // isLastItem true.
                val isLastItem = itemCount == position + 1
                val item = getItem(position) as EmergencyMenuItem
                // EmergencyMenuItemsAdapter's holder binds the row and forwards a selection to the
                // sheet, which routes it through MainActivity.
                holder.bind(item, isLastItem)
            }
            else -> {
                // The row type is worked out again from the position, matching what
                // onCreateViewHolder used for this holder.
                when (getItemViewType(position)) {
                    0 -> {
                        holder as WishHeaderViewHolder
                        val item = getItem(position) as WishListItemHeader
                        val binding = holder.binding
                        val view = holder.itemView

                        // Count and total of the achieved summary are formatted into a string
                        // resource for display, and into a second resource for the container's
                        // content description.
                        binding.savingsHeaderAchieved.text =
                            view.getString(
                                R.string.nrt_savings_total,
                                item.achieved.count,
                                item.achieved.total
                            )
                        binding.savingsHeaderAchievedContainer.contentDescription =
                            view.getString(
                                R.string.nrt_savings_daily,
                                item.achieved.count,
                                item.achieved.total
                            )

                        // daily and total are shown as ready-made strings, and each container's
                        // content description wraps the same value in its own resource.
                        binding.savingsHeaderDaily.text = item.daily
                        binding.savingsHeaderDailyContainer.contentDescription = view.getString(
                            R.string.nrt_savings_daily_description, item.daily
                        )

                        binding.savingsHeaderTotal.text = item.total
                        binding.savingsHeaderTotalContainer.contentDescription = view.getString(
                            R.string.nrt_savings_total_description, item.total
                        )
                    }
                    1 -> {
                        holder as WishItemViewHolder
                        val item = getItem(position) as WishListItem
                        // The listener is cast to WishListFragment so the delete handler below can
                        // reach its _wishItems and view model.
                        val listener = listener as WishListFragment
                        // A null or empty image string clears the photo view and skips
                        // decoding.
                        if (item.image.isNullOrEmpty()) holder.binding.savingsItemPhoto.setImageDrawable(null)
                        // Decoding runs only for a non-empty string; together with the line above,
                        // every bind either clears or replaces the photo, so a recycled row never
                        // keeps an earlier picture.
                        item.image?.let { img ->
                            if (img.isNotEmpty()) {
                                holder.binding.savingsItemPhoto.setImageBitmap(img.asBase64toBitmap())
                            }
                        }
                        holder.binding.savingsItemCost.text = item.priceFormatted
                        holder.binding.savingsItemTitle.text = item.name
                        holder.binding.savingsItemNotes.text = item.notes
                        holder.binding.savingsItemProgress.setProgress(item.progress)
                        holder.binding.savingsItemRemaining.text = item.remaining
                        // The entity to delete is found by matching name and price in the
                        // fragment's _wishItems rather than by position; find returns the first
                        // match, so when two entries share both values the earlier one in list
                        // order is deleted, and no match means nothing happens.
                        holder.binding.savingsItemDelete.setOnClickListener {
                            val itemToDelete = listener._wishItems.toMutableList().find {
                                it.name == item.name && it.price == item.price
                            }
                            itemToDelete?.let {
                                listener.wishListViewModel.deleteItem(it)
                            }
                        }

                        // Transition names are set at click time and the same strings are passed
                        // to FragmentNavigatorExtras, pairing the whole row and its photo as
                        // shared elements for the edit screen.
                        holder.itemView.setOnClickListener {
                            holder.itemView.transitionName =
                                holder.itemView.getString(R.string.transition_nrt_item)
                            holder.binding.savingsItemPhoto.transitionName =
                                holder.itemView.getString(R.string.transition_nrt_photo)
                            val extras = FragmentNavigatorExtras(
                                holder.itemView to
                                        holder.itemView.getString(R.string.transition_nrt_item),
                                holder.binding.savingsItemPhoto to
                                        holder.itemView.getString(R.string.transition_nrt_photo)

                            )
                            // A WishItemEntity is rebuilt from the displayed item: the first
                            // argument is an empty string, a null image becomes an empty string,
                            // and the item's order is passed both inside the entity and as a
                            // separate argument.
                            holder.itemView.navigateTo(
                                WishListFragmentDirections.editWishlistFragment(
                                    WishItemEntity(
                                        "",
                                        item.image ?: "",
                                        item.name,
                                        item.notes,
                                        item.price,
                                        item.order
                                    ).apply {
                                        // documentId is set after construction because it is not
                                        // among the constructor arguments used here.
                                        documentId = item.documentId
                                    },
                                    item.order
                                ),
                                extras
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * Position 0 is the header, so a move from or to it is refused by returning false. Other
     * positions map to _wishItems one lower: dragging row 3 onto row 1 swaps list indices 2 and 0.
     * Every entity then gets its new index as order, the fragment's list is replaced, and every
     * entity is saved, so a list of n items causes n saves.
     */
    override fun onItemMove(from: Int, to: Int): Boolean {
        if (from == 0 || to == 0) return false
        val listener = listener as WishListFragment
        // The swap and renumbering work on a copy, and _wishItems is replaced only once both are
        // done.
        val copy = listener._wishItems.toMutableList()
        copy.apply {
            swap(from - 1, to - 1)
            // For example, [A, B, C] after swap(0, 2) becomes [C, B, A], and the orders are
            // rewritten to 0, 1 and 2 in that new sequence.
            forEachIndexed { index: Int, wishItem: WishItemEntity -> wishItem.order = index }
        }.also {
            listener._wishItems = it
            // Each entity is saved, not only the two that swapped, because all of their order
            // values have just been rewritten.
            it.forEach { entity ->
                listener.wishListViewModel.saveItem(entity)
            }
        }
        // Returning true tells the touch helper that the move was accepted.
        return true
    }

    /**
     * A swipe deletes the row, with confirmation only in NRT mode; every other classId is handled
     * as the wish list.
     */
    override fun onSwiped(position: Int) {
        when (classId) {
            0 -> {
                val nrtItem = getItem(position) as NrtItem
                val listener = listener as NrtFragment
                // The confirmation sheet opens only when the item has a favouriteId; without one,
                // a generic error snackbar is shown and the row is rebound.
                nrtItem.favouriteId?.let { nrtId ->
                    listener.apply {
                        val background = DialogType.DEFAULT
                        val title = R.string.nrt_delete_title
                        // Confirming deletes by the favourite id taken from the swiped item.
                        val onConfirm = { _: Any? ->
                            deleteSingleNrt(nrtId)
                        }
                        val cancelLabel = R.string.answer_no
                        // Cancelling rebinds the swiped row through the fragment's adapter so it
                        // slides back into place instead of staying swiped away.
                        val onCancel = { _: Any? -> adapter.notifyItemChanged(position) }
                        val confirmLabel = R.string.answer_yes
                        // The sheet is built from the labels and callbacks above and shown on the
                        // fragment's child fragment manager under a fixed tag.
                        BaseBottomSheetDialog(
                            background,
                            title,
                            null,
                            null,
                            confirmLabel,
                            onConfirm,
                            true,
                            cancelLabel,
                            onCancel,
                            true
                        ).show(childFragmentManager, "Delete Nrt item")
                    }
                } ?: run {
                    val binding = listener.binding.nrtContainer
                    Snackbar.make(binding, R.string.error_generic, Snackbar.LENGTH_SHORT)
                        .show()
                    // notifyItemChanged redraws the row at the swiped position so it returns to
                    // view after the error.
                    notifyItemChanged(position)
                }
            }
            else -> {
                // The header sits at position 0, so swiped position p deletes _wishItems[p - 1];
                // swiping position 1 deletes the first entity, with no confirmation step.
                val listener = listener as WishListFragment
                val item = listener._wishItems.toMutableList()[position - 1] as WishItemEntity
                listener.wishListViewModel.deleteItem(item)
            }
        }
    }
}
