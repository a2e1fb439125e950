/*
 * RxJava BiFunction that merges the chat push settings response and the device registration
 * response into one flag saying whether notifications are on.
 */
package com.talnero.app.ui.dashboard

import com.talnero.app.api.responses.PushNotificationResponse
import com.talnero.app.api.responses.RegisterDeviceResponse
import io.reactivex.functions.BiFunction

object PushStatusCombiner : BiFunction<PushNotificationResponse, RegisterDeviceResponse, Boolean> {
    override fun apply(
        chatPushResponse: PushNotificationResponse,
        serverPushResponse: RegisterDeviceResponse
    ): Boolean = isNotificationEnabled(chatPushResponse, serverPushResponse)

    private fun isNotificationEnabled(
        chatPushResponse: PushNotificationResponse,
        serverPushResponse: RegisterDeviceResponse
    ): Boolean {
        // True only when both are set. For example, enabled true with registered false gives
        // false.
        return chatPushResponse.result.enabled && serverPushResponse.notificationRegistered
    }
}
