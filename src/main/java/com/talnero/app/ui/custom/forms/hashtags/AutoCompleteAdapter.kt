/*
 * Turns typed text into hashtag suggestions for a dropdown. Its filter works in one of three ways.
 * Input starting with "@" gets a single prompt row. Other text is looked up in the shared
 * HashtagCache. If the cache has nothing, the hashtag service is asked and the answer is cached.
 * Every outcome goes through setResult, which replaces the data list on the main thread and
 * publishes it, so getCount and getItem read data instead of ArrayAdapter's own storage.
 */
package com.talnero.app.ui.custom.forms.hashtags

import android.content.Context
import android.text.TextUtils
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import com.talnero.R
import com.talnero.app.api.requests.SearchRequest
import com.talnero.app.api.responses.SuggestionsResponse
import app.preference.PreferenceManagerInterface
import com.talnero.app.di.OpenApp
import com.talnero.app.services.HashtagServiceInterface
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AutoCompleteAdapter(
    context: Context, resource: Int, private val hashTagType: String
) : ArrayAdapter<String?>(context, resource), Filterable {

    @Inject lateinit var hashtagService: HashtagServiceInterface
    @Inject lateinit var preferenceManagerInterface: PreferenceManagerInterface
    private val disposable = CompositeDisposable()

    /**
     * Backs getCount and getItem. It is replaced as a whole rather than edited, and setResult only
     * reassigns it on the main thread.
     */
    private var data: List<String>

    init {
        // OpenApp.component must exist before construction; otherwise both lateinit services stay
        // unset and the first search throws.
        OpenApp.component?.injectHashtagForm(this)
        data = ArrayList()
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): String {
        return data[position]
    }

    override fun getFilter(): Filter {
        // Each call builds a new filter, but every filter shares this adapter's data and
        // disposable.
        return AutoCompleteFilter()
    }

    // inner class
    inner class AutoCompleteFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            var suggestions = mutableListOf<String>()
            // A null constraint returns zero results and leaves data unchanged.
            constraint?.let {
                // don't trigger a search query if we are starting the search
                if (it.startsWith("@")) {
                    var query = context.getString(R.string.tap_to_search)
                    suggestions.add(query)
                    filterResults.values = suggestions
                    filterResults.count = suggestions.size
                    // The prompt is published with the raw "@" text as its constraint.
                    setResult(it.toString(), filterResults, suggestions)
                } else {
                    // Query cleanup
                    var query = it.toString().replace("#","")
                    // don't do anything when we don't have a query string
                    if(TextUtils.isEmpty(query.trim())) {
                        // A blank query returns zero results, and data keeps its previous
                        // suggestions.
                        return filterResults
                    }
                    // show cached suggestions
                    if(HashtagCache.hasSuggestions(query)) {
                        val cachedSuggestions = HashtagCache.getSuggestions(query)

                        filterResults.values = cachedSuggestions
                        filterResults.count = cachedSuggestions?.size ?: 0
                        setResult(query, filterResults, cachedSuggestions ?: listOf())
                        return filterResults
                    }
                    // fetch from api:
                    val profileId = preferenceManagerInterface.getCurrentProfileId() ?: 0
                    var request = hashtagService.searchSuggestions(profileId, SearchRequest(query), hashTagType)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    val o = SuggestionObserver(query, filterResults)
                    // Clearing disposes the search still pending from an earlier keystroke, so its
                    // response cannot overwrite newer suggestions.
                    disposable.clear()
                    request.subscribeWith(o)
                    disposable.add(o)
                }
            }
            // On the network path these results are still empty here; SuggestionObserver fills
            // them later through setResult.
            return filterResults
        }

        /**
         * A count of 0 invalidates the list; any other count redraws it from data.
         */
        override fun publishResults(constraint: CharSequence?, result: FilterResults?) {
            if (result != null) {
                if (result.count > 0) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }

        private fun setResult(constraint: String, results: FilterResults, suggestedList: List<String>) {
            // performFiltering runs off the UI thread, so the data swap and notify calls are
            // posted to the main thread.
            AndroidSchedulers.mainThread().scheduleDirect {
                results.values = suggestedList
                results.count = suggestedList.size
                data = suggestedList
                publishResults(constraint, results)
            }
        }

        private inner class SuggestionObserver(private val query: String,
                                       private val filterResults: FilterResults) : DisposableSingleObserver<SuggestionsResponse>() {
            override fun onSuccess(response: SuggestionsResponse) {
                // Any type other than "preference" reads boundarySuggestions.
                var source = if(hashTagType == "preference") response.preferenceSuggestions else response.boundarySuggestions
                val suggestions = mutableListOf<String>()
                source.forEach {
                    // For example, "kotlin" from the response becomes "#kotlin".
                    suggestions.add("#$it")
                }
                // The entry is keyed by the stripped query, so typing "#kotlin" or "kotlin" later
                // hits the same cache entry.
                HashtagCache.putSuggestions(query, suggestions)
                setResult(query, filterResults, suggestions)
            }
            override fun onError(e: Throwable) {
            }
        }
    }
}
