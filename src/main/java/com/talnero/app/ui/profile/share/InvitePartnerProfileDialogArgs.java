/*
 * Reads the member id for the partner-invite dialog out of a navigation Bundle and keeps it in a
 * private map. fromBundle is the only way to build an instance, so every instance holds the id.
 * getMemberId, equals, hashCode and toString all read that one entry.
 */
package com.talnero.app.ui.profile.share;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class InvitePartnerProfileDialogArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private InvitePartnerProfileDialogArgs() {
  }

  @SuppressWarnings("unchecked")
  public static InvitePartnerProfileDialogArgs fromBundle(Bundle bundle) {
    InvitePartnerProfileDialogArgs __result = new InvitePartnerProfileDialogArgs();
    // Sets the class loader before any read so values in the Bundle unmarshal with this app's
    // classes.
    bundle.setClassLoader(InvitePartnerProfileDialogArgs.class.getClassLoader());
    if (bundle.containsKey("memberId")) {
      int memberId;
      // getInt returns 0 rather than failing if the value stored under this key is not an int.
      memberId = bundle.getInt("memberId");
      __result.arguments.put("memberId", memberId);
    } else {
      throw new IllegalArgumentException("Required argument \"memberId\" is missing and does not have an android:defaultValue");
    }
    return __result;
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
    InvitePartnerProfileDialogArgs that = (InvitePartnerProfileDialogArgs) object;
    if (arguments.containsKey("memberId") != that.arguments.containsKey("memberId")) {
      return false;
    }
    if (getMemberId() != that.getMemberId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For memberId 7 this gives 31 * 1 + 7 = 38.
    result = 31 * result + getMemberId();
    return result;
  }

  @Override
  public String toString() {
    return "InvitePartnerProfileDialogArgs{"
        + "memberId=" + getMemberId()
        + "}";
  }
}
