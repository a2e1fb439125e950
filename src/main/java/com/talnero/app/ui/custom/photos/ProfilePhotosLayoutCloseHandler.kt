/*
 * Forwards each close click to the optional onClose callback and ignores the click value.
 */
package com.talnero.app.ui.custom.photos

import io.reactivex.functions.Consumer

class ProfilePhotosLayoutCloseHandler(private val options: ProfilePhotosLayoutOptions) :
    Consumer<Any> {

    override fun accept(item: Any?) {
        options.onClose?.invoke()
    }
}
