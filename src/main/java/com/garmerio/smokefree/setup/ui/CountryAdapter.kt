/*
 * Feeds a dropdown of countries, showing each name in a row and narrowing rows by case-insensitive
 * prefix match on the name. It keeps its own copies of the list rather than ArrayAdapter's
 * storage. The filter reads the unfiltered copy, usually off the UI thread, and publishResults
 * rewrites the shown copy on the UI thread before notifying observers.
 */
package com.garmerio.smokefree.setup.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

import com.garmerio.smokefree.R
import com.garmerio.smokefree.setup.model.Country

class CountryAdapter(context: Context, countries: List<Country>) :
    ArrayAdapter<Country>(context, R.layout.layout_country_item) {

    /**
     * ArrayAdapter gets no items from the constructor, so count, items and views come from these
     * two lists. countries is what is shown, and allCountries is the unfiltered source for
     * every search.
     */
    val countries = ArrayList(countries)
    private var allCountries = ArrayList(countries)

    override fun getCount() = countries.size
    override fun getItem(position: Int) = countries[position]
    override fun getItemId(position: Int) = position.toLong()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val country = getItem(position)
        val inflater = LayoutInflater.from(parent.context)
        // Recycled rows are reused as they are and only the name is overwritten, so any other
        // field a row shows must also be set here.
        val view = convertView ?: inflater.inflate(R.layout.layout_country_item, parent, false)
        view.findViewById<TextView>(R.id.country_name).text = country.countryName
        return view
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun convertResultToString(resultValue: Any): String {
                // The text put into the input on selection is the Country's toString, not
                // countryName.
                return (resultValue as Country).toString()
            }

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                // A null constraint leaves count at 0 and values null, which publishResults reads
                // as a request to restore the full list.
                if (constraint != null) {
                    val suggestions = mutableListOf<Country>()
                    // Each search starts from the full list, so typing "Ger" after "Ge" does not
                    // depend on the earlier result; "Ge" keeps Germany and Georgia but not Niger.
                    for (country in allCountries) {
                        // Match prefix at beginning of country name
                        if (country.countryName.lowercase()
                                .startsWith(constraint.toString().lowercase())
                        ) {
                            suggestions.add(country)
                        }
                    }
                    filterResults.values = suggestions
                    filterResults.count = suggestions.size
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                // Clearing first means a non-null constraint with no matches leaves the list
                // empty, and observers are only told it changed.
                countries.clear()
                if (results.count > 0) {
                    for (item in results.values as List<*>) {
                        if (item is Country) {
                            countries.add(item)
                        }
                    }
                    notifyDataSetChanged()
                } else if (constraint == null) {
                    // no filter, add entire original list back in
                    countries.addAll(allCountries)
                    notifyDataSetInvalidated()
                } else {
                    notifyDataSetChanged()
                }
            }
        }
    }
}
