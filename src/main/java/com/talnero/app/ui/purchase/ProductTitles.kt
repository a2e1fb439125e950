/*
 * Maps a product id to a display title, giving an empty string for any other id.
 */
package com.talnero.app.ui.purchase

fun ProductInfo.getTitle(): String =
    when (productId) {
        "sparkspack.3" -> "Spark Pack"
        "membership.monthly" -> "Supporting Membership"
        else -> ""
    }
