/*
 * Extension helpers that turn API response fields into display text, pick a suggestion list and
 * check profile completeness from boolean flags.
 */
package com.talnero.app.api.responses

// --- DeletedChat ---
fun DeletedChatResponse.getMessage(): String {
    return when (deletionType) {
        "ProfileDeleted" -> "This member has deleted their profile"
        "Unmatched" -> "This member has unmatched from you"
        "Banned" -> "This member has been banned"
        else -> "This chat is no longer available"
    }
}

// --- Suggestions ---
fun SuggestionsResponse.getResponse(type: String): List<String> {
    // Any type other than exactly "preference" falls back to the boundary suggestions.
    return if (type == "preference") preferenceSuggestions else boundarySuggestions
}

// --- ProfileCompleteness ---
fun ProfileCompletenessResponse.isComplete(): Boolean {
    // An empty members list passes all(), so completeness then rests on the account-level flags
    // alone.
    return username && photo && preference_list && members.all { it.isComplete() }
}

fun MemberCompletion.isComplete(): Boolean {
    return display_name && gender_value && fmx && orientation_value && date_of_birth_value
}
