/*
 * Shows a three-column grid of checkboxes, one per FMX item, with three master boxes above it:
 * all, solo and partnered. setData must run before any box is touched, because it sets the
 * listener and the shared mFMX list that both the grid callback and the master-box handlers change
 * in place. A click on a grid box or a master box updates the selected flags, recomputes the
 * affected master boxes, and reports the selected items through FormLayoutSaveChangesListener.
 */
package com.talnero.app.ui.custom.forms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnero.R
import com.talnero.app.api.models.partnered
import com.talnero.app.api.models.solo
import com.talnero.app.data.models.FMX
import com.talnero.app.data.models.getSelectedItems
import com.talnero.app.utils.ItemCallbackHolder
import kotlinx.android.synthetic.main.open_app_check_box_with_layout.view.*
import kotlinx.android.synthetic.main.open_form_fmx_layout.view.*

class FMXFormLayout @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private lateinit var mFormLayoutListener: FormLayoutSaveChangesListener
    private lateinit var appCheckBoxAdapter: AppCheckBoxAdapter
    // Same list object passed to setData, so the adapter's rows and this field hold the same FMX
    // instances.
    private lateinit var mFMX: MutableList<FMX>

    interface FormLayoutSaveChangesListener {
        fun onSelectedItemsChanged(selectedItems: List<String>)
    }

    inner class AppCheckBoxAdapter(
        var itemChecked: ((Boolean, Int) -> Unit)? = null,
    ) : ListAdapter<FMX, AppCheckBoxAdapter.AppCheckBoxViewHolder>(ItemCallbackHolder<FMX>().itemCallback) {

        override fun onBindViewHolder(holder: AppCheckBoxViewHolder, position: Int) = holder.bind(getItem(position))

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppCheckBoxViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.open_app_check_box_with_layout, parent, false)
            return AppCheckBoxViewHolder(view)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        inner class AppCheckBoxViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bind(fmx: FMX) {
                itemView.apply {
                    appCompatCheckBox.isChecked = fmx.selected
                    // The space is shown only on the first row of the three-column grid, positions
                    // 0 to 2.
                    space.visibility = if (adapterPosition < 3) VISIBLE else GONE
                    appCompatCheckBox.text = fmx.name
                    appCompatCheckBox.buttonTintList = ContextCompat.getColorStateList(context, R.color.colorGreen)
                    appCompatCheckBox.setOnClickListener {
                        // Runs after the click has toggled the box, so isChecked is already the
                        // new state.
                        itemChecked?.invoke(appCompatCheckBox.isChecked, adapterPosition)
                    }
                }
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.open_form_fmx_layout, this, true)
        initView()
    }

    // False on an empty list; throws UninitializedPropertyAccessException if called before
    // setData.
    fun isValid(): Boolean = mFMX.any { it.selected }

    // An empty list gives 0 == 0, so this returns true.
    private fun areAllBoxesChecked(): Boolean = mFMX.count { it.selected } == mFMX.size
    // Counts selected items by type and compares against the size of the partnered name list; with
    // 4 partnered names, 4 selected "partnered" items give true.
    private fun areAllPartnerChecked(): Boolean = mFMX.count { it.type == "partnered" && it.selected } == partnered.size
    private fun areAllSoloChecked(): Boolean = mFMX.count { it.type == "solo" && it.selected } == solo.size

    private fun initView() {
        checkBoxRecyclerView.layoutManager = GridLayoutManager(context, 3)
        appCheckBoxAdapter = AppCheckBoxAdapter { itemChecked, position ->
            mFMX[position].selected = itemChecked
            allCheckbox.isChecked = areAllBoxesChecked()
            // Only the master box of the group holding the toggled name is recomputed.
            if (solo.contains(mFMX[position].name)) allSolo.isChecked = areAllSoloChecked()
            if (partnered.contains(mFMX[position].name)) allPartnered.isChecked = areAllPartnerChecked()
            mFormLayoutListener.onSelectedItemsChanged(mFMX.getSelectedItems())
        }
        checkBoxRecyclerView.adapter = appCheckBoxAdapter
    }

    fun setData(fmx: List<FMX>, formLayoutListener: FormLayoutSaveChangesListener) {
        this.mFormLayoutListener = formLayoutListener
        // The cast fails unless the caller's list is mutable at runtime.
        mFMX = fmx as MutableList<FMX>
        appCheckBoxAdapter.submitList(fmx)
        allCheckbox.setOnClickListener {
            // With "" the list argument is not consulted and every item takes the new state.
            checkChildCheckBoxes(solo, allCheckbox.isChecked, "")
            // Setting isChecked in code does not fire the click listeners, so the group handlers
            // do not run again here.
            allPartnered.isChecked = allCheckbox.isChecked
            allSolo.isChecked = allCheckbox.isChecked
        }
        allSolo.setOnClickListener {
            checkChildCheckBoxes(solo, allSolo.isChecked, "solo")
            // The all box is checked only when both groups are fully selected.
            allCheckbox.isChecked = areAllSoloChecked() && areAllPartnerChecked()
        }
        allPartnered.setOnClickListener {
            checkChildCheckBoxes(partnered, allPartnered.isChecked, "partnered")
            allCheckbox.isChecked = areAllSoloChecked() && areAllPartnerChecked()
        }
        // Initial master-box states come from the selected flags already in the passed data.
        allSolo.isChecked = areAllSoloChecked()
        allPartnered.isChecked = areAllPartnerChecked()
        allCheckbox.isChecked = areAllBoxesChecked()
    }

    // whatChecked is "solo" or "partnered" for the items named in list, or "" for all items
    private fun checkChildCheckBoxes(list: List<String>, isChecked: Boolean, whatChecked: String) {
        mFMX.forEach {
            // Items are matched by name against the given list here, while the areAll checks count
            // by type.
            if (list.contains(it.name) && whatChecked == "solo") it.selected = isChecked
            else if (list.contains(it.name) && whatChecked == "partnered") it.selected = isChecked
            else if (whatChecked == "") it.selected = isChecked
        }
        mFormLayoutListener.onSelectedItemsChanged(mFMX.getSelectedItems())
        // The flags changed inside the same objects rather than in a new list, so every row is
        // rebound to show them.
        appCheckBoxAdapter.notifyDataSetChanged()
    }
}
