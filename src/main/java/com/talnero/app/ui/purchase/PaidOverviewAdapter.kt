/*
 * Supplies ViewPager pages from a list of slides, inflating one layout per page and filling its
 * background, header, description and icon from the slide at that position. One shared spark
 * count, set through setSparkCount, is shown on a single badge object and, for non-NORMAL slides,
 * in a counter view. Each page is added to the container when it is created and removed when it is
 * destroyed, and the inflated view itself serves as the page key.
 */
package com.talnero.app.ui.purchase

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.ids.ViewIds
import com.talnero.R
import com.talnero.app.data.models.PaidOverviewSlide
import com.talnero.app.data.models.PaidOverviewSlideType
import com.talnero.app.utils.AppUtils
import com.talnero.app.utils.setMargin
import q.rorbin.badgeview.QBadgeView
import java.util.Locale

class PaidOverviewAdapter(private val items: List<PaidOverviewSlide>) : PagerAdapter() {

    /**
     * Read only while a page is being built, so each page shows the count as it was at that
     * moment.
     */
    private var sparkCount: Int = 0
    private var sparkBadge: QBadgeView? = null

    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // The key returned by instantiateItem is the page view itself, so an identity check is
        // enough.
        return view === any
    }

    // The badge is created once and reused for every page
    private fun getSparkBadge(context: Context): QBadgeView {
        // The context from the first call is kept for all later pages.
        if (sparkBadge == null) {
            sparkBadge = QBadgeView(context).apply {
                setShowShadow(false)
                setBadgeBackgroundColor(context.getColor(R.color.goldParticleColor))
                setBadgeTextColor(Color.WHITE)
            }
        }

        return sparkBadge!!
    }

    fun setSparkCount(count: Int) {
        sparkCount = count
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The layout is inflated without attaching, because the pager adapter must add the page to
        // the container itself.
        val layout = LayoutInflater.from(container.context).inflate(R.layout.open_featured_payment_item, container, false)

        container.addView(layout)

        val bg = items[position].itemBg
        layout.findViewById<RelativeLayout>(ViewIds.itemBg).apply {
            setBackgroundResource(bg)
        }

        // Locale.ROOT keeps the upper-casing the same whatever the device language is.
        layout.findViewById<TextView>(ViewIds.itemHeader).text = items[position].header.uppercase(Locale.ROOT)
        layout.findViewById<TextView>(ViewIds.itemDescription).text = items[position].description
        layout.findViewById<ImageView>(ViewIds.itemIcon).setImageResource(items[position].icon)

        // The same badge is bound again to each new page's spark icon.
        getSparkBadge(container.context).run {
            bindTarget(layout.findViewById<ImageView>(ViewIds.itemSparkIcon))
            setBadgeText("$sparkCount")
        }

        if (items[position].type == PaidOverviewSlideType.NORMAL) {
            layout.findViewById<RelativeLayout>(ViewIds.counterLayout).visibility = View.GONE
            layout.findViewById<TextView>(ViewIds.itemTitle).text = items[position].title
            layout.findViewById<ImageView>(ViewIds.itemIcon).visibility = View.VISIBLE
        } else {
            // Other slides show the spark counter in place of the icon
            layout.findViewById<RelativeLayout>(ViewIds.counterLayout).visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the header taking up space, so the 10dp top margin
            // set below still affects the layout.
            layout.findViewById<TextView>(ViewIds.itemHeader).visibility = View.INVISIBLE
            layout.findViewById<TextView>(ViewIds.itemTitle).text = items[position].title.uppercase(Locale.ROOT)
            layout.findViewById<TextView>(ViewIds.itemHeader).setMargin(0, AppUtils.dpToPx(10), 0, 0)
            layout.findViewById<ImageView>(ViewIds.itemIcon).visibility = View.GONE
            layout.findViewById<TextView>(ViewIds.sparkCountView).text = "$sparkCount"
        }

        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The object passed in is the view that instantiateItem returned.
        container.removeView(obj as View)
    }
}
