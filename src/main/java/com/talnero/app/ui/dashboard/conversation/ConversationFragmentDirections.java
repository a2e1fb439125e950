/*
 * Gives the conversation screen one action, toConversationsList, which returns
 * ProfileNavDirections' start-chat dialog action.
 */
package com.talnero.app.ui.dashboard.conversation;

import androidx.navigation.NavDirections;

import app.ids.ProfileNavDirections;

public class ConversationFragmentDirections {
  private ConversationFragmentDirections() {
  }

  public static NavDirections toConversationsList() {
    return ProfileNavDirections.toStartChatFragmentDialog();
  }
}
