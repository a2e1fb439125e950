/*
 * Collects the navigation actions available from the profile preview screen. Actions without
 * arguments are built directly as ActionOnlyNavDirections from resource ids. Several others are
 * forwarded to ProfileSettingsNavDirections. The feedback action is the one defined here:
 * NavToFeedbackFragmentAction carries a required Profile and turns it into a Bundle each time
 * navigation asks for its arguments.
 */
package com.talnero.app.ui.profile.preview;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talnero.R;
import com.talnero.app.data.database.entities.Profile;

import app.ids.ProfileNavDirections;
import app.ids.ProfileSettingsNavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class ProfilePreviewDirections {
  private ProfilePreviewDirections() {
  }

  /**
   * Each of these four methods returns a new action with an empty argument bundle, identified only
   * by its resource id.
   */
  public static NavDirections toAboutFragment() {
    return new ActionOnlyNavDirections(R.id.navToAboutFragment);
  }

  public static NavDirections toDeleteAccountDialog() {
    return new ActionOnlyNavDirections(R.id.navToDeleteAccountDialog);
  }

  public static NavDirections toMembershipFragment() {
    return new ActionOnlyNavDirections(R.id.navToMembershipFragment);
  }

  public static NavDirections toPrivacyFragment() {
    return new ActionOnlyNavDirections(R.id.navToPrivacyFragment);
  }

  /**
   * Every method from here down, except toFeedbackFragment, passes its inputs unchanged to
   * ProfileSettingsNavDirections and returns that result.
   */
  public static ProfileSettingsNavDirections.AccountSettingsAction toStartFragmentClearPrevious() {
    return ProfileSettingsNavDirections.toStartFragmentClearPrevious();
  }

  public static NavDirections toProfileEdit() {
    return ProfileSettingsNavDirections.toProfileEdit();
  }

  public static NavDirections toShareProfileFragment() {
    return ProfileSettingsNavDirections.toShareProfileFragment();
  }

  public static NavDirections toTravelPlanner() {
    return ProfileSettingsNavDirections.toTravelPlanner();
  }

  public static NavToFeedbackFragmentAction toFeedbackFragment(Profile currentProfile) {
    return new NavToFeedbackFragmentAction(currentProfile);
  }

  public static ProfileNavDirections.RulesFragmentAction rulesFragment(
      boolean editProfileItemsAfterNext) {
    return ProfileSettingsNavDirections.rulesFragment(editProfileItemsAfterNext);
  }

  public static ProfileNavDirections.ViewProfileAction viewProfile(Profile profile,
      Profile matchedProfile) {
    return ProfileSettingsNavDirections.viewProfile(profile, matchedProfile);
  }

  public static ProfileNavDirections.PaymentOverviewFragmentAction paymentOverviewFragment(int position) {
    return ProfileSettingsNavDirections.paymentOverviewFragment(position);
  }

  /**
   * Navigation action to the feedback screen whose one argument, currentProfile, is kept in a
   * private map. Equality and hashing take both that profile and the action id into account.
   */
  public static class NavToFeedbackFragmentAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private NavToFeedbackFragmentAction(Profile currentProfile) {
      // Null is rejected up front, so an instance always holds a non-null profile.
      if (currentProfile == null) {
        throw new IllegalArgumentException("Argument \"currentProfile\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentProfile", currentProfile);
    }

    @SuppressWarnings("unchecked")
    public Profile getCurrentProfile() {
      return (Profile) arguments.get("currentProfile");
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changes a caller makes to the returned bundle
      // never reach the stored arguments.
      Bundle __result = new Bundle();
      if (arguments.containsKey("currentProfile")) {
        Profile currentProfile = (Profile) arguments.get("currentProfile");
        // The Parcelable path is chosen by the class, or when the value is null, since
        // Parcelable.class.cast(null) passes null through. A Serializable-only Profile goes
        // through putSerializable instead, and any other type throws.
        if (Parcelable.class.isAssignableFrom(Profile.class) || currentProfile == null) {
          __result.putParcelable("currentProfile", (Parcelable) Parcelable.class.cast(currentProfile));
        } else if (Serializable.class.isAssignableFrom(Profile.class)) {
          __result.putSerializable("currentProfile", (Serializable) Serializable.class.cast(currentProfile));
        } else {
          throw new UnsupportedOperationException(Profile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.navToFeedbackFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      NavToFeedbackFragmentAction that = (NavToFeedbackFragmentAction) object;
      if (arguments.containsKey("currentProfile") != that.arguments.containsKey("currentProfile")) {
        return false;
      }
      if (getCurrentProfile() != null ? !getCurrentProfile().equals(that.getCurrentProfile()) : that.getCurrentProfile() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCurrentProfile() != null ? getCurrentProfile().hashCode() : 0);
      // Worked example: with a profile whose hashCode is h, the result is 31*(31*1 + h) plus the
      // navToFeedbackFragment id, which is 961 + 31*h + that id in int arithmetic.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "NavToFeedbackFragment(actionId=" + getActionId() + "){"
          + "currentProfile=" + getCurrentProfile()
          + "}";
    }
  }
}
