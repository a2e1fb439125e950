package com.talnero.app.ui.dashboard

import com.talnero.app.data.models.Resource
import com.talnero.app.fcm.notification.NotificationMessage
import com.talnero.app.utils.NotificationRouteStates

class CheckIntentForNotificationLambda(
    notification: NotificationMessage,
    private val model: ChatViewModel
) : Function2<Boolean, String?, Unit> {

    override fun invoke(p1: Boolean, p2: String?) {
        postSoloPartneredRoute(p1, p2)
    }

    private fun postSoloPartneredRoute(
        complete: Boolean,
        error: String?
    ) {
        // Routes to the solo partnered screen only when a current profile id is stored; otherwise nothing is
        // posted. Assigning value requires the main thread.
        model.preferenceManager.getCurrentProfileId()?.let {
            model.notificationResource.value =
                Resource.Success(
                    Triple(
                        NotificationRouteStates.SOLO_PARTNERED_SCREEN,
                        "",
                        ""
                    )
                )
        }
    }

}
