/*
 * Binds each label from a fixed array into a multi-line text row and reuses a recycled row when
 * one is given.
 */
package com.garmerio.smokefree.ui.custom.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.garmerio.smokefree.R

/** Dropdown adapter over a fixed array of labels; the item id is the position. */
class TimesAdapter(
    context: Context,
    private val strings: Array<CharSequence>
) : ArrayAdapter<CharSequence>(context, R.layout.view_text_multi_line, strings) {

    /**
     * The id is just the index, because the labels have no ids of their own.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?:
        LayoutInflater.from(parent.context).inflate(R.layout.view_text_multi_line, parent, false)
        // Reads the constructor array directly, the same array the adapter's count comes from.
        view.findViewById<TextView>(R.id.multi_line_txt).text = strings[position]
        return view
    }
}
