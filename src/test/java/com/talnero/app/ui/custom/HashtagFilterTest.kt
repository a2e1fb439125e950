/*
 * Installs hashtagFilter on a SpannableStringBuilder and appends the whole text as one chunk, so
 * each assert shows what the filter keeps from a typed or pasted string.
 */
package com.talnero.app.ui.custom

import android.text.SpannableStringBuilder
import com.talnero.app.utils.hashtagFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the hashtag field lets through as it is typed or pasted. */
@RunWith(RobolectricTestRunner::class)
class HashtagFilterTest {

    private fun type(text: String): String {
        val field = SpannableStringBuilder()
        field.filters = hashtagFilter
        field.append(text)
        return field.toString()
    }

    @Test
    fun tagCharactersPassAndAChunkWithAnyOtherCharacterIsRefusedWhole() {
        assertEquals("#Hiking_2 trail", type("#Hiking_2 trail"))
        assertEquals("", type("hi!king"))
        assertEquals("", type("@alex"))
    }

    @Test
    fun aTagIsCutAt25Characters() {
        // Thirty characters appended at once come back as the first 25.
        assertEquals("a".repeat(25), type("a".repeat(30)))
    }
}
