package app.ids;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talnero.R;
import com.talnero.app.utils.SignUpHelp;

/**
 * Actions of the nested profile setup graph. The edit screen opens on the current profile, solo
 * or partnered alike; the partner setup dialog is the solo/partner creation dialog.
 */
public class ProfileNavGraphDirections {
  private ProfileNavGraphDirections() {
  }

  public static NavDirections toProfileEditSolo() {
    return new ActionOnlyNavDirections(R.id.navToProfileEditFragment);
  }

  public static NavDirections toProfileEditPartner() {
    return new ActionOnlyNavDirections(R.id.navToProfileEditFragment);
  }

  public static NavDirections toPartnerSetupDialog() {
    return new ActionOnlyNavDirections(R.id.navToSoloPartnerDialog);
  }

  public static ProfileNavDirections.SignUpHelpAction toSignUpHelpDialog(SignUpHelp signUpHelp) {
    return ProfileNavDirections.signUpHelp(signUpHelp);
  }
}
