/*
 * Forwards each back-button click to the options' back callback, doing nothing when that callback
 * is unset.
 */
package com.talnero.app.ui.dashboard.chat

import io.reactivex.functions.Consumer

class BackClickObserver(private val options: ChatMembersLayoutOptions) :
    Consumer<Any> {
  override fun accept(t: Any?) {
    options.onBackButtonClicked?.invoke()
  }
}
