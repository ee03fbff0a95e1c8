/*
 * Paging header or footer adapter that shows a bare ProgressBar as the extra row placed around a
 * paged list.
 */
package com.garmerio.smokefree.ui.custom.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView

/**
 * Header or footer of a paged list: a progress bar while its page loads.
 */
class LoadStateAdapter : androidx.paging.LoadStateAdapter<LoadStateAdapter.ViewHolder>() {

    class ViewHolder(val progressBar: ProgressBar) : RecyclerView.ViewHolder(progressBar)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): ViewHolder =
        ViewHolder(ProgressBar(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, loadState: LoadState) {
        /**
         * An error state leaves an empty row, and INVISIBLE keeps the row's height instead of
         * collapsing it.
         */
        holder.progressBar.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.INVISIBLE
    }
}
