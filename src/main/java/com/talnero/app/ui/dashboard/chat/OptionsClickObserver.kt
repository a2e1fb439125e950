/*
 * Forwards each options-button click to the options' more-option callback, if one is set.
 */
package com.talnero.app.ui.dashboard.chat

import io.reactivex.functions.Consumer

class OptionsClickObserver(private val options: ChatMembersLayoutOptions) :
    Consumer<Any> {
  override fun accept(t: Any?) {
    options.onMoreOptionClicked?.invoke()
  }
}
