/*
 * Provides the one action from the welcome screen to profile selection. It carries no arguments
 * and is identified only by its resource id.
 */
package com.talnero.app.ui.profile.welcome;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talnero.R;

  @SuppressWarnings("unchecked")
  public class ProfileWelcomeFragmentDirections {
    private ProfileWelcomeFragmentDirections() {
    }

    public static NavDirections actionToProfileSelection() {
        return new ActionOnlyNavDirections(R.id.navToProfileSelection);
    }
  }
