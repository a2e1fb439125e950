/*
 * Shows a list of PhotoGridItem as photo_selector cells, with ListAdapter diffing them through
 * ItemCallbackHolder's callback. onBindViewHolder passes each item and its position to
 * PhotoViewHolder.setData, which sets visibility, the enabled state, two throttled click handlers
 * and the thumbnail. A tap on the cell calls pickImageFor, and a tap on the close button calls
 * deleteImage. Both lambdas are optional and reassignable. All holders share the adapter's single
 * Picasso instance.
 */
package com.talnero.app.ui.custom.photogrid

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnero.R
import com.talnero.app.ui.UiConstants
import com.talnero.app.utils.ClickErrorConsumer
import com.talnero.app.utils.ItemCallbackHolder
import com.talnero.app.utils.image.PicassoFactory
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class PhotoGridAdapter(var pickImageFor: ((PhotoGridItem, Int) -> Unit)? = null, var deleteImage: ((PhotoGridItem, Int) -> Unit)? = null) :
    ListAdapter<PhotoGridItem, PhotoGridAdapter.PhotoViewHolder>(ItemCallbackHolder<PhotoGridItem>().itemCallback) {

    private val mPicasso = PicassoFactory().create()

    init {
        setHasStableIds(false)
    }


    inner class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setData(data: PhotoGridItem, position: Int) {
            // The close button and the label are opposites: a non-null, non-empty imagePath shows
            // the button and hides the label.
            itemView.findViewById<ImageView>(R.id.btn_close).visibility = if (data.hasImage()) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.label).visibility = if (data.hasImage()) View.GONE else View.VISIBLE
            itemView.isClickable = data.enabled
            itemView.isEnabled = data.enabled
            itemView.findViewById<ImageView>(R.id.btn_add_image).visibility = if (data.enabled) View.VISIBLE else View.GONE


            // The lambda reads pickImageFor when the tap arrives, so a later reassignment takes
            // effect. The position is the one captured at bind time.
            RxView.clicks(itemView).throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
                pickImageFor?.let { it(data, position) }
            }, ClickErrorConsumer)


            when {
                data.isRemoteImage() -> {
                    displayPhoto(data)
                    itemView.findViewById<ImageView>(R.id.btn_close).visibility = View.VISIBLE
                }

                data.isLocalImage() -> {
                    displayPhoto(data)
                    // This overrides the first visibility step, so a local picture has no close
                    // button even though hasImage is true.
                    itemView.findViewById<ImageView>(R.id.btn_close).visibility = View.GONE
                }

                else -> {
                    // Grey background and a null bitmap clear whatever a recycled view showed
                    // before.
                    itemView.findViewById<ImageView>(R.id.photo_thumbnail).setBackgroundColor(itemView.context.resources.getColor(R.color.colorDarkGrey))
                    itemView.findViewById<ImageView>(R.id.photo_thumbnail).setImageBitmap(null)
                }
            }

            itemView.findViewById<LinearLayout>(R.id.layout_info).visibility = View.GONE


            RxView.clicks(itemView.findViewById<ImageView>(R.id.btn_close)).throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
                // deleteImage gets the bound position, like pickImageFor.
                deleteImage?.let { it(data, position) }
            }, ClickErrorConsumer)
        }

        private fun displayPhoto(data: PhotoGridItem) {
            val request = mPicasso.load(data.imagePath)
            // The thumbnail's current drawable stays visible until the new image loads.
            request.placeholder(itemView.findViewById<ImageView>(R.id.photo_thumbnail).drawable)
            request.resize(300, 400)
            request.centerCrop()
            // centerCrop fills the 300×400 target. onlyScaleDown leaves smaller images at their
            // own size instead of enlarging them.
            request.onlyScaleDown()
            request.into(itemView.findViewById<ImageView>(R.id.photo_thumbnail))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.photo_selector, parent, false)
        return PhotoViewHolder(view)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.setData(getItem(position), position)
    }

}
