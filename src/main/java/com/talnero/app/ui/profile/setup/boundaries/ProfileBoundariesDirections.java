/*
 * Builds the navigation actions that the profile boundaries screen can trigger. The partner setup
 * and sign-up help actions delegate to the shared profile navigation graph, and the solo/partner
 * dialog uses a bare action id. The hashtag rename action has its own directions class, which
 * stores its title and emoji flag in a map when constructed. That class copies both values into a
 * fresh Bundle each time navigation asks for arguments, and its equality and hashing use both
 * arguments plus the action id.
 */
package com.talnero.app.ui.profile.setup.boundaries;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talnero.R;
import com.talnero.app.utils.SignUpHelp;

import app.ids.ProfileNavDirections.SignUpHelpAction;
import app.ids.ProfileNavGraphDirections;

import java.util.HashMap;

public class ProfileBoundariesDirections {
  private ProfileBoundariesDirections() {
  }

  public static NavDirections toSoloPartnerDialog() {
    // ActionOnlyNavDirections carries only the id, so this dialog receives an empty argument
    // bundle.
    return new ActionOnlyNavDirections(R.id.navToSoloPartnerDialog);
  }

  public static NavDirections toPartnerSetupDialog() {
    return ProfileNavGraphDirections.toPartnerSetupDialog();
  }

  public static NavToHashtagRenameDialog toHashtagRenameDialog(int title, boolean allowEmoji) {
    return new NavToHashtagRenameDialog(title, allowEmoji);
  }

  public static SignUpHelpAction toSignUpHelpDialog(SignUpHelp signUpHelp) {
    return ProfileNavGraphDirections.toSignUpHelpDialog(signUpHelp);
  }

  public static class NavToHashtagRenameDialog implements NavDirections {
    /**
     * The private constructor always stores both keys, so every presence check below is true for
     * instances made here.
     */
    private final HashMap arguments = new HashMap();

    private NavToHashtagRenameDialog(int title, boolean allowEmoji) {
      this.arguments.put("title", title);
      this.arguments.put("allowEmoji", allowEmoji);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so a caller that changes it does not touch the stored
      // map.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("title")) {
        int title = (int) arguments.get("title");
        __outBundle.putInt("title", title);
      }
      if (arguments.containsKey("allowEmoji")) {
        boolean allowEmoji = (boolean) arguments.get("allowEmoji");
        __outBundle.putBoolean("allowEmoji", allowEmoji);
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.navToHashtagRenameDialog;
    }

    @SuppressWarnings("unchecked")
    public int getTitle() {
      // Unboxes the stored Integer; a missing key would throw NullPointerException, which the
      // constructor rules out.
      return (int) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    public boolean getAllowEmoji() {
      return (boolean) arguments.get("allowEmoji");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      NavToHashtagRenameDialog that = (NavToHashtagRenameDialog) object;
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != that.getTitle()) {
        return false;
      }
      if (arguments.containsKey("allowEmoji") != that.arguments.containsKey("allowEmoji")) {
        return false;
      }
      if (getAllowEmoji() != that.getAllowEmoji()) {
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
      // Example: title 5 and allowEmoji true give ((31 + 5) * 31 + 1) * 31 = 34627, plus the
      // action id.
      result = 31 * result + getTitle();
      result = 31 * result + (getAllowEmoji() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "NavToHashtagRenameDialog(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", allowEmoji=" + getAllowEmoji()
          + "}";
    }
  }
}
