/*
 * A list row holder that only wraps the empty view's root and binds nothing.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.items

import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.databinding.ViewEmptyBinding

class EmptyViewHolder(view: ViewEmptyBinding) : RecyclerView.ViewHolder(view.rootView)
