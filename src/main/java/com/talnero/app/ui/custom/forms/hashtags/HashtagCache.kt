/*
 * Holds, for the whole process, each stripped query's "#"-prefixed suggestions, shared by all
 * adapters; a put replaces a key's list, and nothing here removes entries.
 */
package com.talnero.app.ui.custom.forms.hashtags

import java.util.LinkedHashMap

object HashtagCache {
    private val suggestions: MutableMap<String, List<String>>

    init {
        suggestions = LinkedHashMap()
    }

    fun putSuggestions(key: String, value: List<String>) {
        suggestions[key] = value
    }

    fun getSuggestions(key: String): List<String>? {
        return suggestions[key]
    }

    fun hasSuggestions(key: String): Boolean {
        return suggestions.containsKey(key)
    }
}
