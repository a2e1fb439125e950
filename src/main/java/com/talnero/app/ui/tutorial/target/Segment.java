/*
 * Constructed with the start and stop points of one straight piece of an arrow, as ArrowLayout's
 * builders pass them.
 */
package com.talnero.app.ui.tutorial.target;

public class Segment {


    public Segment() {
    }

    public Segment(float startX, float startY, float stopX, float stopY) {
    }
}
