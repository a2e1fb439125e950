package com.talnero.app.utils.image

import com.squareup.picasso.Picasso
import com.talnero.app.di.OpenApp

/**
 * Gives the app's one Picasso instance, which loads the profile's local and remote photos.
 */
class PicassoFactory {
    fun create(): Picasso = picasso ?: Picasso.Builder(OpenApp.context).build().also { picasso = it }

    private companion object {
        var picasso: Picasso? = null
    }
}
