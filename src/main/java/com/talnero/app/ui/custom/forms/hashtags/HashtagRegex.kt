package com.talnero.app.ui.custom.forms.hashtags

/**
 * Characters a typed or pasted hashtag chunk may hold: letters, digits, underscore, the '#' prefix
 * and the space that ends a tag. A chunk with any other character is refused whole.
 */
object HashtagRegex {
    const val allowedHashtagChars: String = "[\\p{L}\\p{N}_# ]+"
}
