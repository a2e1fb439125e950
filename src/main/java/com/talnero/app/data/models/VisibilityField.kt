/*
 * Rejects a visibility value that is null, empty, fully empty per isFullyEmpty, or contains
 * "Gender Identity" or "Orientation", and builds sanitized copies.
 */
package com.talnero.app.data.models

import com.talnero.app.utils.isFullyEmpty

fun VisibilityField.isInValidGenderIdentity() : Boolean {
    if (value.isNullOrEmpty() || value!!.isFullyEmpty() || value!!.contains("Gender Identity"))
        return true
    return false
}

fun VisibilityField.isInValidOrientation() : Boolean {
    if (value.isNullOrEmpty() || value!!.isFullyEmpty() || value!!.contains("Orientation"))
        return true
    return false
}

/**
 * Returns a new field; a null value stays null and every "@" is dropped.
 */
fun VisibilityField.sanitize() : VisibilityField {
    return VisibilityField(value = value?.replace("@", ""), visible = visible)
}
