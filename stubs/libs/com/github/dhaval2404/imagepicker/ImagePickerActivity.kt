// Stands in for the picker screen of the ImagePicker library (com.github.dhaval2404:imagepicker),
// which no registry serves. It shows nothing: it takes the named picture file (see ImagePicker),
// crops, scales and compresses it into a new JPEG in the cache and returns that file's Uri.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.ByteArrayOutputStream
import java.io.File

class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = ImagePicker.picture()
        val bitmap = source?.takeIf { it.isFile }?.let { BitmapFactory.decodeFile(it.path) }
        if (bitmap == null) {
            val error = if (source == null) "No picture chosen" else "Cannot read the picture $source"
            setResult(ImagePicker.RESULT_ERROR, Intent().putExtra(ImagePicker.EXTRA_ERROR, error))
        } else {
            val out = File(cacheDir, "IMG_${System.currentTimeMillis()}.jpg")
            out.writeBytes(jpeg(scaled(cropped(bitmap)), intent.getLongExtra(ImagePicker.EXTRA_MAX_SIZE, 0L)))
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(out)))
        }
        finish()
    }

    private fun cropped(bitmap: Bitmap): Bitmap {
        val x = intent.getFloatExtra(ImagePicker.EXTRA_CROP_X, 0f)
        val y = intent.getFloatExtra(ImagePicker.EXTRA_CROP_Y, 0f)
        if (x <= 0f || y <= 0f) return bitmap
        var width = bitmap.width
        var height = (width * y / x).toInt()
        if (height > bitmap.height) {
            height = bitmap.height
            width = (height * x / y).toInt()
        }
        if (width < 1 || height < 1) return bitmap
        return Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
    }

    private fun scaled(bitmap: Bitmap): Bitmap {
        val maxWidth = intent.getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, 0)
        val maxHeight = intent.getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, 0)
        if (maxWidth <= 0 || maxHeight <= 0) return bitmap
        val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        if (scale >= 1f) return bitmap
        val width = maxOf(1, (bitmap.width * scale).toInt())
        val height = maxOf(1, (bitmap.height * scale).toInt())
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /** Lowers the JPEG quality step by step until the bytes fit maxSize (0: no limit). */
    private fun jpeg(bitmap: Bitmap, maxSize: Long): ByteArray {
        var quality = 90
        while (true) {
            val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            if (maxSize <= 0 || bytes.size() <= maxSize || quality <= 10) return bytes.toByteArray()
            quality -= 10
        }
    }
}
