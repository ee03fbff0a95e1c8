/*
 * Gives RecyclerView a generic holder for a dashboard row's view.
 */
package com.garmerio.smokefree.dashboard.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DashboardViewHolder(view: View) : RecyclerView.ViewHolder(view)
