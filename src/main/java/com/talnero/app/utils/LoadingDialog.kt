package com.talnero.app.utils

import android.content.Context

/** The full-screen progress overlay (OpenProgressHandler) under the name the dialogs use. */
object LoadingDialog {

    fun showLoading(context: Context?, title: String?) {
        context?.let { OpenProgressHandler.show(it, title) }
    }

    fun hideLoading() = OpenProgressHandler.dismiss()

    fun hide() = OpenProgressHandler.dismiss()
}
