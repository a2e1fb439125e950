/*
 * Contract for showing the review prompt and recording sent, received and chat message events.
 */
package app.review

import android.content.Context

interface AppReviewManagerInterface {
    fun show(context: Context)
    fun setMessageSent()
    fun setMessageReceived()
    fun registerChatActivity()

}
