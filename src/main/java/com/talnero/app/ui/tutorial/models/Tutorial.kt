package com.talnero.app.ui.tutorial.models

import com.talnero.app.ui.tutorial.highlight.HighlightBounds

/**
 * One coach-mark step: left is the step value the mode in bottom applies, top the text layout,
 * right the target view id, view the optional parent the target is searched in.
 */
typealias Tutorial = HighlightBounds
