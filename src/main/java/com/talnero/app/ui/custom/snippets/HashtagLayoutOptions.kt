/*
 * Carries a hashtag list, the current profile and an isCurrentProfile flag together as one value.
 */
package com.talnero.app.ui.custom.snippets

import com.talnero.app.data.database.entities.Hashtag
import com.talnero.app.data.database.entities.Profile

data class HashtagLayoutOptions(val hashtagList: List<Hashtag>, val currentProfile: Profile, val isCurrentProfile: Boolean)
