/*
 * Holds only a profile, wrapped as a single options value.
 */
package com.talnero.app.ui.custom.snippets

import com.talnero.app.data.database.entities.Profile

data class PronounAndRelationshipLayoutOptions(
    val profile: Profile
)
