/*
 * Copies a FooterOption by serializing it to Gson JSON and parsing it back.
 */
package com.talnero.app.data.models

import com.google.gson.Gson

fun FooterOption.clone(): FooterOption = Gson().fromJson(Gson().toJson(this, FooterOption::class.java), FooterOption::class.java)
