package app.ids;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talnero.R;
import com.talnero.app.data.database.entities.Profile;

/**
 * The actions of the profile's settings (the own-profile screen): edit, share, travel, log out,
 * rules, a profile in full and the membership slides.
 */
public class ProfileSettingsNavDirections {
  private ProfileSettingsNavDirections() {
  }

  /** Leaves the account's screens for the start, clearing the way back (log out). */
  public static class AccountSettingsAction implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.navToStartFragmentClearPrevious;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      return new Bundle();
    }
  }

  public static AccountSettingsAction toStartFragmentClearPrevious() {
    return new AccountSettingsAction();
  }

  public static NavDirections toProfileEdit() {
    return new ActionOnlyNavDirections(R.id.navToProfileEditFragment);
  }

  public static NavDirections toShareProfileFragment() {
    return ProfileNavDirections.toShareProfileFragment();
  }

  public static NavDirections toTravelPlanner() {
    return ProfileNavDirections.toTravelPlanner();
  }

  public static ProfileNavDirections.RulesFragmentAction rulesFragment(boolean readOnly) {
    return ProfileNavDirections.rulesFragment(readOnly);
  }

  public static ProfileNavDirections.ViewProfileAction viewProfile(Profile profile,
      Profile currentProfile) {
    return ProfileNavDirections.viewProfile(profile, currentProfile);
  }

  public static ProfileNavDirections.PaymentOverviewFragmentAction paymentOverviewFragment(int position) {
    return ProfileNavDirections.paymentOverviewFragment(position);
  }
}
