/*
 * Builds navigation actions for the chat screen: viewProfile forwards to ProfileNavDirections, and
 * toPhotoViewer creates a NavToPhotoViewerAction carrying a single url argument. The action keeps
 * that argument in a map and copies it into a new Bundle on each getArguments call. Its equals,
 * hashCode and toString read the url through getUrl and the id through getActionId.
 */
package com.talnero.app.ui.dashboard.chat;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.talnero.R;
import com.talnero.app.data.database.entities.Profile;

import app.ids.ProfileNavDirections;

import java.util.HashMap;

public class ChatFragmentDirections {
  private ChatFragmentDirections() {
  }

  public static ProfileNavDirections.ViewProfileAction viewProfile(Profile profile,
      Profile currentProfile) {
    return ProfileNavDirections.viewProfile(profile,currentProfile);
  }

  public static NavToPhotoViewerAction toPhotoViewer(String url) {
    return new NavToPhotoViewerAction(url);
  }

  public static class NavToPhotoViewerAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private NavToPhotoViewerAction(String url) {
      // The url is required, and a null is refused here, so every action built through
      // toPhotoViewer carries a non-null url.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores this key, so in practice the returned Bundle always holds
      // the url string.
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.navToPhotoViewer;
    }

    @SuppressWarnings("unchecked")
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      NavToPhotoViewerAction that = (NavToPhotoViewerAction) object;
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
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
      // With a url hash of h and an action id of a, the result is 31 * (31 + h) + a, that is 961 +
      // 31h + a, so actions that are equal under equals share a hash.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "NavToPhotoViewer(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + "}";
    }
  }
}
