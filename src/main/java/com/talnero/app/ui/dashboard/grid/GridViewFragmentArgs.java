/*
 * Reads the grid screen's navigation arguments out of a Bundle and exposes them through typed
 * getters. The constructor is private, so fromBundle is the only way to get an instance. It fills
 * a map with shouldSearch and searchedText, which the getters, equals, hashCode and toString then
 * read.
 */
package com.talnero.app.ui.dashboard.grid;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GridViewFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private GridViewFragmentArgs() {
  }

  /**
   * Throws IllegalArgumentException when searchedText is absent, though a key present with a null
   * value is accepted and stored as null; a null Bundle fails at the first call made on it.
   */
  public static GridViewFragmentArgs fromBundle(Bundle savedInstanceState) {
    GridViewFragmentArgs __result = new GridViewFragmentArgs();
    savedInstanceState.setClassLoader(GridViewFragmentArgs.class.getClassLoader());
    // shouldSearch is optional. When the key is absent, false is stored for it, as
    // Bundle.getBoolean returns.
    if (savedInstanceState.containsKey("shouldSearch")) {
      boolean shouldSearch = savedInstanceState.getBoolean("shouldSearch");
      __result.arguments.put("shouldSearch", shouldSearch);
    } else {
      __result.arguments.put("shouldSearch", false);
    }
    if (savedInstanceState.containsKey("searchedText")) {
      String searchedText = savedInstanceState.getString("searchedText");
      __result.arguments.put("searchedText", searchedText);
    } else {
      throw new IllegalArgumentException("Required argument \"searchedText\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getSearchedText() {
    return (String) arguments.get("searchedText");
  }

  @SuppressWarnings("unchecked")
  public boolean getShouldSearch() {
    // Unboxes the stored Boolean; fromBundle stores this key in both branches, so the value is
    // never missing here.
    return (boolean) arguments.get("shouldSearch");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    GridViewFragmentArgs that = (GridViewFragmentArgs) object;
    if (arguments.containsKey("shouldSearch") != that.arguments.containsKey("shouldSearch")) {
      return false;
    }
    if (getShouldSearch() != that.getShouldSearch()) {
      return false;
    }
    if (arguments.containsKey("searchedText") != that.arguments.containsKey("searchedText")) {
      return false;
    }
    if (getSearchedText() != null ? !getSearchedText().equals(that.getSearchedText()) : that.getSearchedText() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, shouldSearch true with searchedText null gives 31 * (31 + 1) + 0 = 992.
    result = 31 * result + (getShouldSearch() ? 1 : 0);
    result = 31 * result + (getSearchedText() != null ? getSearchedText().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GridViewFragmentArgs{"
        + "shouldSearch=" + getShouldSearch()
        + ", searchedText=" + getSearchedText()
        + "}";
  }
}
