/*
 * Shows diary entries in a RecyclerView below a single header row, and passes removal requests
 * from item holders and swipe gestures to the supplied callback. Adapter positions sit one ahead
 * of backing-list indices, so getItem and removeItem translate between them. submitList swaps the
 * whole list and refreshes every row, while removeItem drops one entry and animates only that row.
 */
package com.garmerio.smokefree.diary.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.diary.ui.viewholder.DiaryHeaderHolder
import com.garmerio.smokefree.diary.ui.viewholder.DiaryItemHolder
import com.garmerio.smokefree.ui.custom.touch.helper.ItemSwipeHelperAdapter

class DiaryAdapter(private val _removeCallback: (DiaryEntity) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ItemSwipeHelperAdapter {

    companion object {
        const val HEADER_VIEW_TYPE = 0
        const val ITEM_VIEW_TYPE = 1
    }

    /**
     * The adapter only ever reassigns this reference and never mutates the list, so removeItem
     * leaves a list given to submitList unchanged.
     */
    private var _currentList: List<DiaryEntity> = emptyList()
    val currentList: List<DiaryEntity>
        get() = _currentList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE -> {
                val layout = LayoutInflater.from(parent.context).inflate(
                    R.layout.fragment_main_diary_item,
                    parent,
                    false
                )
                DiaryItemHolder(layout)
            }
            HEADER_VIEW_TYPE -> {
                val layout = LayoutInflater.from(parent.context).inflate(
                    R.layout.fragment_main_diary_header,
                    parent,
                    false
                )
                DiaryHeaderHolder(layout)
            }
            else -> {
                throw IllegalStateException("Unknown view holder")
            }
        }
    }

    // One extra row for the header
    override fun getItemCount(): Int {
        return _currentList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return HEADER_VIEW_TYPE
        }
        return ITEM_VIEW_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DiaryItemHolder) {
            holder.bind(getItem(position), _removeCallback)
        } else if (holder is DiaryHeaderHolder) {
            holder.bind()
        }
    }

    override fun onSwiped(position: Int) {
        // Hands the swiped entry to the callback, then rebinds the row so it is drawn back in
        // place; a swipe on the header passes an empty DiaryEntity.
        _removeCallback(getItem(position))
        notifyItemChanged(position)
    }

    // Adapter positions are shifted by one because of the header at position 0
    private fun getItem(position: Int): DiaryEntity {
        // The header row has no entry, so position 0 returns a blank placeholder instead of
        // reading index -1.
        if (position == 0) {
            return DiaryEntity()
        }
        return _currentList[position - 1]
    }

    fun submitList(newList: List<DiaryEntity>) {
        // Lists compare by contents, so resubmitting equal entries skips the full refresh.
        if (_currentList != newList) {
            _currentList = newList
            notifyDataSetChanged()
        }
    }

    fun removeItem(entity: DiaryEntity) {
        val position = _currentList.indexOf(entity)
        // An entry at list index 2 sits at adapter position 3; the entity must be in the list,
        // because indexOf gives -1 and removeAt(-1) throws.
        notifyItemRemoved(position + 1)
        _currentList = _currentList.toMutableList().also {
            it.removeAt(position)
        }
    }
}
