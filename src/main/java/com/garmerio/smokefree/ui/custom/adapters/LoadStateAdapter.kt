package com.garmerio.smokefree.ui.custom.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R

/**
 * Header or footer row of a paged list: a progress bar while a page loads, a message when it
 * fails.
 */
class LoadStateAdapter : androidx.paging.LoadStateAdapter<LoadStateAdapter.LoadStateViewHolder>() {

    class LoadStateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val progress: ProgressBar = itemView.findViewById(R.id.load_state_progress)
        private val error: TextView = itemView.findViewById(R.id.load_state_error)

        fun bind(loadState: LoadState) {
            progress.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
            error.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder =
        LoadStateViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_load_state, parent, false)
        )

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) = holder.bind(loadState)
}
