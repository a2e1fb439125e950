/*
 * Picks step-counter string resources and decides on the add-partner dialog by comparing the
 * receiver mode with the global AppSettings.profileMode.
 */
package com.talnero.app.data.models

import com.talnero.R
import com.talnero.app.utils.AppSettings

/**
 * Returns the string resource of the step counter for the fmx phase of profile creation
 * based on profile mode
 */
fun ProfileMode.getCounter(type: String) : Int{
    // In the seven-step flow a SOLO receiver gets steps one to three and any other mode gets four
    // to six; any unlisted type gets seven.
    if(AppSettings.profileMode == ProfileMode.PARTNER_PLUS) {
        when (type) {
            "edit" -> return if(this == ProfileMode.SOLO) R.string.one_of_seven else R.string.four_of_seven
            "preference" -> return if(this == ProfileMode.SOLO) R.string.two_of_seven else R.string.five_of_seven
            "boundary" -> return if(this == ProfileMode.SOLO) R.string.three_of_seven else R.string.six_of_seven
            else ->  return R.string.seven_of_seven
        }
    } else {
        // Outside PARTNER_PLUS the receiver is ignored: for example "preference" always gives two
        // of four.
        when (type) {
            "edit" -> return R.string.one_of_four
            "preference" -> return R.string.two_of_four
            "boundary" -> return R.string.three_of_four
            else ->  return R.string.four_of_four
        }
    }
}

fun ProfileMode.shouldShowAddPartnerDialog(): Boolean =
    AppSettings.profileMode == ProfileMode.PARTNER_PLUS && this == ProfileMode.SOLO
