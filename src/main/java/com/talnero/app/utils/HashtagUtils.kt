/*
 * Holds one process-wide authentication state in a mutable top-level variable, and supplies the
 * input filters for hashtag text fields and a bottom-border background for LinearLayout. The
 * HashtagUtils object forwards to the same top-level variable and functions, so a state written
 * through either route is read back by both.
 */
package com.talnero.app.utils

import android.text.InputFilter
import android.text.Spanned
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.talnero.R
import com.talnero.app.ui.custom.forms.hashtags.HashtagRegex

/**
 * This starts as unauthenticated, and in this file only setGlobalAuthenticatedState changes it.
 */
var GLOBAL_AUTHENTICATED_STATE = AuthenticatedStates.UNAUTHENTICATED

fun getGlobalAuthenticatedState(): AuthenticatedStates {
	return GLOBAL_AUTHENTICATED_STATE
}

fun isAuthenticated(): Boolean = GLOBAL_AUTHENTICATED_STATE == AuthenticatedStates.AUTHENTICATED

/**
 * A new array is built on each read. Android applies filters in array order, so the 25-character
 * cap trims the input before HashtagInputFilter checks it.
 */
val hashtagFilter: Array<InputFilter?>
	get() = arrayOf(InputFilter.LengthFilter(25), HashtagInputFilter)

private object HashtagInputFilter : InputFilter {
	override fun filter(
		source: CharSequence,
		start: Int,
		end: Int,
		dest: Spanned?,
		dstart: Int,
		dend: Int
	): CharSequence {
		return when {
			// The empty check comes before the regex, so deletions go through whatever the pattern
			// says about empty text.
			source == "" -> {
				// for backspace
				source
			}
			// Kotlin's matches needs the whole inserted text to fit the pattern, so a paste with
			// one disallowed character is dropped entirely.
			source.toString().matches(HashtagRegex.allowedHashtagChars.toRegex()) -> {
				source
			}
			else -> {
				""
			}
		}
	}
}

fun LinearLayout.addBorder() {
	this.background = ContextCompat.getDrawable(context, R.drawable.border_bottom)
}

/** The functions above, under the object name most callers use. */
object HashtagUtils {
	fun getGlobalAuthenticatedState(): AuthenticatedStates = GLOBAL_AUTHENTICATED_STATE

	val globalAuthenticatedState: AuthenticatedStates
		/**
		 * The JVM name is changed because the default getter name would clash with
		 * getGlobalAuthenticatedState() above.
		 */
		@JvmName("globalAuthenticatedState") get() = GLOBAL_AUTHENTICATED_STATE

	fun setGlobalAuthenticatedState(state: AuthenticatedStates) {
		GLOBAL_AUTHENTICATED_STATE = state
	}

	fun isAuthenticated(): Boolean = GLOBAL_AUTHENTICATED_STATE == AuthenticatedStates.AUTHENTICATED

	fun getHashtagFilter(): Array<InputFilter?> = hashtagFilter

	fun addBorder(view: LinearLayout) = view.addBorder()
}
