/*
 * Holds the navigation arguments for the sign-up help dialog, read from a Bundle. fromBundle is
 * the only way to build an instance, because the constructor is private. It requires a non-null
 * "signUpHelp" entry and stores it in a map, and getSignUpHelp reads it back with a cast. equals,
 * hashCode and toString compare, hash and print only that one value.
 */
package com.talnero.app.ui.custom.dialogs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.talnero.app.utils.SignUpHelp;

import java.io.Serializable;
import java.util.HashMap;

public class SignUpHelpFragmentDialogArgs implements NavArgs {
  /**
   * A raw map keyed by argument name; only fromBundle puts anything in it, and only under
   * "signUpHelp".
   */
  private final HashMap arguments = new HashMap();

  private SignUpHelpFragmentDialogArgs() {
  }

  @SuppressWarnings("unchecked")
  public static SignUpHelpFragmentDialogArgs fromBundle(Bundle bundle) {
    SignUpHelpFragmentDialogArgs __result = new SignUpHelpFragmentDialogArgs();
    // Sets the class loader so the stored value can be rebuilt as a SignUpHelp when it is read
    // back from the bundle.
    bundle.setClassLoader(SignUpHelpFragmentDialogArgs.class.getClassLoader());
    if (bundle.containsKey("signUpHelp")) {
      // Checks that the type can be kept in a Bundle at all; an enum passes because every enum is
      // Serializable.
      if (!Parcelable.class.isAssignableFrom(SignUpHelp.class) && !Serializable.class.isAssignableFrom(SignUpHelp.class)) {
        throw new UnsupportedOperationException(SignUpHelp.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      SignUpHelp signUpHelp;


      // The key can be present with a null value, so presence and non-null are checked separately.
      // Both failures throw IllegalArgumentException.
      signUpHelp = (SignUpHelp)bundle.get("signUpHelp");
      if (signUpHelp == null) {
        throw new IllegalArgumentException("Argument \"signUpHelp\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("signUpHelp", signUpHelp);
    } else {
      throw new IllegalArgumentException("Required argument \"signUpHelp\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public SignUpHelp getSignUpHelp() {
    return (SignUpHelp) arguments.get("signUpHelp");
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
    SignUpHelpFragmentDialogArgs that = (SignUpHelpFragmentDialogArgs) object;
    if (arguments.containsKey("signUpHelp") != that.arguments.containsKey("signUpHelp")) {
      return false;
    }
    // A null-aware value comparison: two null values count as equal.
    if (getSignUpHelp() != null ? !getSignUpHelp().equals(that.getSignUpHelp()) : that.getSignUpHelp() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A 31-based hash over one field: a null value gives 31, and any other value gives 31 plus the
    // value's own hash.
    result = 31 * result + (getSignUpHelp() != null ? getSignUpHelp().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SignUpHelpFragmentDialogArgs{"
        + "signUpHelp=" + getSignUpHelp()
        + "}";
  }
}
