/*
 * Gson maps the JSON field minimum_version onto this single integer.
 */
package com.talnero.app.api.responses

import com.google.gson.annotations.SerializedName

class MinimumVersionResponse(
    @SerializedName("minimum_version")
    val minimum_version: Int
)
