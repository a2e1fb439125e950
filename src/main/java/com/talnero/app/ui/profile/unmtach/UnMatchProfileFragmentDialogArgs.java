/*
 * Reads the two profiles for the unmatch dialog, the matched one and the current user's, out of a
 * navigation Bundle and keeps them in a private map. fromBundle checks matchedProfile first, then
 * currentProfile, and throws on the first one that is missing or null. An instance therefore
 * always holds two non-null Profile values. The getters, equals, hashCode and toString all read
 * those two entries, and equals and hashCode follow Profile's own equals and hashCode.
 */
package com.talnero.app.ui.profile.unmtach;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.talnero.app.data.database.entities.Profile;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unused")
public class UnMatchProfileFragmentDialogArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private UnMatchProfileFragmentDialogArgs() {
  }

  @SuppressWarnings("unchecked")
  public static UnMatchProfileFragmentDialogArgs fromBundle(Bundle bundle) {
    UnMatchProfileFragmentDialogArgs __result = new UnMatchProfileFragmentDialogArgs();
    // Set before reading so Parcelable or Serializable Profile values are rebuilt with this app's
    // class loader.
    bundle.setClassLoader(UnMatchProfileFragmentDialogArgs.class.getClassLoader());
    if (bundle.containsKey("matchedProfile")) {
      Profile matchedProfile;
      // Profile must be Parcelable or Serializable to travel in a Bundle. The check is on the
      // class, not the value, so it gives the same answer on every call.
      if (Parcelable.class.isAssignableFrom(Profile.class) || Serializable.class.isAssignableFrom(Profile.class)) {
        // bundle.get returns the stored object untyped, and the cast throws ClassCastException if
        // another type sits under this key.
        matchedProfile = (Profile) bundle.get("matchedProfile");
      } else {
        throw new UnsupportedOperationException(Profile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected just like a missing key, with a different
      // message.
      if (matchedProfile == null) {
        throw new IllegalArgumentException("Argument \"matchedProfile\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("matchedProfile", matchedProfile);
    } else {
      throw new IllegalArgumentException("Required argument \"matchedProfile\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("currentProfile")) {
      Profile currentProfile;
      if (Parcelable.class.isAssignableFrom(Profile.class) || Serializable.class.isAssignableFrom(Profile.class)) {
        currentProfile = (Profile) bundle.get("currentProfile");
      } else {
        throw new UnsupportedOperationException(Profile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (currentProfile == null) {
        throw new IllegalArgumentException("Argument \"currentProfile\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("currentProfile", currentProfile);
    } else {
      throw new IllegalArgumentException("Required argument \"currentProfile\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Profile getCurrentProfile() {
    return (Profile) arguments.get("currentProfile");
  }

  @SuppressWarnings("unchecked")
  public Profile getMatchedProfile() {
    return (Profile) arguments.get("matchedProfile");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    UnMatchProfileFragmentDialogArgs that = (UnMatchProfileFragmentDialogArgs) object;
    if (arguments.containsKey("matchedProfile") != that.arguments.containsKey("matchedProfile")) {
      return false;
    }
    // This comparison is null-safe: the two are equal when both are null or when Profile.equals
    // says they match. For instances from fromBundle, neither value is ever null.
    if (getMatchedProfile() != null ? !getMatchedProfile().equals(that.getMatchedProfile()) : that.getMatchedProfile() != null) {
      return false;
    }
    if (arguments.containsKey("currentProfile") != that.arguments.containsKey("currentProfile")) {
      return false;
    }
    if (getCurrentProfile() != null ? !getCurrentProfile().equals(that.getCurrentProfile()) : that.getCurrentProfile() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null profile counts as 0, which matches the null handling in equals.
    result = 31 * result + (getMatchedProfile() != null ? getMatchedProfile().hashCode() : 0);
    result = 31 * result + (getCurrentProfile() != null ? getCurrentProfile().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UnMatchProfileFragmentDialogArgs{"
        + "matchedProfile=" + getMatchedProfile()
        + ", currentProfile=" + getCurrentProfile()
        + "}";
  }
}
