/*
 * Success listener that passes the Firebase instance ID token from the result straight to the
 * given callback.
 */
package com.talnero.app.ui.dashboard

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.InstanceIdResult

class TokenReceiver(private val callback: (String) -> Unit) : OnSuccessListener<InstanceIdResult> {
    override fun onSuccess(result: InstanceIdResult) {
        val token = result.token
        callback(token)
    }
}
