package com.talnero.app.data.models

import androidx.annotation.DrawableRes

/** One perk row of a purchase card. */
data class Content(@DrawableRes val icon: Int, val title: String)
