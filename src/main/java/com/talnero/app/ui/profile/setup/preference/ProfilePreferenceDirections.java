/*
 * Provides the single navigation action from the profile preference screen, which opens the
 * hashtag rename dialog with a title and an emoji flag. The returned directions object keeps both
 * values in a map filled at construction. It copies them into a new Bundle whenever navigation
 * asks for arguments, and it bases equality, hashing and its string form on the two values and the
 * action id.
 */
package com.talnero.app.ui.profile.setup.preference;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.talnero.R;

import java.util.HashMap;

public class ProfilePreferenceDirections {
  private ProfilePreferenceDirections() {
  }

  public static NavToHashtagRenameDialog toHashtagRenameDialog(int title, boolean allowEmoji) {
    return new NavToHashtagRenameDialog(title, allowEmoji);
  }

  public static class NavToHashtagRenameDialog implements NavDirections {
    /**
     * The only constructor is private and always sets both keys, so instances come only from
     * toHashtagRenameDialog.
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
      // The exact-class check means this type never equals the boundaries screen's rename
      // directions, even when the values are identical.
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
      // Example: title 2 and allowEmoji false give ((31 + 2) * 31 + 0) * 31 = 31713, plus the
      // action id.
      result = 31 * result + getTitle();
      result = 31 * result + (getAllowEmoji() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // For title 2 and allowEmoji false this yields NavToHashtagRenameDialog(actionId=, then the
      // numeric id, then ){title=2, allowEmoji=false}.
      return "NavToHashtagRenameDialog(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", allowEmoji=" + getAllowEmoji()
          + "}";
    }
  }
}
