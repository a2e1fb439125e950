/*
 * Shows a searchable list of countries in a RecyclerView and reports the one that is tapped.
 * updateList stores the full list as originalList and displays it. The Filter then narrows
 * originalList by name and submits the result, so every search starts from the list last passed to
 * updateList, not from the rows on screen. Each row shows a flag and a name, and a tap hands that
 * row's Country to the callback set through setPickerListener.
 */
package com.talnero.app.ui.custom.countrypicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnero.R
import com.talnero.app.utils.ItemCallbackHolder
import java.util.Locale

class OpenCountryPickerAdapter :
    ListAdapter<Country, OpenCountryPickerAdapter.OpenCountryPickerViewHolder>(
        ItemCallbackHolder<Country>().itemCallback
    ), Filterable {

    /**
     * Unfiltered source for every search; updateList replaces it rather than merging into it.
     */
    var originalList: MutableList<Country> = ArrayList()

    /**
     * Receives the tapped row's Country; while it is null, taps do nothing.
     */
    var countrySelected: ((country: Country) -> Unit)? = null

    fun setPickerListener(selected: ((country: Country) -> Unit)? = null) {
        countrySelected = selected
    }

    fun updateList(list: List<Country>) {
        // Stored as a new list so that later filters can still search it after submitList has
        // shown a narrowed one.
        originalList = list.toMutableList()
        submitList(list)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            // Case-insensitive match of the query against country names
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint is treated as empty, which brings back the whole originalList.
                val query = constraint?.toString() ?: ""
                val results = FilterResults()
                if (query.isNotEmpty()) {
                    val filteredList = ArrayList<Country>()
                    for (item in originalList) {
                        val itemToSearch = item.name.lowercase(Locale.getDefault())
                        val queryToSearch = query.lowercase(Locale.getDefault())
                        // Matching is by substring, so the query "ger" keeps both "Germany" and
                        // "Niger".
                        if (itemToSearch.contains(queryToSearch)) {
                            filteredList.add(item)
                        }
                    }
                    results.values = filteredList
                } else {
                    // An empty query returns the same originalList object, not a copy of it.
                    results.values = originalList
                }
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // If the results hold no values, the list is cleared rather than left showing the
                // previous rows.
                if (results?.values != null) {
                    submitList(results.values as MutableList<Country>)
                } else submitList(emptyList())
            }

        }
    }

    override fun onBindViewHolder(
        holder: OpenCountryPickerViewHolder,
        position: Int
    ) {
        val country = getItem(position)
        holder.setData(country)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OpenCountryPickerViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.open_country_picker_item, parent, false)
        return OpenCountryPickerViewHolder(view)
    }

    inner class OpenCountryPickerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun setData(country: Country) {
            itemView.findViewById<ImageView>(R.id.countryFlag)
                .setImageResource(country.flag)

            itemView.findViewById<TextView>(R.id.countryName).apply {
                text = country.name
            }

            // The listener is set again on every bind, so a recycled row reports the country it
            // shows now.
            itemView
                .setOnClickListener {
                    countrySelected?.invoke(country)
                }
        }
    }
}
