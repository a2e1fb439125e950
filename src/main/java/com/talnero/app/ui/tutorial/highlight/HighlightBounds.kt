/*
 * Holds a rectangle's four edge coordinates and an optional view, which can be read from outside
 * but are set only at construction.
 */
package com.talnero.app.ui.tutorial.highlight

import android.view.View

class HighlightBounds(left: Int, top: Int, right: Int, bottom: Int, view: View?) {

    var left: Int = 0
        private set

    var top: Int = 0
        private set

    var right: Int = 0
        private set

    var bottom: Int = 0
        private set

    var view: View?
        private set

    /**
     * Copies the constructor arguments into the properties, whose setters are private.
     */
    init {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
        this.view = view
    }
}
