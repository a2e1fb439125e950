/*
 * Rebuilds the server-down screen's title and message from a navigation Bundle. Both are required:
 * a missing or null string makes fromBundle throw IllegalArgumentException naming the key.
 */
package com.talnero.app.ui.server

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the server-down screen, under the keys ProfileNavDirections.ServerDownAction puts.
 */
data class ServerDownFragmentArgs(val title: String, val message: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ServerDownFragmentArgs {
            fun required(key: String): String = bundle.getString(key)
                ?: throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
            return ServerDownFragmentArgs(required("title"), required("message"))
        }
    }
}
