/*
 * Turns a click on a member entry into a profile callback with that profile's id, skipping null
 * profiles, the synthetic Support entry and any profile whose id is 0.
 */
package com.talnero.app.ui.dashboard.chat

import com.talnero.app.data.database.entities.ChatProfile
import io.reactivex.functions.Consumer

class ProfileClickObserver(
  private val profile: ChatProfile?,
  private val options: ChatMembersLayoutOptions
) :
    Consumer<Any> {
  override fun accept(t: Any?) {
    if (profile != null) {

      if (profile.displayName == "Support") {
        return
      }

      if (profile.id != 0) {
        options.onProfileClicked?.invoke(profile.id)
      }

    }
  }
}
