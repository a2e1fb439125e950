package com.talnero.app.ui.custom.forms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.talnero.R
import com.talnero.app.data.database.entities.TravelLocation
import com.talnero.app.ui.UiConstants
import com.talnero.app.utils.NoOpErrorConsumer
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.open_adapter_range_distance_picker.view.*
import java.util.concurrent.TimeUnit

/**
 * Distance filter form: a unit switch, a from-device button and a range field, each forwarding
 * throttled clicks to the listener.
 */
class DistanceRangeFormLayout : LinearLayout {

    //region Properties

    private lateinit var mDistanceRangeChangesListener: DistanceRangeChangesListener

    //endregion Properties

    //region Constructors

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyle, defStyleRes)

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.open_adapter_range_distance_picker, this, true)
    }

    //endregion Constructors

    //region Public methods

    /**
     * Sets the selected unit and the travel location, and forwards clicks to the given
     * [DistanceRangeChangesListener].
     */
    fun setData(
        useKilometer: Boolean,
        travelLocation: TravelLocation?,
        distanceRangeChangesListener: DistanceRangeChangesListener
    ) {
        // The field is read on each click, so calling setData again redirects clicks from earlier
        // subscriptions to the new listener.
        this.mDistanceRangeChangesListener = distanceRangeChangesListener

        // Clearing the transformation shows the switch label as written, not transformed by the
        // theme.
        switchUnit.transformationMethod = null
        // Setting the state programmatically produces no click, so the listener is not notified
        // here.
        switchUnit.isChecked = useKilometer

        RxView.clicks(switchUnit)
            .throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer {
                    // The switch has already toggled when the click is delivered, so this is the
                    // new state; true means kilometres.
                    mDistanceRangeChangesListener.onUnitChanged(switchUnit.isChecked)
                }, NoOpErrorConsumer
            )
        RxView.clicks(btnFromDevice)
            .throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer {
                    mDistanceRangeChangesListener.onFromDeviceClicked()
                }, NoOpErrorConsumer
            )

        RxView.clicks(currentDistanceRange)
            .throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer {
                    mDistanceRangeChangesListener.onDistanceRangeClicked()
                }, NoOpErrorConsumer
            )

        // Only an active travel location relabels the button; otherwise the layout's own text
        // stays.
        if(travelLocation != null && travelLocation.active) {
            // For example, location_text "Lisbon" gives "From Lisbon".
            btnFromDevice.text = String.format("From %s", travelLocation.location_text)
            // Zeros clear the left, top and bottom drawables; the icon sits on the right.
            btnFromDevice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_icon_travel_planner_active, 0)
        }
    }

    //endregion Public methods

    //region Listener Helper class

    /**
     * This interface is used as a communication model between the current distance filter view
     * ([DistanceRangeFormLayout]) and the component that hosts it.
     *
     * Internally the [DistanceRangeFormLayout] sets the data for UI elements [switchUnit]
     * [btnFromDevice] and [currentDistanceRange] - each of these properties when clicked, the
     * "onClick" equivalent listeners notify its parent component with appropriate call back methods.
     */
    interface DistanceRangeChangesListener {
        fun onUnitChanged(useKilometer: Boolean)
        fun onFromDeviceClicked()
        fun onDistanceRangeClicked()
    }

    //endregion
}
