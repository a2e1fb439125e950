/*
 * Builds the navigation action that opens the partner-invite dialog with a member id, plus a
 * default action handed off to ProfileNavDirections. The action object keeps the id in a map and
 * turns it into a fresh Bundle under "memberId" when asked. It names its destination by a resource
 * id. The key must match the one InvitePartnerProfileDialogArgs.fromBundle reads, or that method
 * throws on arrival.
 */
package com.talnero.app.ui.profile.share;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.ids.ProfileNavDirections;

import com.talnero.R;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class InvitePartnerProfileDialogDirections {
  private InvitePartnerProfileDialogDirections() {
  }

  public static NavToInvitePartnerProfileDialog actionNavToInvitePartnerProfileDialog(
      int memberId) {
    return new NavToInvitePartnerProfileDialog(memberId);
  }

  public static NavDirections actionDefault() {
    // Returns whatever ProfileNavDirections.toStart builds, and adds no arguments here.
    return ProfileNavDirections.toStart();
  }

  public static class NavToInvitePartnerProfileDialog implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private NavToInvitePartnerProfileDialog(int memberId) {
        // The constructor is private and always stores the id, so getMemberId and getArguments
        // always find the key.
        this.arguments.put("memberId", memberId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // A new Bundle is made on each call, so a caller can change it without touching this action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("memberId")) {
        int memberId = (int) arguments.get("memberId");
        __result.putInt("memberId", memberId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getActionId() {
      return R.id.navToInvitePartnerProfileDialog;
    }

    @SuppressWarnings("unchecked")
    public int getMemberId() {
      return (int) arguments.get("memberId");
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
      NavToInvitePartnerProfileDialog that = (NavToInvitePartnerProfileDialog) object;
      if (arguments.containsKey("memberId") != that.arguments.containsKey("memberId")) {
        return false;
      }
      if (getMemberId() != that.getMemberId()) {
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
      result = 31 * result + getMemberId();
      // For memberId 7 the result is 31 * (31 + 7) + actionId, which is 1178 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "NavToInvitePartnerProfileDialog(actionId=" + getActionId() + "){"
          + "memberId=" + getMemberId()
          + "}";
    }
  }
}
