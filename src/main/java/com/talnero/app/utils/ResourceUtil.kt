package com.talnero.app.utils

/** The profile texts and images, under the name most callers use. */
typealias ResourceUtil = ProfileResources
