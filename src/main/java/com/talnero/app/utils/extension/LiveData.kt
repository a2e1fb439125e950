package com.talnero.app.utils.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

// Pipeline LiveData subscription. used like:
//     observe(someLiveData) { /* react to change */ }
fun <T : Any?, L : LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T) -> Unit) =
	liveData.observe(this, Observer(body))
