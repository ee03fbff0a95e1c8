/*
 * RecyclerView row on the cravings dashboard whose explore card opens the tips screen filtered to
 * favourites, using directions defined on CravingsDashboardFragment.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.items

import androidx.recyclerview.widget.RecyclerView

import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentMainCravingsFavouriteRowBinding
import com.garmerio.smokefree.tools.extensions.getString
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.childs.cravings.CravingsDashboardFragmentDirections

class CravingsDashboardFavouriteViewHolder(private val binding: FragmentMainCravingsFavouriteRowBinding) :
        RecyclerView.ViewHolder(binding.rootView) {

    init {
        // The tips screen gets the literal "favorite" as its category argument and a localized
        // title read through the row's root view, so this row reuses the same destination as
        // regular categories.
        binding.cravingsFavouriteCardExplore.setOnClickListener { view ->
            val directions =
                    CravingsDashboardFragmentDirections.tipsFragment(
                            "favorite", binding.rootView.getString(R.string.tips_favourites_title)
                    )
            view.navigateTo(directions)
        }
    }
}
