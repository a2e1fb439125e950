/*
 * Request bodies for profile calls: search, username checks, profile creation, social media links,
 * saving a profile and its members, and chat lookups by profile ids.
 */
package com.talnero.app.api.requests

import com.talnero.app.data.models.VisibilityField

data class SearchRequest(val query: String)

data class CheckUsernameRequest(val username: String)

data class CreateProfileRequest(val memberCount: Int)

data class CreateSocialMediaRequest(val platform: String, val user: String)

data class SaveProfileRequest(
    val username: VisibilityField,
    val about: VisibilityField,
    val relationshipStatus: VisibilityField,
    val relationshipType: VisibilityField
)

/**
 * Unlike the other fields, display_name is sent as a bare string rather than as a VisibilityField.
 */
data class SaveProfileMemberRequest(
    val pronouns: VisibilityField,
    val date_of_birth: VisibilityField,
    val orientation: VisibilityField,
    val gender: VisibilityField,
    val display_name: String,
    val fmx: List<Boolean>
)

data class ChatInfoRequest(val profileIds: List<Int>)

data class CreateChatRequest(val profileIds: List<Int>)
