/*
 * Reads and holds the two navigation arguments for the rename-hashtag dialog, an int title and a
 * boolean allowEmoji. fromBundle is the only way to create an instance, because the constructor is
 * private. It stores both values boxed in a private map, and the typed getters unbox them. equals,
 * hashCode and toString all read through those getters.
 */
package com.talnero.app.ui.profile.dialogs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RenameHashtagFragmentDialogArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private RenameHashtagFragmentDialogArgs() {
  }

  @SuppressWarnings("unchecked")
  public static RenameHashtagFragmentDialogArgs fromBundle(Bundle bundle) {
    RenameHashtagFragmentDialogArgs __result = new RenameHashtagFragmentDialogArgs();
    // Sets the class loader on the caller's bundle, and that change stays on the bundle after this
    // method returns.
    bundle.setClassLoader(RenameHashtagFragmentDialogArgs.class.getClassLoader());
    // Both keys are required and title is checked first. A missing key throws
    // IllegalArgumentException, so no instance ever lacks either value.
    if (bundle.containsKey("title")) {
      int title;
      title = bundle.getInt("title");
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("allowEmoji")) {
      boolean allowEmoji;
      allowEmoji = bundle.getBoolean("allowEmoji");
      __result.arguments.put("allowEmoji", allowEmoji);
    } else {
      throw new IllegalArgumentException("Required argument \"allowEmoji\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getAllowEmoji() {
    // The cast unboxes the stored Boolean, which fromBundle has always put, so it is never null
    // here.
    return (boolean) arguments.get("allowEmoji");
  }

  @SuppressWarnings("unchecked")
  public int getTitle() {
    return (int) arguments.get("title");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RenameHashtagFragmentDialogArgs that = (RenameHashtagFragmentDialogArgs) object;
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Worked example: title 7 and allowEmoji true give 31*1+7 = 38, then 31*38+1 = 1179.
    result = 31 * result + getTitle();
    result = 31 * result + (getAllowEmoji() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RenameHashtagFragmentDialogArgs{"
        + "title=" + getTitle()
        + ", allowEmoji=" + getAllowEmoji()
        + "}";
  }
}
