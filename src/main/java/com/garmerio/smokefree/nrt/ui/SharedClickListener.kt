/*
 * Serves as one View.OnClickListener for clicks across many screens. Each instance holds an
 * integer selector and two captured values, and onClick casts the values to the types that
 * selector expects and runs its action. Most selectors pass the pair and the clicked view to a
 * static handler on the owning fragment, view holder or card. The others act inline: they navigate
 * to the NRT or wish editor, save a tip, forward an emergency choice, return a picked NRT item or
 * emoji, open a vape offer link or delete a wish. The three values are fixed at construction and
 * read afresh on every click.
 */
package com.garmerio.smokefree.nrt.ui

import android.view.View

import androidx.navigation.fragment.FragmentNavigatorExtras

import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputLayout
import com.garmerio.smokefree.billing.ui.InAppPurchasesFragment
import com.garmerio.smokefree.clinics.ui.adapter.OnClinicSessionsSelectedListener
import com.garmerio.smokefree.clinics.ui.model.ExpertSession
import com.garmerio.smokefree.clinics.ui.viewholder.ClinicSessionViewHolder
import com.garmerio.smokefree.coach.model.CoachQuickReply
import com.garmerio.smokefree.coach.ui.CoachMenuAdapter
import com.garmerio.smokefree.coach.ui.model.CoachMenuItem
import com.garmerio.smokefree.coach.ui.viewholder.InImageMenuViewHolder
import com.garmerio.smokefree.coach.ui.viewholder.QuickRepliesViewHolder
import com.garmerio.smokefree.cravings.tips.model.TipCategoryItem
import com.garmerio.smokefree.cravings.tips.ui.EditTipFragment
import com.garmerio.smokefree.dashboard.model.UpgradeOfferDetails
import com.garmerio.smokefree.dashboard.ui.DashboardActions
import com.garmerio.smokefree.dashboard.ui.DashboardFragment
import com.garmerio.smokefree.dashboard.viewmodel.DashboardViewModel
import com.garmerio.smokefree.data.remote.entity.firebase.WishItemEntity
import com.garmerio.smokefree.databinding.CustomViewNrtItemBinding
import com.garmerio.smokefree.databinding.FragmentInAppPurchasesBinding
import com.garmerio.smokefree.emergency.models.EmergencyMenuItem
import com.garmerio.smokefree.emergency.ui.EmergencyBottomSheetFragment
import com.garmerio.smokefree.missions.model.TotalMissionEntity
import com.garmerio.smokefree.nrt.ui.model.NrtItem
import com.garmerio.smokefree.onboarding.model.OnboardingInvite
import com.garmerio.smokefree.pro.ui.UpgradeOfferCardView
import com.garmerio.smokefree.tools.extensions.displayMessage
import com.garmerio.smokefree.tools.extensions.getString
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.custom.views.EmojiPickerDialogFragment
import com.garmerio.smokefree.ui.main.MainActivity
import com.garmerio.smokefree.ui.main.MainActivityInterface
import com.garmerio.smokefree.ui.main.childs.cravings.childs.EditCravingFragment
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardBadgeViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardHealthViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardMissionViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardMoneyViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardOnboardingInviteViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardProgressViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardReviewViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardTimeViewHolder
import com.garmerio.smokefree.vape.model.VapeOfferItem
import com.garmerio.smokefree.vape.ui.VapeOfferBottomDialog
import com.garmerio.smokefree.wishlist.model.WishListItem
import com.garmerio.smokefree.wishlist.ui.WishListFragment
import com.garmerio.smokefree.wishlist.ui.WishListFragmentDirections
import com.garmerio.smokefree.wishlist.ui.viewholder.WishItemViewHolder

// Shared click listener; classId selects which action runs with the two captured values
class SharedClickListener(
    private val classId: Int,
    private val first: Any?,
    private val second: Any?
) : View.OnClickListener {

    /**
     * The unchecked-cast suppression covers the function casts in selectors 5, 10 and 11. Generic
     * types are erased, so those casts only check that the value is a one-argument function and do
     * not check its parameter type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // The types of first and second are fixed by whoever builds the listener for a given
        // classId. A mismatched pair fails with ClassCastException on click, not at construction.
        when (classId) {
            // Selector 0 needs first to be an NrtItemAdapter whose listener is an NrtFragment, and
            // second to be the row's NrtItem.
            0 -> {
                // This is the same navigation as the NRT row click in
                // NrtItemAdapter.onBindViewHolder.
                val listener = (first as NrtItemAdapter).listener as NrtFragment
                val item = second as NrtItem
                // The direction receives the item together with its name.
                listener.navigateTo(NrtFragmentDirections.EditNrtFragment(item, item.name))
            }
            // Delegated selectors pass first, second and the clicked view in that order, so each
            // pair must be built in the order its handler expects. Here the binding comes first
            // and the fragment second.
            1 -> InAppPurchasesFragment.`animateTab$lambda$8`(
                first as FragmentInAppPurchasesBinding,
                second as InAppPurchasesFragment,
                view
            )
            // The session listener comes first and the tapped ExpertSession second.
            2 -> ClinicSessionViewHolder.`bind$lambda$1`(
                first as OnClinicSessionsSelectedListener,
                second as ExpertSession,
                view
            )
            3 -> CoachMenuAdapter.ViewHolder.`bind$lambda$2$lambda$1$lambda$0`(
                first as CoachMenuAdapter,
                second as CoachMenuItem,
                view
            )
            4 -> InImageMenuViewHolder.`bind$lambda$0`(
                first as InImageMenuViewHolder,
                second as CoachQuickReply,
                view
            )
            // first is the reply callback itself, cast as a function, and the chosen reply comes
            // second.
            5 -> QuickRepliesViewHolder.`bind$lambda$2$lambda$1`(
                first as (Any?) -> Unit,
                second as CoachQuickReply,
                view
            )
            6 -> {
                // Selector 6 pairs the tip editor with a CustomViewNrtItemBinding whose fields
                // hold the tip's inputs.
                val fragment = first as EditTipFragment
                // Edits go to a copy of _tip, or to a new TipCategoryItem when none is set, and
                // are stored only through saveTip.
                val tip = fragment._tip?.copy() ?: TipCategoryItem()
                val binding = second as CustomViewNrtItemBinding
                // The cue comes from the field bound as nrtPackPriceText and the text from
                // nrtPerDayText. Both views must be TextInputLayouts for the casts to pass.
                tip.cue = (binding.nrtPackPriceText as TextInputLayout).editText?.text.toString()
                val text = (binding.nrtPerDayText as TextInputLayout).editText?.text.toString()
                tip.text = text
                // Blank text keeps the dialog open with a message, and nothing is saved.
                if (text.isBlank()) {
                    val context = fragment.requireContext()
                    context.displayMessage(fragment.getString(2131953213))
                } else {
                    // saveTip is called before dismiss, so the save is requested before the dialog
                    // closes.
                    fragment._tipsViewModel.saveTip(tip)
                    fragment.dismiss()
                }
            }
            7 -> DashboardFragment.`onDetach$lambda$7$lambda$4`(
                first as DashboardFragment,
                second as String,
                view
            )
            8 -> {
                // Selector 8 reuses NrtItemAdapter, but here its listener must be the
                // EmergencyBottomSheetFragment, and any other listener fails the cast.
                val listener = (first as NrtItemAdapter).listener as EmergencyBottomSheetFragment
                val item = second as EmergencyMenuItem
                // activity is null when the sheet is not attached to an activity, and the is-check
                // rejects null as well.
                val activity = listener.activity
                // Selection is forwarded only when the sheet is hosted by MainActivity. Otherwise
                // the click has no effect and the sheet stays open.
                if (activity is MainActivity) {
                    activity.onEmergencyMenuItemSelected(item)
                    listener.dismiss()
                }
            }
            9 -> {
                // The picker adapter's listener handles both the dismiss call and an optional
                // callback.
                val listener = (first as NrtPickerItemAdapter).listener
                val item = second as NrtItem
                // The picker is dismissed before the chosen item is handed to the callback.
                listener.dismiss()
                // A null callback skips delivery, so the click only closes the picker.
                listener.callback?.invoke(item)
            }
            10 -> UpgradeOfferCardView.`bind$lambda$3$lambda$0`(
                first as (Any?) -> Unit,
                second as UpgradeOfferDetails,
                view
            )
            // Unlike selector 10, the card view comes first and the callback second.
            11 -> UpgradeOfferCardView.`fidHistoryView$lambda$2$lambda$1`(
                first as UpgradeOfferCardView,
                second as (Any?) -> Unit,
                view
            )
            12 -> {
                val fragment = first as EmojiPickerDialogFragment
                // second must be the chosen emoji as a String. When onEmojiSelected is null
                // nothing is delivered, but the dialog still closes.
                fragment.onEmojiSelected?.invoke(second as String)
                // The emoji is delivered before the dialog is dismissed.
                fragment.dismiss()
            }
            // The Chip comes first and the editing fragment second.
            13 -> EditCravingFragment.`onViewCreated$lambda$5$lambda$4`(
                first as Chip,
                second as EditCravingFragment,
                view
            )
            // Selectors 14, 15, 17 and 19 share one shape: the dashboard view holder first and the
            // MainActivityInterface second.
            14 -> DashboardBadgeViewHolder.`bind$lambda$0`(
                first as DashboardBadgeViewHolder,
                second as MainActivityInterface,
                view
            )
            15 -> DashboardHealthViewHolder.`bind$lambda$0`(
                first as DashboardHealthViewHolder,
                second as MainActivityInterface,
                view
            )
            16 -> DashboardMissionViewHolder.`bind$lambda$3$lambda$2`(
                first as DashboardMissionViewHolder,
                second as TotalMissionEntity,
                view
            )
            17 -> DashboardMoneyViewHolder.`bind$lambda$4$lambda$3`(
                first as DashboardMoneyViewHolder,
                second as MainActivityInterface,
                view
            )
            // Here the invite data comes first and the dashboard actions second.
            18 -> DashboardOnboardingInviteViewHolder.`bind$lambda$0`(
                first as OnboardingInvite,
                second as DashboardActions,
                view
            )
            19 -> DashboardProgressViewHolder.`bind$lambda$0`(
                first as DashboardProgressViewHolder,
                second as MainActivityInterface,
                view
            )
            // Selectors 20 and 21 put the DashboardViewModel first and the view holder second.
            20 -> DashboardReviewViewHolder.`bind$lambda$4$lambda$3`(
                first as DashboardViewModel,
                second as DashboardReviewViewHolder,
                view
            )
            21 -> DashboardTimeViewHolder.`bind$lambda$5$lambda$4`(
                first as DashboardViewModel,
                second as DashboardTimeViewHolder,
                view
            )
            22 -> {
                // The link is read from the offer item and opened through the dialog's
                // externalLinkHandler. requireContext throws IllegalStateException if the dialog
                // is no longer attached to a context.
                val websiteLink = (second as VapeOfferItem).websiteLink
                val dialog = first as VapeOfferBottomDialog
                val context = dialog.requireContext()
                dialog.externalLinkHandler.openLink(context, websiteLink)
            }
            23 -> {
                val fragment = first as WishListFragment
                val item = second as WishListItem
                // This uses the same name and price match as the adapter's delete button: the
                // first match is deleted, and no match deletes nothing.
                val entity = fragment._wishItems.toMutableList().firstOrNull {
                    item.name == it.name && it.price == item.price
                }
                if (entity != null) {
                    // deleteItem gets the matched entry from _wishItems rather than the
                    // WishListItem shown in the row.
                    fragment.wishListViewModel.deleteItem(entity)
                }
            }
            else -> {
                // Every classId not matched above, including any value over 23, ends up here and
                // opens the wish-item editor.
                val holder = first as WishItemViewHolder
                // first must be the row's WishItemViewHolder, whose binding supplies the photo
                // view for the transition.
                val item = second as WishListItem
                // The names set on the views must equal the ones paired in extras for the
                // shared-element transition to match.
                view.transitionName = view.getString(2131953229)
                holder.binding.savingsItemPhoto.transitionName = view.getString(2131953230)
                val extras = FragmentNavigatorExtras(
                    view to view.getString(2131953229),
                    holder.binding.savingsItemPhoto to view.getString(2131953230)
                )
                // The entity copies the row's image, name, notes, price and order, with a null
                // image replaced by an empty string.
                val entity = WishItemEntity(
                    "",
                    item.image ?: "",
                    item.name,
                    item.notes,
                    item.price,
                    item.order
                )
                // documentId is copied separately so the editor works on the stored document
                // rather than a new one.
                entity.documentId = item.documentId
                // The order is passed both inside the entity and as its own direction argument,
                // and the extras carry the two shared views.
                view.navigateTo(
                    WishListFragmentDirections.EditWishlistFragment(entity, item.order),
                    extras
                )
            }
        }
    }
}
