/*
 * Shared Kotlin extension helpers for the app's screens. They cover navigation calls that swallow
 * IllegalArgumentException, turning HTTP error bodies into ErrorBody values, converting date
 * strings, checking gender and text values, setting view visibility, size and margins, and
 * building a custom snackbar. The only shared state is the serverError fallback. The date helpers
 * chain together: hasSameDayWith and formatDateWithMonth call stringToDate, which sends numeric
 * input through isANumber and timestampToString first. The snackbar builders return a Snackbar
 * that is not yet shown, so callers must call show() themselves.
 */
package com.talnero.app.utils

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.children
import androidx.navigation.NavController
import androidx.navigation.NavDirections

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.talnero.R
import com.talnero.app.api.models.ErrorBody

import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

import java.net.URI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

import retrofit2.HttpException

/**
 * Fallback error passed to getErrorMessage callbacks when the error body is an HTML page or is not
 * valid JSON.
 */
val serverError = ErrorBody(
    "502",
    "The server encountered a temporary error and could not complete your request"
)

/**
 * NavController throws IllegalArgumentException when the target cannot be reached from the current
 * destination, for example on a second navigate fired by a double tap after the first has already
 * moved. Only that exception is caught and logged; any other exception still propagates. The
 * overloads below follow the same pattern.
 */
fun NavController.navigateSafely(resId: Int) {
    try {
        this.navigate(resId)
    } catch (e: java.lang.IllegalArgumentException) {
        Log.e("ERROR", "Multiple Navigation Event Error")
    }
}

fun NavController.navigateSafely(uri: Uri) {
    try {
        this.navigate(uri)
    } catch (e: java.lang.IllegalArgumentException) {
        Log.e("ERROR", "Multiple Navigation Event Error")
    }
}

fun NavController.navigateSafely(directions: NavDirections) {
    try {
        this.navigate(directions)
    } catch (e: java.lang.IllegalArgumentException) {
        Log.e("ERROR", "Multiple Navigation Event Error")
    }
}

/**
 * The boolean is the inclusive flag: true also pops resId itself.
 */
fun NavController.popBackStackSafely(resId: Int, boolean: Boolean) {
    try {
        this.popBackStack(resId, boolean)
    } catch (e: java.lang.IllegalArgumentException) {
        Log.e("ERROR", "Multiple Navigation Event Error")
    }

}

fun NavController.navigateSafelyWithBundle(resId: Int, bundle: Bundle) {
    try {
        this.navigate(resId, bundle)
    } catch (e: java.lang.IllegalArgumentException) {
        Log.e("ERROR", "Multiple Navigation Event Error")
    }
}

fun NavController.navigateUpSafely() {
    try {
        this.navigateUp()
    } catch (e: java.lang.IllegalArgumentException) {
        Log.e("ERROR", "Multiple Navigation Event Error")
    }
}

/**
 * The callback fires only for an HttpException that has an error body. Other throwables, and
 * responses without a body, produce no callback at all.
 */
fun Throwable.getErrorMessage(onError: (ErrorBody?) -> Unit) {
    if (this is HttpException) {
        var httpError: String? = null
        // ResponseBody.string() consumes the stream, so the body is read once and kept in
        // httpError.
        this.response()?.errorBody()?.let { httpError = it.string() }
        httpError?.let {
            // Only the two exact prefixes are recognised, so "<HTML>" or text with leading
            // whitespace goes on to the JSON branch.
            if (it.startsWith("<!DOCTYPE html>") || it.startsWith("<html>")) {
                onError.invoke(serverError)
            } else {
                try {
                    // Gson returns null for an empty body, which the nullable callback parameter
                    // accepts.
                    val jsonError = Gson().fromJson(it, ErrorBody::class.java)
                    onError.invoke(jsonError)
                } catch (jse: JsonSyntaxException) {
                    onError.invoke(serverError)
                }

            }
        }
    }
}

/**
 * The same size is used for width and height, so the view becomes square. The existing
 * layoutParams are changed in place, so the view must already have them.
 */
fun View.setDimension(size: Int) {
    layoutParams.width = AppUtils.dpToPx(size)
    layoutParams.height = AppUtils.dpToPx(size)
}

fun TextInputLayout.setTextInputLayoutHintColor(context: Context, colorIdRes: Int) {
    // ColorStateList.valueOf applies one colour to every state, focused or not.
    defaultHintTextColor = ColorStateList.valueOf(ContextCompat.getColor(context, colorIdRes))
}

/**
 * Checks each checkbox whose tag equals viewIndex and unchecks all others. It looks at direct
 * children and one level inside nested LinearLayouts. The tag must be an Int with the same value;
 * a String tag like "2" never matches 2.
 */
fun LinearLayout.resetCheckboxes(viewIndex: Int) {
    for (view in this.children) {
        if (view is AppCompatCheckBox) {
            view.isChecked = view.tag == viewIndex
        }
        if (view is LinearLayout) {
            for (childView in view.children) {
                if (childView is AppCompatCheckBox) {
                    childView.isChecked = childView.tag == viewIndex
                }
            }
        }
    }
}

/**
 * Both dates are printed as yyyyMMdd and compared, for example "2021-02-16T01:00:00.000Z" and
 * "2021-02-16T23:00:00.000Z" give "20210216" and so count as the same day.
 */
fun String.hasSameDayWith(secondDate: String): Boolean {
    val firstFormattedDate = DateTimeFormat.forPattern("yyyyMMdd").print(this.stringToDate())
    val secondFormattedDate =
        DateTimeFormat.forPattern("yyyyMMdd").print(secondDate.stringToDate())
    return firstFormattedDate == secondFormattedDate
}

fun String.getFormatedDate(): String {
    val fmt = DateTimeFormat.forPattern("yyyy-MM-dd")
    // "2021-02-16" becomes "Feb 16, 2021", with the month name in the default locale. Input that
    // does not match yyyy-MM-dd throws.
    return DateTimeFormat.forPattern("MMM d, yyyy").print(LocalDate.parse(this, fmt))
}

// Input Format: "2021-02-16T14:38:26.452Z"
// Output Format: Tuesday, Feb 16 2021
fun String.formatDateWithMonth(): String {
    return DateTimeFormat.forPattern("EEEE, MMM dd yyyy").print(this.stringToDate())
}

/**
 * Numeric strings are read as epoch milliseconds: "1613486306452" is formatted in UTC as
 * "2021-02-16T14:38:26.452Z" and gives 2021-02-16. The 'Z' in the pattern is a literal, so other
 * strings are taken as written, with no zone conversion. The time part is dropped.
 */
fun String.stringToDate(): LocalDate {
    return if (this.isANumber()) {
        LocalDate.parse(
            timestampToString(this.toLong()),
            DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        )
    } else {
        LocalDate.parse(this, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
    }
}

// Input timestamp.
// Output: "2021-02-27T04:21:44.128Z"
fun timestampToString(timestamp: Long): String {
    return try {
        val sdf = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            Locale.getDefault()
        )
        // UTC is set so that the output matches the literal 'Z' suffix.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val netDate = Date(timestamp)
        sdf.format(netDate)
    } catch (ex: Exception) {
        ex.toString()
    }
}

// Input Format: "2021-02-16T14:38:26.452Z"
// Output Format: Chat Date Time format "2021-02-16T14:38:26.000Z"
fun String.convertToChatDateTime(): String {
    val fmt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    // Everything from the first "." on is replaced by ".000Z", which drops the milliseconds.
    // Parsing and printing back with the same pattern then checks that the shape is valid;
    // malformed input throws.
    val removedDecimalDateTime = "${this.split(".").first()}.000Z"
    return DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        .print(LocalDateTime.parse(removedDecimalDateTime, fmt))
}

fun String.isGenderBinary(): Boolean {
    if (this == "null") {
        return false
    }
    // Returns false for the literal "null" and for the five listed labels (exact, case-sensitive
    // match), and true for any other string.
    return !(this == "Male" || this == "Cis Man" || this == "Cis Woman" || this == "Female" || this == "Gender Identity *")
}

fun String.isFemale(): Boolean {
    // Matching is case-insensitive, so "FEMALE" and "Cis Woman" both count.
    val genderString = this.toLowerCase(Locale.getDefault())
    return genderString == "female" || genderString == "cis woman"
}

fun String.isMale(): Boolean {
    val genderString = this.toLowerCase(Locale.getDefault())
    return genderString == "male" || genderString == "cis man"
}

fun String.getNormalGenderType(): String? {
    val genderString = this.toLowerCase(Locale.getDefault())
    // For example, "Cis Woman" becomes "cis woman" and then "F". Anything that is neither female
    // nor male gives null.
    return if (genderString == "female" || genderString == "cis woman") "F" else if (genderString == "male" || genderString == "cis man") "M" else null
}

fun String.useCustom(): Boolean {
    // Case-sensitive substring test.
    return this.contains("Use Your Own")
}

fun String.isFullyEmpty(): Boolean {
    if (this == "null") {
        return true
    }
    // Both the text "null" and blank text, such as "" or "   ", count as empty.
    return !(this.isNotBlank() && this.isNotEmpty())
}

fun <E> Collection<E>.generateRoomNames(): MutableList<String> {
    val result: MutableList<String> = ArrayList()
    for (i in this) {
        // Each element must be a List, otherwise the cast throws ClassCastException. For example,
        // [1, 2] becomes "_1_2_".
        result.add("_${(i as List<*>).joinToString("_")}_")
    }
    return result
}

fun String.isANumber(): Boolean {
    // Decimals and exponents pass, so "1.5" counts as a number here.
    return this.toDoubleOrNull() != null
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

/**
 * False uses GONE, not INVISIBLE, so the view gives up its space in the layout.
 */
fun View.show(boolean: Boolean) {
    if (boolean) {
        this.visible()
    } else {
        this.gone()
    }
}

/**
 * Each call adds another watcher, so two calls deliver each edit twice. The listener gets the
 * whole current text after every change.
 */
fun EditText.afterTextChanged(listener: (value: String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // do nothing
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // do nothing
        }

        override fun afterTextChanged(s: Editable?) {
            // A null Editable reaches the listener as the string "null".
            listener.invoke(s.toString())
        }
    })
}

fun String.getDomainName(): String {
    val removedHttpsLink =
        (URI(this).host ?: this).run { if (startsWith("www.")) substring(4) else this }.run {
            if (endsWith(
                    ".com"
                )
            ) dropLast(4) else this
        }
    return removedHttpsLink.trim()
}

fun String.getCleanPhoneNumber(activity: Activity, countryCode: String = "US"): String? {
    // A new PhoneNumberUtil is built from the activity on every call.
    val phoneUtil = PhoneNumberUtil.createInstance(activity)
    try {
        // A number without "+" is read against countryCode, a leading "+" keeps its own country.
        // Example: "(415) 555-0100" with "US" gives "+14155550100". Returns null when parsing fails.
        return phoneUtil.format(phoneUtil.parse(this, countryCode), PhoneNumberUtil.PhoneNumberFormat.E164)
    } catch (e: NumberParseException) {
        e.printStackTrace()
    }
    return null
}

/**
 * Sets a [SafeClickListener] that forwards clicks to [onSafeClick]
 */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener(
        onSafeClick = onSafeClick
    )
    setOnClickListener(safeClickListener)
}

fun View.setMargin(left: Int, top: Int, right: Int, bottom: Int) {
    // Replaces any existing layout params with new RelativeLayout params (full width, wrapped
    // height), so earlier sizes and rules are lost. Margins are in raw pixels.
    val param = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
    param.setMargins(left, top, right, bottom)
    layoutParams = param
}

fun showSnackBar(
    layoutInflater: LayoutInflater,
    view: View,
    duration: Int,
    marginBottom: Int = AppUtils.dpToPx(120),
    text: String,
    onActionClick: (() -> Unit)? = null,
    showSpark: Boolean = false
): Snackbar {
    // The built-in text is left empty; the inflated layout supplies all the visible content.
    val snackbar = Snackbar.make(view, "", duration)
    //---------- initializing the layout of the snackbar
    val snackView = layoutInflater.inflate(R.layout.snackbar_layout, null)
    val snackBarCloseButton = snackView.findViewById<ImageView>(R.id.btn_snack_bar_close)
    // The close button only dismisses; it never runs onActionClick.
    snackBarCloseButton.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            snackbar.dismiss()
        }
    })
    //---------- initializing the body of the snackbar
    val snackBarTitle = snackView.findViewById<TextView>(R.id.txt_snack_bar_text)
    //---------- initializing the spark icon
    val sparkIcon = snackView.findViewById<ImageView>(R.id.sparkIcon)

    sparkIcon.visibility = if (showSpark) View.VISIBLE else View.GONE

    // Tapping the text runs the optional action first and then dismisses.
    snackBarTitle.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            onActionClick?.invoke()
            snackbar.dismiss()
        }
    })
    // Legacy HTML mode lets callers pass markup such as bold tags in text.
    snackBarTitle.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    //---------- get the layout of the snackbar and make some changes to it
    snackbar.view.setBackgroundColor(Color.TRANSPARENT)
    // changing snackbar layout params to add margin
    val snackBarLayout = snackbar.view as Snackbar.SnackbarLayout
    // The side margins are 15 raw pixels. marginBottom is used as given, and its default is
    // already converted from 120 dp.
    val snackBarLayoutParams = snackBarLayout.layoutParams as FrameLayout.LayoutParams
    snackBarLayoutParams.setMargins(
        15,
        0,
        15,
        marginBottom
    )

    snackBarLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
    snackBarLayout.layoutParams = snackBarLayoutParams
    // Index 0 puts the custom view before the snackbar's own content, and the transparent
    // background lets the custom layout set the look.
    snackBarLayout.addView(snackView, 0)

    return snackbar
}

/** The same snackbar called on the inflater; an infinite one stays until it is closed or tapped. */
fun LayoutInflater.showSnackBar(view: View, duration: Int, message: String, isInfinite: Boolean = false, onSnackBarOnclick: (() -> Unit)? = null): Snackbar =
    showSnackBar(this, view, if (isInfinite) Snackbar.LENGTH_INDEFINITE else duration, text = message, onActionClick = onSnackBarOnclick)
