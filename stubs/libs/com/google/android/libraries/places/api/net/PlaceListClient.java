// Part of the stand-in for the Places SDK (com.google.android.libraries.places:places), which no
// registry serves in a usable version: the client that Places.createClient returns. It reaches no
// service; it looks the query up in the small place list below.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PlaceListClient implements PlacesClient {
    private static final int MAX_PREDICTIONS = 5;

    /** Place, region, country. */
    private static final String[][] PLACES = {
            {"Amsterdam", "North Holland", "Netherlands"},
            {"Atlanta", "GA", "USA"},
            {"Austin", "TX", "USA"},
            {"Barcelona", "Catalonia", "Spain"},
            {"Berlin", "Berlin", "Germany"},
            {"Boston", "MA", "USA"},
            {"Chicago", "IL", "USA"},
            {"Dallas", "TX", "USA"},
            {"Denver", "CO", "USA"},
            {"Dublin", "County Dublin", "Ireland"},
            {"Houston", "TX", "USA"},
            {"Las Vegas", "NV", "USA"},
            {"Lisbon", "Lisbon", "Portugal"},
            {"London", "England", "UK"},
            {"Los Angeles", "CA", "USA"},
            {"Madrid", "Community of Madrid", "Spain"},
            {"Manchester", "England", "UK"},
            {"Melbourne", "VIC", "Australia"},
            {"Mexico City", "CDMX", "Mexico"},
            {"Miami", "FL", "USA"},
            {"Montreal", "QC", "Canada"},
            {"New Orleans", "LA", "USA"},
            {"New York", "NY", "USA"},
            {"Paris", "Ile-de-France", "France"},
            {"Philadelphia", "PA", "USA"},
            {"Phoenix", "AZ", "USA"},
            {"Portland", "OR", "USA"},
            {"San Diego", "CA", "USA"},
            {"San Francisco", "CA", "USA"},
            {"Seattle", "WA", "USA"},
            {"Sydney", "NSW", "Australia"},
            {"Tokyo", "Tokyo", "Japan"},
            {"Toronto", "ON", "Canada"},
            {"Vancouver", "BC", "Canada"},
            {"Washington", "DC", "USA"},
    };

    /**
     * The places where a word of "place, region, country" starts with the query (ignoring case),
     * at most five, in list order; none for a blank query.
     */
    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (int i = 0; i < PLACES.length && !query.isEmpty() && predictions.size() < MAX_PREDICTIONS; i++) {
            String secondary = PLACES[i][1] + ", " + PLACES[i][2];
            String full = (PLACES[i][0] + ", " + secondary).toLowerCase(Locale.ROOT);
            int at = full.indexOf(query);
            while (at > 0 && Character.isLetterOrDigit(full.charAt(at - 1))) {
                at = full.indexOf(query, at + 1);
            }
            if (at >= 0) {
                predictions.add(new AutocompletePrediction("place-" + i, PLACES[i][0], secondary, at, query.length()));
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }
}
