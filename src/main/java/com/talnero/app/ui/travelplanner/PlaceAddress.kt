/*
 * Value holder for one autocomplete suggestion that pairs a short and a full address; equality and
 * hashing use both fields, and toString returns the full text for display.
 */
package com.talnero.app.ui.travelplanner

class PlaceAddress(val shortText: String, val longText: String) {
    override fun toString(): String = longText

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PlaceAddress &&
                shortText == other.shortText &&
                longText == other.longText
    }

    override fun hashCode(): Int {
        var result = shortText.hashCode()
        result = 31 * result + longText.hashCode()
        return result
    }

}
