/*
 * Dashboard row that hosts a nested list of tip categories. The holder creates a ListAdapter once
 * in init and submits the categories to it. The adapter inflates item holders from the row-items
 * layout and gives each a new TipsImageMapper. Each item holder sets its title, margins, click
 * navigation and an image chosen by position. Diffing keys items on categoryId, and tapping an
 * item opens the tips screen for that category.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.items

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.garmerio.smokefree.R
import com.garmerio.smokefree.cravings.tips.model.TipCategory
import com.garmerio.smokefree.cravings.tips.ui.TipsImageMapper
import com.garmerio.smokefree.databinding.FragmentMainCravingsTipsRowBinding
import com.garmerio.smokefree.databinding.FragmentMainCravingsTipsRowItemsBinding
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.utils.ScreenUtils
import com.garmerio.smokefree.ui.main.childs.cravings.CravingsDashboardFragmentDirections

class CravingsDashboardTipsViewHolder(
        binding: FragmentMainCravingsTipsRowBinding, tips: List<TipCategory>) : RecyclerView.ViewHolder(binding.rootView) {

    init {
        val adapter = CravingsDashboardTipsCategoriesAdapter()
        binding.cravingsItemsTipsRecycler.adapter = adapter
        // The first category is skipped, so the nested list starts at tips[1]; tips must hold at
        // least one element, because subList(1, 0) on an empty list throws.
        adapter.submitList(tips.subList(1, tips.size))
    }

    class CravingsDashboardTipsCategoriesAdapter :
            ListAdapter<TipCategory, CravingsDashboardTipsCategoriesViewHolder>(
                    CravingsDashboardTipsCategoriesDiffCallback()
            ) {

        override fun onBindViewHolder(holder: CravingsDashboardTipsCategoriesViewHolder, position: Int) {
            val item = getItem(position)
            holder.bind(item, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
                CravingsDashboardTipsCategoriesViewHolder {

            val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.fragment_main_cravings_tips_row_items, parent, false)
            val binding = FragmentMainCravingsTipsRowItemsBinding.bind(view)
            val imageMapper = TipsImageMapper()
            return CravingsDashboardTipsCategoriesViewHolder(binding, imageMapper)
        }

    }

    class CravingsDashboardTipsCategoriesDiffCallback : DiffUtil.ItemCallback<TipCategory>() {

        override fun areItemsTheSame(oldItem: TipCategory, newItem: TipCategory): Boolean {
            // Two categories count as the same item when their categoryId values are equal, which
            // includes the case where both are null.
            return oldItem.categoryId == newItem.categoryId
        }

        override fun areContentsTheSame(oldItem: TipCategory, newItem: TipCategory): Boolean {
            return true
        }
    }

    class CravingsDashboardTipsCategoriesViewHolder (private val binding: FragmentMainCravingsTipsRowItemsBinding,
                                                     private val imageMapper: TipsImageMapper) :
            RecyclerView.ViewHolder(binding.rootView) {

        private fun bindImageForTipAt(view: ImageView, position: Int) {
            // The drawable depends only on the position in the submitted sublist, not on the
            // category: position 0 (tips[1]) gets img_tips_category_0, position 8 gets
            // img_tips_category_8, and position 9 or later gets image_placeholder.
            val imageRes = when (position) {
                0 -> R.drawable.img_tips_category_0
                1 -> R.drawable.img_tips_category_1
                2 -> R.drawable.img_tips_category_2
                3 -> R.drawable.img_tips_category_3
                4 -> R.drawable.img_tips_category_4
                5 -> R.drawable.img_tips_category_5
                6 -> R.drawable.img_tips_category_6
                7 -> R.drawable.img_tips_category_7
                8 -> R.drawable.img_tips_category_8
                else -> R.drawable.image_placeholder
            }
            view.setImageResource(imageRes)
        }

        fun bind(item: TipCategory, position: Int) {
            val rootView = binding.rootView
            binding.cravingsItemsTipsItemSubtitle.setText(item.title)

            // -2 is WRAP_CONTENT for width and height; new params are built on every bind so a
            // recycled view never keeps an earlier item's margins.
            val prm = FrameLayout.LayoutParams(-2, -2)

            // Only the first item gets an 8dp start margin, and every later item has 0 start and
            // 8dp end, so the gap between neighbours is just the previous item's 8dp end margin.
            if (adapterPosition == 0) {
                prm.setMargins(
                        ScreenUtils.dpToPx(8f),
                        ScreenUtils.dpToPx(8f),
                        ScreenUtils.dpToPx(8f),
                        ScreenUtils.dpToPx(8f))
            } else {
                prm.setMargins(
                        ScreenUtils.dpToPx(0f),
                        ScreenUtils.dpToPx(8f),
                        ScreenUtils.dpToPx(8f),
                        ScreenUtils.dpToPx(8f))
            }
            itemView.layoutParams = prm
            itemView.setOnClickListener { view ->
                val categoryId = item.categoryId!!
                val directions =
                        CravingsDashboardFragmentDirections.tipsFragment(categoryId, item.title)
                rootView.navigateTo(directions)
            }

            // The image is set last from the bind position, so it follows the list order rather
            // than anything in the TipCategory itself.
            bindImageForTipAt(binding.cravingsItemsTipsItemImage, position)
        }
    }
}
