/*
 * Stateless helpers for density conversion, screen size, date formatting, sharing, opening the
 * app's settings page, phone validation and the soft keyboard. The keyboard helpers all go through
 * the same InputMethodManager lookup. The two top-level extensions forward to the matching
 * AppUtils methods.
 */
package com.talnero.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.provider.Settings
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import kotlin.math.roundToInt

/** Small helpers for sizes, the keyboard, sharing and the app's settings. */
object AppUtils {

    /**
     * Uses the system display density and rounds to the nearest pixel: 3 dp at density 2.625 is
     * 7.875, which becomes 8 px.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    fun getAppVersion(): String = Util.getAppVersion()

    /** e.g. "Feb 16, 2021 2:38 PM" in the device's time zone. */
    fun formatDateTime(dateTime: DateTime): String = DateTimeFormat.forPattern("MMM d, yyyy h:mm a").print(dateTime)

    fun shareText(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // A null chooser title leaves the chooser's heading to the system.
        context.startActivity(Intent.createChooser(intent, null))
    }

    fun openAppSettings(context: Context) {
        // NEW_TASK lets this start from a non-activity context such as the application context.
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * matches() needs the whole text to fit the pattern, so extra characters around a valid number
     * make it fail.
     */
    fun isValidPhoneNumber(text: String): Boolean = Patterns.PHONE.matcher(text).matches()

    fun hideKeyboardForView(view: View) {
        inputMethodManager(view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideKeyboardFromActivity(activity: Activity) {
        // With nothing focused, a new unattached view is used in place of the focused one.
        val view = activity.currentFocus ?: View(activity)
        hideKeyboardForView(view)
    }

    fun showKeyboardImplicit(context: Context?) {
        context?.let { inputMethodManager(it).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0) }
    }

    fun forceShowKeyboard(context: Context) {
        inputMethodManager(context).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    private fun inputMethodManager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}

fun Int.dpToPx(): Int = AppUtils.dpToPx(this)

fun Context.openAppSettings() = AppUtils.openAppSettings(this)
