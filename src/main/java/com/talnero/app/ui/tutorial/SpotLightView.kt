/*
 * Draws one tutorial step over an activity. The Builder collects the target view, the text layout,
 * the shape settings and a listener, and build or show creates the view from it. show attaches the
 * view to the activity's decor view at full size. Each onDraw fills the overlay colour and, if
 * highlighting is on, clears the target's shape from it. After a sized layout change, the inflated
 * text layout is placed beside the target with an arrow. dismiss runs at most once: it removes the
 * view when dismissAfterShown is set and passes the step's text layout id to the listener.
 */
package com.talnero.app.ui.tutorial

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.talnero.app.ui.tutorial.layout.ArrowLayout
import com.talnero.app.ui.tutorial.layout.ArrowPositionCalculator
import com.talnero.app.ui.tutorial.layout.TutorialListener
import com.talnero.app.ui.tutorial.shape.CircleShape
import com.talnero.app.ui.tutorial.shape.RoundRectShape
import com.talnero.app.ui.tutorial.shape.Shape
import com.talnero.app.ui.tutorial.target.ViewTarget

/**
 * One coach mark: dims the activity, cuts the target out of the overlay and shows the step's text
 * layout beside it. A tap ends the step, removes the overlay and reports to the listener.
 */
@SuppressLint("ViewConstructor")
class SpotLightView private constructor(private val activity: Activity, private val builder: Builder) : FrameLayout(activity) {

    /**
     * Without a config from the Builder, the default SpotLightConfig settings apply.
     */
    private val config = builder.config ?: SpotLightConfig()
    private val target = ViewTarget(builder.targetView)
    /**
     * The Builder's default padding of -1 means the config's padding is used; any value of zero or
     * more replaces it. The offset is added in both cases, so with config padding 10 and offset 4
     * the result is 14.
     */
    private val padding = (if (builder.padding >= 0) builder.padding else config.padding) + builder.offset
    /**
     * Any positive radius picks a circle around the target; zero or a negative radius gives a
     * rounded rectangle. The radius value itself is not passed to the shape.
     */
    private val shape: Shape = if (builder.radius > 0) CircleShape(target, padding) else RoundRectShape(target, padding)
    /**
     * The CLEAR mode wipes the pixels it covers, which is what cuts the target's shape out of the
     * overlay colour.
     */
    private val eraser = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    private var textView: View? = null
    private var dismissed = false

    init {
        // FrameLayout skips onDraw by default; without this line the overlay and the cut-out would
        // never be drawn.
        setWillNotDraw(false)
        // A software layer gives the CLEAR eraser this view's own buffer, so the cut-out clears
        // only the overlay and lets the activity beneath show through.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // A text id of 0 means no text layout: no text is shown, and dismissal then comes only
        // from touches on the overlay.
        if (builder.textId != 0) {
            textView = LayoutInflater.from(activity).inflate(builder.textId, this, false).also {
                // A tap on the text itself also ends the step, whatever the outside-touch setting.
                it.setOnClickListener { dismiss() }
                addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            }
        }
    }

    fun show() {
        (activity.window.decorView as ViewGroup).addView(this)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val view = textView ?: return
        // The arrow is rebuilt only on a real size change, and only once the view has a non-zero
        // size to place the text in.
        if (changed && width > 0 && height > 0) {
            ArrowLayout(context).apply {
                setView(view)
                setTargetInfo(target)
                buildArrow(ArrowPositionCalculator.computeArrowPosition(width, height, target), width, height, shape, 0)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(config.overlayColor)
        // With highlighting off, the whole activity stays dimmed and the target gets no cut-out.
        if (config.showHighlight) shape.draw(canvas, eraser, padding)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Only the finger-up point is tested against the target's bounds.
            val onTarget = target.bounds.contains(event.x.toInt(), event.y.toInt())
            if (onTarget || config.dismissOnOutsideTouch) dismiss()
        }
        // Every touch is consumed, so nothing under the overlay receives it while the step is
        // shown.
        return true
    }

    fun dismiss() {
        // Both the text click and the overlay touch lead here, so this guard keeps the removal and
        // the listener call to one each.
        if (dismissed) return
        dismissed = true
        // When false, the overlay stays attached and the caller decides when to remove it.
        if (builder.dismissAfterShown) (parent as? ViewGroup)?.removeView(this)
        // The listener receives the text layout id, and 0 when no text layout was set.
        builder.listener?.onStepChanged(builder.textId)
    }

    class Builder(private val activity: Activity) {
        internal var config: SpotLightConfig? = null
        internal var dismissAfterShown = true
        internal var targetView: View? = null
        @LayoutRes internal var textId = 0
        internal var listener: TutorialListener? = null
        internal var radius = 0
        /**
         * A padding of -1 (or any negative value) means that none was set.
         */
        internal var padding = -1
        internal var width = 0
        internal var height = 0
        internal var offset = 0

        fun setConfig(config: SpotLightConfig) = apply { this.config = config }
        fun setDismissAfterShown(dismiss: Boolean) = apply { dismissAfterShown = dismiss }
        fun setTargetView(view: View?) = apply { targetView = view }
        fun setTextId(@LayoutRes id: Int) = apply { textId = id }
        fun setListener(listener: TutorialListener) = apply { this.listener = listener }
        fun setRadius(radius: Int) = apply { this.radius = radius }
        fun setPadding(padding: Int) = apply { this.padding = padding }
        fun setWidth(width: Int) = apply { this.width = width }
        fun setOffset(offset: Int) = apply { this.offset = offset }
        fun setHeight(height: Int) = apply { this.height = height }

        fun build() = SpotLightView(activity, this)

        fun show(): SpotLightView = build().also { it.show() }
    }
}
