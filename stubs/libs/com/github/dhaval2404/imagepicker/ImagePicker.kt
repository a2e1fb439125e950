// Stands in for com.github.dhaval2404.imagepicker.ImagePicker of the ImagePicker library
// (com.github.dhaval2404:imagepicker), which no registry serves. There is no camera or gallery
// here: the picture is the file that a run or a test names, through ImagePicker.pictureFile or
// the System property "imagepicker.file".
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import java.io.File

open class ImagePicker {
    companion object {
        const val REQUEST_CODE = 2404
        const val RESULT_ERROR = 64
        internal const val EXTRA_ERROR = "extra.error"
        internal const val EXTRA_CROP_X = "extra.crop_x"
        internal const val EXTRA_CROP_Y = "extra.crop_y"
        internal const val EXTRA_MAX_SIZE = "extra.max_size"
        internal const val EXTRA_MAX_WIDTH = "extra.max_width"
        internal const val EXTRA_MAX_HEIGHT = "extra.max_height"

        /** The picture the picker hands back; when null, the System property "imagepicker.file". */
        @JvmStatic
        var pictureFile: File? = null

        internal fun picture(): File? = pictureFile ?: System.getProperty("imagepicker.file")?.let(::File)

        fun with(activity: Activity): Builder = Builder(activity)

        /** The error message of a RESULT_ERROR result. */
        fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error!"
    }

    /**
     * Collects the options, then start() opens the picker for a result (REQUEST_CODE) on the
     * activity: RESULT_OK with the picture's file Uri as data, or RESULT_ERROR.
     */
    class Builder(private val activity: Activity) {
        private var cropX = 0f
        private var cropY = 0f
        private var maxSize = 0L
        private var maxWidth = 0
        private var maxHeight = 0

        /** Only the camera is offered (the named file stands for its shot). */
        fun cameraOnly(): Builder = this

        /** Free crop: the picture is kept whole. */
        fun crop(): Builder = this

        /** Crops the middle of the picture to the aspect ratio x:y. */
        fun crop(x: Float, y: Float): Builder = apply {
            cropX = x
            cropY = y
        }

        /** Compresses the picture to at most maxSize KB. */
        fun compress(maxSize: Int): Builder = apply { this.maxSize = maxSize * 1024L }

        /** Scales the picture down to fit width x height pixels. */
        fun maxResultSize(width: Int, height: Int): Builder = apply {
            maxWidth = width
            maxHeight = height
        }

        fun start() {
            val intent = Intent(activity, ImagePickerActivity::class.java)
                .putExtra(EXTRA_CROP_X, cropX)
                .putExtra(EXTRA_CROP_Y, cropY)
                .putExtra(EXTRA_MAX_SIZE, maxSize)
                .putExtra(EXTRA_MAX_WIDTH, maxWidth)
                .putExtra(EXTRA_MAX_HEIGHT, maxHeight)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
