// Stands in for com.google.android.libraries.places.api.net.PlacesClient of the Places SDK
// (com.google.android.libraries.places:places), which no registry serves in a usable version.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);
}
