/*
 * ViewHolder for a picker list row that adds no state beyond the itemView it is given.
 */
package com.garmerio.smokefree.nrt.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class NrtPickerItemViewHolder extends RecyclerView.ViewHolder {
    public NrtPickerItemViewHolder(View itemView) {
        super(itemView);
    }
}
