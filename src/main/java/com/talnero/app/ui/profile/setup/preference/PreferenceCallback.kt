/*
 * Declares the callbacks for preference setup: saving a hashtag at a position, changing the
 * profile mode at a position, moving one hashtag onto another, and loading-state changes.
 */
package com.talnero.app.ui.profile.setup.preference

import com.talnero.app.data.database.entities.Hashtag
import com.talnero.app.data.models.ProfileMode

interface PreferenceCallback {

    fun onHashtagSaved(position: Int, hashtag: Hashtag)

    fun onProfileModeChanged(position: Int, profileMode: ProfileMode)

    fun onHashtagMoved(from: Hashtag, to: Hashtag, position: Int)

    fun onLoadingChanged(isLoading: Boolean)
}
