// Stands in for FirebaseCrashlytics of firebase-crashlytics 18.4.3, whose getInstance needs a
// FirebaseApp (firebase-common and a google-services configuration), which the app does not have
// here; no crash server is reached either. Only this class is replaced. Crashes are reported through
// the crash screen (CustomActivityOnCrash, Bugfender stand-in), so no report is ever held unsent.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Sends the reports kept from earlier crashes: none is kept here. */
    public void sendUnsentReports() {
        Log.i("FirebaseCrashlytics", "no unsent reports");
    }
}
