package com.garmerio.smokefree.nrt.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Diff of the list adapters whose items are data classes; listId names the list it serves (0 NRT,
 * 2 vape offers, 3 wish list) and both checks compare the items by value.
 */
class NrtItemDiffCallback<T : Any>(private val listId: Int = 0) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
