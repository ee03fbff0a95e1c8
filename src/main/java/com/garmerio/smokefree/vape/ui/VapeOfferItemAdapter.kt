/*
 * Binds vape offers into rows and tracks one highlighted row. Binding sets each row's background
 * from selectedItemPos, clears its texts, loads the image with Glide and hooks the pack-size view
 * to the dialog's onVapeSelected. A row tap moves the highlight, enables the dialog's claim button
 * and stores the item in the dialog's selectedItem.
 */
package com.garmerio.smokefree.vape.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter

import com.bumptech.glide.Glide
import com.garmerio.smokefree.R
import com.garmerio.smokefree.nrt.ui.NrtItemDiffCallback
import com.garmerio.smokefree.vape.model.VapeOfferItem

class VapeOfferItemAdapter(val actions: VapeOfferBottomDialog) : ListAdapter<VapeOfferItem, VapeOfferItemViewHolder>(NrtItemDiffCallback(2)) {
    /**
     * A value of -1 means no row is highlighted; both positions start there.
     */
    private var selectedItemPos:Int = -1
    private var lastItemSelectedPos:Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VapeOfferItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.custom_view_item_vape_offer, parent, false)
        return VapeOfferItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: VapeOfferItemViewHolder, position: Int) {
        val item = getItem(position)
        if (position == selectedItemPos) {
            holder.itemView.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.bg_offer_item_selected)
        } else {
            holder.itemView.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.bg_offer_item_un_selected)
        }
        (holder.itemView as VapeOfferItemView).binding.apply {
            (nrtPackPriceText as TextView).text = ""
            (nrtName as TextView).text = ""
            nrtPackSizeText.setOnClickListener {
                actions.onVapeSelected?.invoke(item)
            }

            // Glide shows the launcher icon while the image loads and if the load fails.
            Glide.with(holder.itemView.context)
                .load(item.imageUrl)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(nrtPerDayText as ImageView)
        }

        // First tap at 3: selected and last both become 3 and row 3 rebinds. Next tap at 5: row 3
        // rebinds unselected, last becomes 5, and row 5 rebinds highlighted.
        holder.itemView.setOnClickListener {
            selectedItemPos = position
            if (lastItemSelectedPos == -1) {
                lastItemSelectedPos = position
            } else {
                notifyItemChanged(lastItemSelectedPos)
                lastItemSelectedPos = selectedItemPos
            }
            notifyItemChanged(selectedItemPos)

            (actions.binding.fragmentNrtList as View).isEnabled = true
            actions.selectedItem = item
        }
    }
}
