package com.talnero.app.utils.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

// Pipeline LiveData subscription. used like:
//     observe(someLiveData) { /* react to change */ }
fun <T : Any?, L : LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T) -> Unit) =
	liveData.observe(this, Observer(body))

// The same, with the owner passed in: observe(this, someLiveData) { ... }
@JvmName("observeWithOwner")
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, body: (T) -> Unit) =
	liveData.observe(owner, Observer(body))
