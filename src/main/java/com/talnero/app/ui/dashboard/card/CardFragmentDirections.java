/*
 * Gives the card screen its navigation actions by forwarding each call to ProfileNavDirections:
 * toProfileDetails returns the report-profile dialog action, toHome the pending-invite dialog
 * action and toMatchDetails the match dialog action.
 */
package com.talnero.app.ui.dashboard.card;

import androidx.navigation.NavDirections;

import com.talnero.app.data.database.entities.Profile;

import app.ids.ProfileNavDirections;

public class CardFragmentDirections {
  private CardFragmentDirections() {
  }

  public static ProfileNavDirections.ReportProfileDialogAction toProfileDetails(Profile item) {
    return ProfileNavDirections.reportProfileDialog(item);
  }

  public static NavDirections toHome() {
    return ProfileNavDirections.toPendingInviteDialog();
  }

  public static ProfileNavDirections.MatchDialogFragmentAction toMatchDetails(int target, int matchedColor,
      Profile profileItem, Profile matchedProfile) {
    return ProfileNavDirections.matchDialogFragment(target,matchedColor,profileItem,matchedProfile);
  }
}
