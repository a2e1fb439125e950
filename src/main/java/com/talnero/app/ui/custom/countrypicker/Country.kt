/*
 * Holds one picker entry: its code, name, dial code, flag drawable and optional currency.
 */
package com.talnero.app.ui.custom.countrypicker

data class Country(
    var code: String = "",
    val name: String = "",
    val dialCode: String = "",
    val flag: Int = 0,
    val currency: String? = null
)
