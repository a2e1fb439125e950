package com.talnero.app.data.models

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * One page of the purchase overview. Its builders name the icon and background image and bg;
 * those names fill the same fields.
 */
class PaidOverviewSlide(
    val header: String,
    val title: String,
    val description: String,
    @ColorRes val textColor: Int? = null,
    @DrawableRes icon: Int = 0,
    @DrawableRes itemBg: Int = 0,
    val type: PaidOverviewSlideType = PaidOverviewSlideType.NORMAL,
    @DrawableRes image: Int? = null,
    @DrawableRes bg: Int? = null
) {
    @DrawableRes val icon: Int = image ?: icon
    @DrawableRes val itemBg: Int = bg ?: itemBg
}
