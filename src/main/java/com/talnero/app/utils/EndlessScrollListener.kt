package com.talnero.app.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the last visible position on every scroll and asks for the next page
 * once the end of the list comes within the threshold.
 */
class EndlessScrollListener(
    private var scrollPositionListener: ((Int) -> Unit)?,
    private val layoutManager: GridLayoutManager,
    private var loadMoreListener: ((Int, Int) -> Unit)?
) : RecyclerView.OnScrollListener() {

    /** The current offset index of data to be loaded  */
    private var page = 0

    /** The starting page of data to be loaded  */
    private var startPage = 0

    /** The total number of items in the data set after the last load  */
    private var previousItemCount = 0

    /** True if still waiting for the last set of data to load.  */
    private var loading = true

    /**
     * The minimum number of items passed on scroll direction
     * to begin loading the next batch of data.
     */
    private var visibleThreshold = 2 * layoutManager.spanCount

    /** Resets the page count and item state  */
    fun reset() {
        // Loading stays true, so nothing is requested until the first batch lands.
        page = startPage
        previousItemCount = 0
        loading = true
    }

    /**
     * Checks whether the previous load has finished and whether more data
     * needs to be loaded.
     */
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val itemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        scrollPositionListener?.invoke(lastVisibleItemPosition)

        // If the item count dropped, assume the list is invalidated
        // and should be reset back to initial state
        if (itemCount < previousItemCount) {
            this.page = startPage
            previousItemCount = itemCount

            // An empty list waits for data to arrive instead of requesting pages, because loading
            // only clears once the count rises above zero.
            if (itemCount == 0) {
                loading = true
            }
        }

        // If it’s still loading, we check to see if the dataset count has grown,
        // which means the load has finished
        if (loading && itemCount > previousItemCount) {
            loading = false
            previousItemCount = itemCount
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we call loadMoreListener to fetch the data.
        if (!loading && lastVisibleItemPosition + visibleThreshold > itemCount) {
            // The page is pre-incremented, so the first request after a reset asks for startPage +
            // 1. Setting loading blocks further requests until the item count grows.
            loadMoreListener?.invoke(++this.page, itemCount)
            loading = true
        }
    }
}
