/*
 * Shows one full-screen, non-cancelable loading dialog at a time, with a text switcher that slides
 * to a randomly chosen loading message every 1.5 seconds. The dialog and the timer are shared
 * state in this object. show replaces any dialog still showing and any earlier timer, and dismiss
 * hides the dialog and stops the timer. The timer runs on its own thread and hands each text
 * change back to the UI thread through the Activity.
 */
package com.talnero.app.utils

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextSwitcher
import android.widget.TextView
import com.talnero.R
import com.talnero.app.di.OpenApp
import java.util.Random
import java.util.Timer
import java.util.TimerTask

object OpenProgressHandler {

    private var progressDialog: ProgressDialog? = null
    private var timer: Timer? = null

    @JvmStatic
    fun show(context: Context, message: String?) {
        // A dialog left from an earlier show is dismissed before its reference is overwritten, so
        // it is not left on screen with nothing able to dismiss it.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }

        progressDialog = ProgressDialog(
            context,
            android.R.style.Theme_Black_NoTitleBar_Fullscreen
        )

        // Window features must be requested before the dialog gets its content, so this call comes
        // before show and setContentView.
        progressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        progressDialog!!.show()

        // Transparent fullscreen background
        if (progressDialog!!.window != null) {
            val colorDrawable = ColorDrawable(Color.TRANSPARENT)
            progressDialog!!.window!!.setBackgroundDrawable(colorDrawable)
            progressDialog!!.window!!
                .setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
        }

        val inflater = LayoutInflater.from(OpenApp.context)
        val view = inflater.inflate(R.layout.open_progress, null)

        val tags: Array<String> = loadLoadingTexts(context)

        val progressBar = view.findViewById<ProgressBar>(R.id.pb_loading)
        progressBar.indeterminateDrawable
            .setColorFilter(-0xaaa875, PorterDuff.Mode.MULTIPLY)

        val appVersion = view.findViewById<TextView>(R.id.app_version)
        appVersion.text = AppUtils.getAppVersion()

        // Set the ViewFactory of the TextSwitcher that will create TextViews
        view.findViewById<TextSwitcher>(R.id.textSwitcher)
            .setFactory { // Create a new TextView
                val t = TextView(context)
                t.textSize = 22f
                t.gravity = Gravity.CENTER
                t
            }

        // Declare the in and out animations and initialize them
        view.findViewById<TextSwitcher>(R.id.textSwitcher).setInAnimation(context, android.R.anim.slide_in_left)
        view.findViewById<TextSwitcher>(R.id.textSwitcher).setOutAnimation(context, android.R.anim.slide_out_right)

        // Start the animation; the one of a replaced dialog stops.
        timer?.cancel()
        // Runs RotatingTextTask at once and then every 1500 ms. The old timer is cancelled first
        // so that a replaced dialog's task stops updating its view.
        timer = Timer().apply { scheduleAtFixedRate(RotatingTextTask(context, tags, view), 0, 1500) }

        progressDialog?.let {
            it.setContentView(view)
            it.isIndeterminate = true
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
    }

    @JvmStatic
    fun dismiss() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        // A cancelled Timer cannot schedule again, so show always creates a new one.
        timer?.cancel()
    }

    private fun loadLoadingTexts(context: Context): Array<String> {
        return context.resources.getStringArray(R.array.open_loading_stack)
    }

    /**
     * Returns 0 to max inclusive. With max = size - 1 this covers every index, so a size of 4
     * gives 0..3. A size of 0 makes nextInt(0) throw, so the string array must not be empty.
     */
    private fun getRandomNumber(max: Int): Int {
        val rand = Random()
        return rand.nextInt(max + 1)
    }

    internal class RotatingTextTask(
        private val context: Context,
        private val texts: Array<String>,
        private val view: View
    ) : TimerTask() {

        /**
         * The context must be an Activity, or the cast fails on the timer thread. Views may only
         * be changed on the UI thread, so the update is posted there.
         */
        override fun run() {
            (context as Activity).runOnUiThread(TextUpdater())
        }

        inner class TextUpdater : Runnable {
            override fun run() {
                // Set the next text to be shown
                val n = getRandomNumber(texts.size - 1)
                val text = texts[n]
                view.findViewById<TextSwitcher>(R.id.textSwitcher).setText(text)
            }
        }

    }
}
