/*
 * Reads the required int position for the purchase overview out of a navigation Bundle and keeps
 * it in a private map. fromBundle, the only way to build an instance, throws when the key is
 * absent, so getPosition, equals, hashCode and toString always find it.
 */
package com.talnero.app.ui.purchase;

import android.os.Bundle;

import java.util.HashMap;

@SuppressWarnings("unused")
public class PurchaseOverviewFragmentArgs implements androidx.navigation.NavArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private PurchaseOverviewFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static PurchaseOverviewFragmentArgs fromBundle(Bundle bundle) {
    PurchaseOverviewFragmentArgs __result = new PurchaseOverviewFragmentArgs();
    // Set before any read so the Bundle unmarshals with this app's classes.
    bundle.setClassLoader(PurchaseOverviewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("position")) {
      int position;
      // A present key whose value is not an int gives 0 here, not an error.
      position = bundle.getInt("position");
      __result.arguments.put("position", position);
    } else {
      throw new IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPosition() {
    return (int) arguments.get("position");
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
    PurchaseOverviewFragmentArgs that = (PurchaseOverviewFragmentArgs) object;
    if (arguments.containsKey("position") != that.arguments.containsKey("position")) {
      return false;
    }
    if (getPosition() != that.getPosition()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For position 2 the hash is 31 * 1 + 2 = 33.
    result = 31 * result + getPosition();
    return result;
  }

  @Override
  public String toString() {
    return "PurchaseOverviewFragmentArgs{"
        + "position=" + getPosition()
        + "}";
  }
}
