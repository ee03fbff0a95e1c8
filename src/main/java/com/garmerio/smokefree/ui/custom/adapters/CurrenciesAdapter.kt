/*
 * Binds each currency option's title into a multi-line text row and reuses a recycled row when the
 * list passes one in.
 */
package com.garmerio.smokefree.ui.custom.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.tools.locale.models.CurrencyOption

/** Dropdown adapter over the currency options, each shown by its title; the item id is the position. */
class CurrenciesAdapter(
    context: Context,
    private val currencies: List<CurrencyOption>
) : ArrayAdapter<CurrencyOption>(context, R.layout.view_text_multi_line, currencies) {

    /**
     * The id is only the row's index and carries nothing specific to the option.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // When convertView is null, the row is inflated with attachToRoot false, so the parent
        // attaches it. A recycled row is taken to come from the same layout.
        val view = convertView ?:
        LayoutInflater.from(parent.context).inflate(R.layout.view_text_multi_line, parent, false)
        // Indexes the list given at construction, which the adapter also uses as its items.
        view.findViewById<TextView>(R.id.multi_line_txt).text = currencies[position].title
        return view
    }
}
