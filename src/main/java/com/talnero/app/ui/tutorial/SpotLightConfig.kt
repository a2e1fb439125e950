package com.talnero.app.ui.tutorial

/**
 * The spotlight settings are the ones ChatPictureLayoutOptions holds; the properties below give
 * its flag accessors the names the tutorial code uses.
 */
typealias SpotLightConfig = ChatPictureLayoutOptions

var SpotLightConfig.showSkipButton: Boolean
    get() = isShowSkipButton
    set(value) = setShowSkipButton(value)

var SpotLightConfig.dismissOnOutsideTouch: Boolean
    get() = isDismissOnOutsideTouch
    set(value) = setDismissOnOutsideTouch(value)

var SpotLightConfig.showHighlight: Boolean
    get() = isShowHighlight
    set(value) = setShowHighlight(value)
