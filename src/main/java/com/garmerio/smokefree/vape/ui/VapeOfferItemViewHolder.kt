/*
 * Plain holder for one offer row; binding is done elsewhere.
 */
package com.garmerio.smokefree.vape.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VapeOfferItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
