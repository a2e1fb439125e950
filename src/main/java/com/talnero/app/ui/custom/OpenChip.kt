package com.talnero.app.ui.custom

/**
 * The app's tag chip; the views build it under this name.
 */
typealias OpenChip = TagChip
