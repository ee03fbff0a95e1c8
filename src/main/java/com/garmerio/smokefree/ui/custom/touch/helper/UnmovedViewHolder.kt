package com.garmerio.smokefree.ui.custom.touch.helper

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row, such as a list header, that ItemTouchHelperCallback neither drags nor swipes. */
open class UnmovedViewHolder(view: View) : RecyclerView.ViewHolder(view)
