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

    /** Place, region, country, latitude, longitude. */
    private static final String[][] PLACES = {
            {"Amsterdam", "North Holland", "Netherlands", "52.3676", "4.9041"},
            {"Atlanta", "GA", "USA", "33.749", "-84.388"},
            {"Austin", "TX", "USA", "30.2672", "-97.7431"},
            {"Barcelona", "Catalonia", "Spain", "41.3874", "2.1686"},
            {"Berlin", "Berlin", "Germany", "52.52", "13.405"},
            {"Boston", "MA", "USA", "42.3601", "-71.0589"},
            {"Chicago", "IL", "USA", "41.8781", "-87.6298"},
            {"Dallas", "TX", "USA", "32.7767", "-96.797"},
            {"Denver", "CO", "USA", "39.7392", "-104.9903"},
            {"Dublin", "County Dublin", "Ireland", "53.3498", "-6.2603"},
            {"Houston", "TX", "USA", "29.7604", "-95.3698"},
            {"Las Vegas", "NV", "USA", "36.1699", "-115.1398"},
            {"Lisbon", "Lisbon", "Portugal", "38.7223", "-9.1393"},
            {"London", "England", "UK", "51.5072", "-0.1276"},
            {"Los Angeles", "CA", "USA", "34.0522", "-118.2437"},
            {"Madrid", "Community of Madrid", "Spain", "40.4168", "-3.7038"},
            {"Manchester", "England", "UK", "53.4808", "-2.2426"},
            {"Melbourne", "VIC", "Australia", "-37.8136", "144.9631"},
            {"Mexico City", "CDMX", "Mexico", "19.4326", "-99.1332"},
            {"Miami", "FL", "USA", "25.7617", "-80.1918"},
            {"Montreal", "QC", "Canada", "45.5019", "-73.5674"},
            {"New Orleans", "LA", "USA", "29.9511", "-90.0715"},
            {"New York", "NY", "USA", "40.7128", "-74.006"},
            {"Paris", "Ile-de-France", "France", "48.8566", "2.3522"},
            {"Philadelphia", "PA", "USA", "39.9526", "-75.1652"},
            {"Phoenix", "AZ", "USA", "33.4484", "-112.074"},
            {"Portland", "OR", "USA", "45.5152", "-122.6784"},
            {"San Diego", "CA", "USA", "32.7157", "-117.1611"},
            {"San Francisco", "CA", "USA", "37.7749", "-122.4194"},
            {"Seattle", "WA", "USA", "47.6062", "-122.3321"},
            {"Sydney", "NSW", "Australia", "-33.8688", "151.2093"},
            {"Tokyo", "Tokyo", "Japan", "35.6762", "139.6503"},
            {"Toronto", "ON", "Canada", "43.6532", "-79.3832"},
            {"Vancouver", "BC", "Canada", "49.2827", "-123.1207"},
            {"Washington", "DC", "USA", "38.9072", "-77.0369"},
    };

    /**
     * The latitude and longitude of the place whose full text ("place, region, country") or short
     * text ("region, country") the travel planner sent, the first in list order; null for any
     * other text. The backend stand-in places a travel location with it, as the real server looks
     * an address up.
     */
    public static double[] coordinatesOf(String text) {
        for (String[] p : PLACES) {
            String secondary = p[1] + ", " + p[2];
            if (secondary.equalsIgnoreCase(text) || (p[0] + ", " + secondary).equalsIgnoreCase(text)) {
                return new double[]{Double.parseDouble(p[3]), Double.parseDouble(p[4])};
            }
        }
        return null;
    }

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
