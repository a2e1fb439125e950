/*
 * Small view helpers: they toggle visibility, reuse or create a styled badge, and colour the
 * status bar. Private bit helpers edit the systemUiVisibility mask so that only the
 * light-status-bar flag changes.
 */
package com.talnero.app.utils.extension

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import q.rorbin.badgeview.QBadgeView

fun View.show(value: Boolean) {
	this.visibility = if (value) View.VISIBLE else View.GONE
}

/**
 * Infix and binds tighter than !=, so this reads as (this and flag) != 0.
 */
private fun Int.hasFlag(flag: Int) = this and flag != 0

private fun Int.clearFlag(flag: Int) = if (hasFlag(flag)) this and flag.inv() else this

private fun Int.setFlag(flag: Int) = if (!hasFlag(flag)) this or flag else this


/**
 * An existing badge is returned unchanged, and only a new one gets the styling below.
 */
fun View.getBadge(context: Context, otherBadge: QBadgeView?) =
	otherBadge ?: QBadgeView(context).apply {
		setShowShadow(false)
		setBadgeBackgroundColor(Color.parseColor("#399999"))
		setBadgeTextColor(Color.WHITE)
	}

fun Activity.coloredStatusBarMode(@ColorInt color: Int, lightIcons: Boolean?) {
	// When lightIcons is null, luminance decides. Black (0.0) clears the flag, giving light icons.
	// White (1.0) sets it, giving dark icons.
	window.decorView.systemUiVisibility = if (lightIcons ?: (ColorUtils.calculateLuminance(color) < 0.5)) {
		window.decorView.systemUiVisibility.clearFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
	} else {
		window.decorView.systemUiVisibility.setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
	}
	window.statusBarColor = color
}
