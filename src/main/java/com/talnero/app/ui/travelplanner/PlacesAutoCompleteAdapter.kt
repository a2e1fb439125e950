/*
 * Drop-down adapter that fills itself from Places autocomplete predictions for the typed text. The
 * filter sends a request tagged with one session token per adapter. On success it rebuilds two
 * parallel lists, the display addresses and their place IDs, so index i in each describes the same
 * suggestion. It then publishes the results itself, which refreshes the list. getCount and getItem
 * read these lists instead of the ArrayAdapter's own storage.
 */
package com.talnero.app.ui.travelplanner

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient

class PlacesAutoCompleteAdapter(context: Context, resource: Int) :
    ArrayAdapter<PlaceAddress>(context, resource), Filterable {

    private val placesAddress: MutableList<PlaceAddress> = ArrayList()
    @JvmField
    var placesId: MutableList<String> = ArrayList()
    private val placesClient: PlacesClient
    /**
     * Created once in init and reused for every request this adapter sends.
     */
    private val sessionToken: AutocompleteSessionToken

    init {
        //API KEY
        Places.initialize(context, "YOUR_PLACES_API_KEY")
        placesClient = Places.createClient(context)
        sessionToken = AutocompleteSessionToken.newInstance()
    }

    override fun getCount(): Int {
        return placesAddress.size
    }

    override fun getItem(position: Int): PlaceAddress {
        return placesAddress[position]
    }


    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val placeTypes: MutableList<String?> = ArrayList()

                val request = FindAutocompletePredictionsRequest.builder()
                    .setSessionToken(sessionToken)
                    .setQuery(constraint.toString())
                    .build()
                // The request runs asynchronously, so the listeners below fire after
                // performFiltering has already returned.
                val filterResultsTask = placesClient.findAutocompletePredictions(request)
                filterResultsTask.addOnSuccessListener { response: FindAutocompletePredictionsResponse ->
                    placesId.clear()
                    placesAddress.clear()
                    for (prediction: AutocompletePrediction in response.autocompletePredictions) {
                        placeTypes.add(prediction.getFullText(null).toString())

                        placesAddress.add(
                            PlaceAddress(
                                prediction.getSecondaryText(
                                    null
                                ).toString(),
                                prediction.getFullText(null).toString()
                            )
                        )
                        placesId.add(prediction.placeId)
                    }

                    filterResults.values = placeTypes
                    filterResults.count = placeTypes.size

                    // Publishing here, from the success listener, is what refreshes the list with
                    // the predictions.
                    publishResults(constraint, filterResults)
                }

                filterResultsTask.addOnFailureListener(PlacesErrorLogger)

                // Still empty when returned, so the framework's own publishResults call sees a
                // count of zero and invalidates the list.
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // A null or empty result counts as zero and invalidates the data set.
                if(results?.count ?: 0 > 0){
                    notifyDataSetChanged()
                }else{
                    notifyDataSetInvalidated()
                }
            }

        }
    }

}
