/*
 * Reads and holds the four navigation arguments for the matched-profile dialog, which are two int
 * ids and two Profile objects. fromBundle requires all four keys and stores them in a private map
 * that the typed getters read back. equals, hashCode and toString are built only from those
 * getters. Instances come only from fromBundle, since the constructor is private.
 */
package com.talnero.app.ui.profile.matched;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.talnero.app.data.database.entities.Profile;

import java.io.Serializable;
import java.util.HashMap;

public class MatchedProfileDialogFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private MatchedProfileDialogFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static MatchedProfileDialogFragmentArgs fromBundle(Bundle bundle) {
    MatchedProfileDialogFragmentArgs __result = new MatchedProfileDialogFragmentArgs();
    // Setting the class loader before any read lets the bundle unmarshal Profile values, and the
    // change stays on the caller's bundle.
    bundle.setClassLoader(MatchedProfileDialogFragmentArgs.class.getClassLoader());
    // Keys are checked in the order profileId, matchedProfileId, profile1, profile2. The first
    // missing key throws IllegalArgumentException, so the error names only that key.
    if (bundle.containsKey("profileId")) {
      int profileId;
      profileId = bundle.getInt("profileId");
      __result.arguments.put("profileId", profileId);
    } else {
      throw new IllegalArgumentException("Required argument \"profileId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("matchedProfileId")) {
      int matchedProfileId;
      matchedProfileId = bundle.getInt("matchedProfileId");
      __result.arguments.put("matchedProfileId", matchedProfileId);
    } else {
      throw new IllegalArgumentException("Required argument \"matchedProfileId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("profile1")) {
      Profile profile1;
      // The Parcelable/Serializable test is on the class, so its outcome is the same for every
      // call and every bundle.
      if (Parcelable.class.isAssignableFrom(Profile.class) || Serializable.class.isAssignableFrom(Profile.class)) {
        profile1 = (Profile) bundle.get("profile1");
      } else {
        throw new UnsupportedOperationException(Profile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // There is no null check on the profiles. A key mapped to null is stored as null, so
      // getProfile1 and getProfile2 may return null and callers must allow for it.
      __result.arguments.put("profile1", profile1);
    } else {
      throw new IllegalArgumentException("Required argument \"profile1\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("profile2")) {
      Profile profile2;
      if (Parcelable.class.isAssignableFrom(Profile.class) || Serializable.class.isAssignableFrom(Profile.class)) {
        profile2 = (Profile) bundle.get("profile2");
      } else {
        throw new UnsupportedOperationException(Profile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("profile2", profile2);
    } else {
      throw new IllegalArgumentException("Required argument \"profile2\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getMatchedProfileId() {
    // The int casts unbox the stored Integer, and fromBundle always stores both ids, so neither is
    // null for an instance.
    return (int) arguments.get("matchedProfileId");
  }

  @SuppressWarnings("unchecked")
  public Profile getProfile1() {
    return (Profile) arguments.get("profile1");
  }

  @SuppressWarnings("unchecked")
  public Profile getProfile2() {
    return (Profile) arguments.get("profile2");
  }

  @SuppressWarnings("unchecked")
  public int getProfileId() {
    return (int) arguments.get("profileId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    MatchedProfileDialogFragmentArgs that = (MatchedProfileDialogFragmentArgs) object;
    if (arguments.containsKey("profileId") != that.arguments.containsKey("profileId")) {
      return false;
    }
    if (getProfileId() != that.getProfileId()) {
      return false;
    }
    if (arguments.containsKey("matchedProfileId") != that.arguments.containsKey("matchedProfileId")) {
      return false;
    }
    if (getMatchedProfileId() != that.getMatchedProfileId()) {
      return false;
    }
    if (arguments.containsKey("profile1") != that.arguments.containsKey("profile1")) {
      return false;
    }
    // Profiles are compared with equals, and two null profiles count as equal, which matters
    // because profile1 and profile2 may be null.
    if (getProfile1() != null ? !getProfile1().equals(that.getProfile1()) : that.getProfile1() != null) {
      return false;
    }
    if (arguments.containsKey("profile2") != that.arguments.containsKey("profile2")) {
      return false;
    }
    if (getProfile2() != null ? !getProfile2().equals(that.getProfile2()) : that.getProfile2() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Worked example: profileId 3, matchedProfileId 5 and both profiles null give 31+3 = 34,
    // 34*31+5 = 1059, 1059*31 = 32829, then 32829*31 = 1017699.
    result = 31 * result + getProfileId();
    result = 31 * result + getMatchedProfileId();
    result = 31 * result + (getProfile1() != null ? getProfile1().hashCode() : 0);
    result = 31 * result + (getProfile2() != null ? getProfile2().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MatchedProfileDialogFragmentArgs{"
        + "profileId=" + getProfileId()
        + ", matchedProfileId=" + getMatchedProfileId()
        + ", profile1=" + getProfile1()
        + ", profile2=" + getProfile2()
        + "}";
  }
}
