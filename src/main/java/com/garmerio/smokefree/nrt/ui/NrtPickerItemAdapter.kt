/*
 * Lists the therapies on offer in the picker sheet, one text row each, and reports a tapped row
 * back to the sheet. The list is kept exactly as given, so the row count is its size.
 */
package com.garmerio.smokefree.nrt.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.nrt.ui.model.NrtItem

class NrtPickerItemAdapter(val items: List<NrtItem>, val listener: NrtPickerFragment) : RecyclerView.Adapter<NrtPickerItemViewHolder>() {
    override fun getItemCount(): Int {
        return items.size;
    }

    override fun onBindViewHolder(holder: NrtPickerItemViewHolder, position: Int) {
        with(holder){
            val item  = items[position]
            (itemView as TextView).text = item.name
            // The listener is set again on every bind, so it captures the item now at this
            // position.
            holder.itemView.setOnClickListener{
                listener.callback?.invoke(item)
                listener.dismiss()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NrtPickerItemViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.fragment_main_nrt_item_picker,parent, false)
        return NrtPickerItemViewHolder(root)
    }
}
