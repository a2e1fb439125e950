/*
 * Reads and holds the single required Profile argument for the report-profile dialog. fromBundle
 * validates the bundle and stores the profile in a private map, and getProfile reads it back.
 * equals, hashCode and toString all go through that getter, so two instances match when their
 * profiles are equal.
 */
package com.talnero.app.ui.profile.dialogs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.talnero.app.data.database.entities.Profile;

import java.io.Serializable;
import java.util.HashMap;

public class ReportProfileFragmentDialogArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ReportProfileFragmentDialogArgs() {
  }

  @SuppressWarnings("unchecked")
  public static ReportProfileFragmentDialogArgs fromBundle(Bundle bundle) {
    ReportProfileFragmentDialogArgs __result = new ReportProfileFragmentDialogArgs();
    bundle.setClassLoader(ReportProfileFragmentDialogArgs.class.getClassLoader());
    if (bundle.containsKey("profile")) {
      Profile profile;
      // This test looks only at the Profile class, not at the stored value, so the same branch is
      // taken on every call. If Profile were neither Parcelable nor Serializable, every call would
      // throw UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(Profile.class) || Serializable.class.isAssignableFrom(Profile.class)) {
        profile = (Profile) bundle.get("profile");
      } else {
        throw new UnsupportedOperationException(Profile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but mapped to null is rejected, so getProfile never returns null for
      // an instance built by fromBundle.
      if (profile == null) {
        throw new IllegalArgumentException("Argument \"profile\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("profile", profile);
    } else {
      throw new IllegalArgumentException("Required argument \"profile\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Profile getProfile() {
    return (Profile) arguments.get("profile");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ReportProfileFragmentDialogArgs that = (ReportProfileFragmentDialogArgs) object;
    if (arguments.containsKey("profile") != that.arguments.containsKey("profile")) {
      return false;
    }
    if (getProfile() != null ? !getProfile().equals(that.getProfile()) : that.getProfile() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines as 31*1 + profile.hashCode(), using 0 for a null profile so the formula never
    // dereferences null.
    result = 31 * result + (getProfile() != null ? getProfile().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ReportProfileFragmentDialogArgs{"
        + "profile=" + getProfile()
        + "}";
  }
}
