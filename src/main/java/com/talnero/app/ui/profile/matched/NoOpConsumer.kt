/*
 * An RxJava Consumer that accepts any value and ignores it.
 */
package com.talnero.app.ui.profile.matched

import io.reactivex.functions.Consumer

class NoOpConsumer<T> : Consumer<Any> {
  override fun accept(t: Any) {
  }
}
