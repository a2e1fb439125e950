/*
 * Response bodies for hashtag suggestions, the profile completeness check and username
 * availability.
 */
package com.talnero.app.api.responses

data class SuggestionsResponse(
    val preferenceSuggestions: List<String>,
    val boundarySuggestions: List<String>
)

/**
 * Each Boolean flags one part of the profile, and members carries a set of such flags for each
 * member.
 */
data class ProfileCompletenessResponse(
    val username: Boolean,
    val photo: Boolean,
    val preference_list: Boolean,
    val members: List<MemberCompletion>
)

data class MemberCompletion(
    val display_name: Boolean,
    val gender_value: Boolean,
    val fmx: Boolean,
    val orientation_value: Boolean,
    val date_of_birth_value: Boolean
)

data class UsernameResponse(val available: Boolean)
