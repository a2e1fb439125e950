/*
 * Maps a Reason to its value string when used as a function.
 */
package com.talnero.app.ui.profile.unmtach

import com.talnero.app.data.models.Reason

object ReasonValueSelector : Function1<Reason, String> {
    override fun invoke(reason: Reason): String {
        return reason.value
    }
}
