/*
 * Shows one purchase item as a small card. The constructor inflates the card layout into this
 * view. setOptions then copies the item's three text lines, title colour and icon into the
 * inflated children, and makes the whole card pass the item to an optional callback. setOptions
 * relies on the children that the init block has already inflated.
 */
package com.talnero.app.ui.custom.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talnero.R
import com.talnero.app.data.models.PaymentMiniCardLayoutOptions
import com.talnero.app.utils.setSafeOnClickListener

class PaymentMiniCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    init {
        // Passing this with attachToRoot true puts the inflated children directly inside this
        // LinearLayout, which is why setOptions can find them by id.
        LayoutInflater.from(context)
            .inflate(R.layout.open_payment_mini_card_layout, this, true)
    }

    fun setOptions(options: PaymentMiniCardLayoutOptions) {
        val profilePurchaseItem = options.profilePurchaseItem
        findViewById<TextView>(R.id.topTitle).run {
            this.text = profilePurchaseItem.topTitle
        }
        // topTitleColor is a colour resource id, so it is turned into a colour value using the
        // view's context.
        findViewById<TextView>(R.id.topTitle).setTextColor(
            ContextCompat.getColor(
                context, profilePurchaseItem.topTitleColor
            )
        )
        findViewById<TextView>(R.id.middleTitle).run {
            this.text = profilePurchaseItem.middleTitle
        }
        findViewById<TextView>(R.id.bottomTitle).run {
            this.text = profilePurchaseItem.bottomTitle
        }
        findViewById<ImageView>(R.id.icon).run {
            setImageResource(profilePurchaseItem.icon)
        }
        // The listener goes on the card itself, not on a child, so a tap anywhere on the card
        // counts. If itemClicked is null, taps do nothing.
        setSafeOnClickListener {
            options.itemClicked?.invoke(options.profilePurchaseItem)
        }
    }
}
