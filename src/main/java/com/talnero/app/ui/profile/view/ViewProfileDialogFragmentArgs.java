/*
 * Reads the profile to show, and the current user's profile, out of a navigation Bundle for the
 * profile view dialog and keeps both in a private map. Both keys must be present or fromBundle
 * throws. Only profile is checked for null, so getCurrentProfile can return null while getProfile
 * cannot. equals, hashCode and toString read the two entries through the getters and handle a null
 * value on either side.
 */
package com.talnero.app.ui.profile.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.talnero.app.data.database.entities.Profile;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unused")
public class ViewProfileDialogFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ViewProfileDialogFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static ViewProfileDialogFragmentArgs fromBundle(Bundle bundle) {
    ViewProfileDialogFragmentArgs __result = new ViewProfileDialogFragmentArgs();
    // Set first so Parcelable or Serializable Profile values are rebuilt with this app's class
    // loader.
    bundle.setClassLoader(ViewProfileDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("profile")) {
      Profile profile;
      // The check is on the Profile class, not the stored value. If Profile were neither
      // Parcelable nor Serializable, every call would throw UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(Profile.class) || Serializable.class.isAssignableFrom(Profile.class)) {
        profile = (Profile) bundle.get("profile");
      } else {
        throw new UnsupportedOperationException(Profile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A present key holding null is rejected here, for profile only.
      if (profile == null) {
        throw new IllegalArgumentException("Argument \"profile\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("profile", profile);
    } else {
      throw new IllegalArgumentException("Required argument \"profile\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("currentProfile")) {
      Profile currentProfile;
      if (Parcelable.class.isAssignableFrom(Profile.class) || Serializable.class.isAssignableFrom(Profile.class)) {
        currentProfile = (Profile) bundle.get("currentProfile");
      } else {
        throw new UnsupportedOperationException(Profile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Unlike profile, a null currentProfile is stored as is, so the key being present is all
      // that is required.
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
  public Profile getProfile() {
    return (Profile) arguments.get("profile");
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
    ViewProfileDialogFragmentArgs that = (ViewProfileDialogFragmentArgs) object;
    if (arguments.containsKey("profile") != that.arguments.containsKey("profile")) {
      return false;
    }
    // The two are equal when both are null or when Profile.equals matches. getProfile is never
    // null for instances from fromBundle, but getCurrentProfile can be.
    if (getProfile() != null ? !getProfile().equals(that.getProfile()) : that.getProfile() != null) {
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
    result = 31 * result + (getProfile() != null ? getProfile().hashCode() : 0);
    // For a null currentProfile this term is 0, so the hash becomes 31 * (31 +
    // profile.hashCode()).
    result = 31 * result + (getCurrentProfile() != null ? getCurrentProfile().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ViewProfileDialogFragmentArgs{"
        + "profile=" + getProfile()
        + ", currentProfile=" + getCurrentProfile()
        + "}";
  }
}
