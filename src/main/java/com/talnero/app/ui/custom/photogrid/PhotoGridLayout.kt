/*
 * Keeps its own list of slots that mirrors the grid: setPhotos replaces the list from the photos,
 * setPhoto swaps one slot, and each change hands the adapter a fresh copy. Slot taps go to the
 * listener with the slot and its index, and deletes go to the view model. The red text under the
 * grid follows profileErrors.
 */
package com.talnero.app.ui.custom.photogrid

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnero.R
import com.talnero.app.data.database.entities.Photo
import com.talnero.app.data.database.entities.photoItems
import com.talnero.app.data.models.ProfileError
import com.talnero.app.ui.profile.setup.edit.ProfileEditViewModel

/**
 * The profile's photo slots. Tapping a slot asks the listener for a picture for it; the close
 * button of an uploaded photo deletes it.
 */
class PhotoGridLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Set by setViewModel; until then a delete tap does nothing.
     */
    private var viewModel: ProfileEditViewModel? = null
    /**
     * Until set, taps on a slot do nothing.
     */
    private var listener: ((PhotoGridItem, Int) -> Unit)? = null
    private var items: MutableList<PhotoGridItem> = mutableListOf()
    private val adapter = PhotoGridAdapter(
        pickImageFor = { item, index -> listener?.invoke(item, index) },
        deleteImage = { item, _ -> item.id.toIntOrNull()?.let { viewModel?.deletePhoto(it) } }
    )
    private val errorText = TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.colorRed))
        text = context.getString(R.string.uicustom_photo_required)
        visibility = GONE
    }

    init {
        orientation = VERTICAL
        addView(RecyclerView(context).apply {
            id = R.id.photoRecyclerView
            // Four slots per row.
            layoutManager = GridLayoutManager(context, 4)
            adapter = this@PhotoGridLayout.adapter
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(errorText)
    }

    fun setViewModel(profileEditViewModel: ProfileEditViewModel) {
        viewModel = profileEditViewModel
    }

    fun setPhotoGridLayoutListener(listener: (PhotoGridItem, Int) -> Unit) {
        this.listener = listener
    }

    fun setPhotos(photos: List<Photo>, parent: Any?) {
        items = photos.photoItems().toMutableList()
        // A copy is submitted, so later edits to items don't change the list the adapter holds.
        adapter.submitList(items.toList())
    }

    /** Shows a just picked picture in the slot at index until the upload's result replaces it. */
    fun setPhoto(uri: String, index: Int) {
        // An index outside the slots is ignored; for example, index 6 with 6 slots does nothing.
        if (index !in items.indices) return
        // The slot keeps its id and becomes enabled, showing the local picture.
        items[index] = PhotoGridItem(items[index].id, enabled = true, imagePath = uri)
        adapter.submitList(items.toList())
    }

    fun profileErrors(error: ProfileError) {
        errorText.visibility = if (error.showError) VISIBLE else GONE
    }
}
