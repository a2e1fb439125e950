/*
 * Yields a view model store by calling the owner producer on each invoke, so the owner is resolved
 * only when asked.
 */
package com.talnero.app.ui.profile.share

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
