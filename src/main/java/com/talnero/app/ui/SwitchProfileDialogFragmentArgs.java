/*
 * Reads the dialog's one required int argument, destinationId, from a Bundle into an internal map
 * and exposes it with value-based equality. fromBundle is the only way to get an instance, so the
 * map always holds the key once construction succeeds.
 */
package com.talnero.app.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SwitchProfileDialogFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private SwitchProfileDialogFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static SwitchProfileDialogFragmentArgs fromBundle(Bundle bundle) {
    SwitchProfileDialogFragmentArgs __result = new SwitchProfileDialogFragmentArgs();
    // The class loader is set before any read so the bundle can unparcel its contents with this
    // app's classes.
    bundle.setClassLoader(SwitchProfileDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("destinationId")) {
      int destinationId;
      destinationId = bundle.getInt("destinationId");
      __result.arguments.put("destinationId", destinationId);
    } else {
      // Failing here guarantees that getDestinationId never unboxes a missing entry.
      throw new IllegalArgumentException("Required argument \"destinationId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getDestinationId() {
    // The raw map returns Object, and the cast to int unboxes the Integer stored by fromBundle.
    return (int) arguments.get("destinationId");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || SwitchProfileDialogFragmentArgs.class != object.getClass()) {
        return false;
    }
    SwitchProfileDialogFragmentArgs that = (SwitchProfileDialogFragmentArgs) object;
    if (arguments.containsKey("destinationId") != that.arguments.containsKey("destinationId")) {
      return false;
    }
    if (getDestinationId() != that.getDestinationId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Equal values give equal hashes, which matches equals. For example, destinationId 7 gives 31
    // * 1 + 7 = 38.
    result = 31 * result + getDestinationId();
    return result;
  }

  @Override
  public String toString() {
    return "SwitchProfileDialogFragmentArgs{"
        + "destinationId=" + getDestinationId()
        + "}";
  }
}
