/*
 * Reads the one required navigation argument, a Profile stored under the key "currentProfile", out
 * of a Bundle and keeps it in a map. The constructor is private, so fromBundle is the only way to
 * get an instance, and it either stores a non-null profile or throws. equals, hashCode and
 * toString all read the profile through getCurrentProfile.
 */
package com.talnero.app.ui.about;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.talnero.app.data.database.entities.Profile;

import java.io.Serializable;
import java.util.HashMap;

public class FeedbackFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private FeedbackFragmentArgs() {
    }

    @NonNull
    public static FeedbackFragmentArgs fromBundle(@NonNull Bundle bundle) {
        FeedbackFragmentArgs __result = new FeedbackFragmentArgs();
        // Setting the class loader lets the Bundle rebuild the app's own Profile class when it is
        // unparcelled; without it, reading a custom Parcelable can fail to find the class.
        bundle.setClassLoader(FeedbackFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("currentProfile")) {
            // The test looks only at the Profile class, never at the stored value, so for a given
            // Profile class it always takes the same branch.
            if (Parcelable.class.isAssignableFrom(Profile.class) || Serializable.class.isAssignableFrom(Profile.class)) {
                Profile currentProfile = (Profile) bundle.get("currentProfile");
                if (currentProfile == null) {
                    throw new IllegalArgumentException("Argument \"currentProfile\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("currentProfile", currentProfile);
            } else {
                throw new UnsupportedOperationException(Profile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // The argument has no default, so a Bundle without the key is rejected rather than
            // producing an instance with no profile.
            throw new IllegalArgumentException("Required argument \"currentProfile\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public Profile getCurrentProfile() {
        return (Profile) arguments.get("currentProfile");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            FeedbackFragmentArgs that = (FeedbackFragmentArgs) object;
            if (arguments.containsKey("currentProfile") != that.arguments.containsKey("currentProfile")) {
                return false;
            }
            // Profiles are compared with Profile.equals, so two instances are equal when their
            // profiles are equal, even if they are different objects.
            if (getCurrentProfile() != null ? !getCurrentProfile().equals(that.getCurrentProfile()) : that.getCurrentProfile() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = 1;
        // For a profile whose hashCode is 7, the result is 31 * 1 + 7 = 38; a null profile would
        // give 31.
        result = 31 * result + (getCurrentProfile() != null ? getCurrentProfile().hashCode() : 0);
        return result;
    }

    public String toString() {
        return "FeedbackFragmentArgs{"
                + "currentProfile=" + getCurrentProfile()
                + "}";
    }
}
