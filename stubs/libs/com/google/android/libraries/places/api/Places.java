// Stands in for com.google.android.libraries.places.api.Places of the Places SDK
// (com.google.android.libraries.places:places): the served versions (6.x) lack
// initialize(Context, String) and carry Kotlin metadata this build cannot read. No Places
// service is reached: the client finds places in a small list that ships with this stand-in.
package com.google.android.libraries.places.api;

import android.content.Context;
import com.google.android.libraries.places.api.net.PlaceListClient;
import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private Places() {
    }

    /** Takes the API key; the place list needs none. */
    public static void initialize(Context context, String apiKey) {
    }

    public static PlacesClient createClient(Context context) {
        return new PlaceListClient();
    }
}
