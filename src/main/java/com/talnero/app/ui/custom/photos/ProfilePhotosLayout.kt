/*
 * Shows a list of profile photos in a paged view with a page indicator, a close button, and left
 * and right tap areas that step through the photos and wrap around at both ends. setOptions wires
 * everything together: it installs a PhotoPagerAdapter, links the indicator to the pager, sets
 * visibility from the options, and subscribes throttled click streams. Those clicks feed the
 * wraparound helpers or ProfilePhotosLayoutCloseHandler. The adapter makes one ImageView per photo
 * and loads its card_url through Glide.
 */
package com.talnero.app.ui.custom.photos

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talnero.R
import com.talnero.app.data.database.entities.Photo
import com.talnero.app.di.modules.RequestManagerProvider
import com.talnero.app.utils.NoOpErrorConsumer
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.open_view_pager_with_indicator.view.*
import java.util.concurrent.TimeUnit

class ProfilePhotosLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * The layout is attached to this view at construction, so the pager, indicator, buttons and
     * tap areas exist before setOptions touches them.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.open_view_pager_with_indicator, this, true)
    }

    fun setOptions(options: ProfilePhotosLayoutOptions) {
        // Android saves and restores view state keyed by id, so each instance takes its pager id
        // from the options.
        nonSwipeViewPager.id = options.id
        nonSwipeViewPager.adapter = PhotoPagerAdapter(options.photos)
        // The indicator is bound after the adapter is set and also watches the adapter's data set,
        // so it reflects the current page count.
        flatIndicator.setViewPager(nonSwipeViewPager)
        nonSwipeViewPager.adapter?.registerDataSetObserver(flatIndicator.dataSetObserver)
        // With zero or one photo there is nothing to page through, so the indicator is hidden.
        flatIndicator.visibility = if (options.photos.size > 1) View.VISIBLE else View.GONE
        btnCloseProfile.visibility = if (!options.showCloseButton) View.GONE else View.VISIBLE

        // throttleFirst passes the first click and drops any further clicks within the next 200
        // ms; errors go to NoOpErrorConsumer.
        RxView.clicks(this.btnCloseProfile)
            .throttleFirst(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProfilePhotosLayoutCloseHandler(options), NoOpErrorConsumer)

        RxView.clicks(leftLayout)
            .throttleFirst(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { movePhotoToPrevious(options.photos.size) },
                NoOpErrorConsumer
            )

        RxView.clicks(rightLayout)
            .throttleFirst(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ movePhotoToNext(options.photos.size) }, NoOpErrorConsumer)
    }

    // Wraps around to the first photo after the last one.
    private fun movePhotoToNext(photoSize: Int) {
        // Example with 3 photos: from page 2 the new position is 3, which equals the size, so the
        // pager jumps to page 0 without animation; from page 1 it moves to page 2 normally.
        val newPosition = nonSwipeViewPager.currentItem + 1
        if (newPosition == photoSize) {
            nonSwipeViewPager.setCurrentItem(0, false)
        } else {
            nonSwipeViewPager.setCurrentItem(newPosition)
        }
    }

    // Wraps around to the last photo before the first one.
    private fun movePhotoToPrevious(photoSize: Int) {
        // Example with 3 photos: from page 0 the new position is -1, so the pager jumps to page 2
        // (size - 1) without animation; otherwise it steps back one page.
        val newPosition = nonSwipeViewPager.currentItem - 1
        if (newPosition == -1) {
            nonSwipeViewPager.setCurrentItem(photoSize - 1, false)
        } else {
            nonSwipeViewPager.currentItem = nonSwipeViewPager.currentItem - 1
        }
    }

    inner class PhotoPagerAdapter(private val photos: List<Photo>) : PagerAdapter() {

        override fun getCount(): Int = photos.size

        override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
            // Removes the same view that instantiateItem added and returned for this position.
            collection.removeView(view as View)
        }

        /**
         * The ImageView is inflated without attaching, then added by hand and returned as the page
         * key, which isViewFromObject matches by identity.
         */
        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(collection.context)
            val imageItem = inflater.inflate(
                R.layout.open_view_pager_image_item, collection, false
            ) as ImageView
            collection.addView(imageItem)

            val cardUrl = photos[position].card_url
            // With a null card_url no request is made, and the ImageView keeps whatever its layout
            // gives it.
            if (cardUrl != null) {
                // The placeholder shows while loading and on failure, the image is decoded at
                // 500x620 pixels, and both source and resized images are disk-cached.
                RequestManagerProvider.getRequestManager(collection.context)
                    .load(cardUrl)
                    .placeholder(R.mipmap.profile_image_placeholder)
                    .fallback(R.mipmap.profile_image_placeholder)
                    .error(R.mipmap.profile_image_placeholder)
                    .override(500, 620)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageItem)
            }
            return imageItem
        }

        override fun isViewFromObject(view: View, objectValue: Any): Boolean = view === objectValue

    }
}
