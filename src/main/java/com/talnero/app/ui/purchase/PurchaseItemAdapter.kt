/*
 * Shows purchase offers as large cards in a RecyclerView, with ListAdapter diffing the items
 * through a shared item callback. The account's sparks count and subscription flag live on the
 * adapter rather than on each item. setAccount updates them and rebinds every card. Each bind
 * fills the texts, the benefit rows and the purchase button. A tap on the button either opens the
 * store's subscription page for an already subscribed user or hands the item to onItemClick.
 */
package com.talnero.app.ui.purchase

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnero.R
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.models.Content
import com.talnero.app.data.models.ProfilePurchaseItem
import com.talnero.app.utils.ItemCallbackHolder

class PurchaseItemAdapter(val onItemClick: ((ProfilePurchaseItem) -> Unit)? = null) :
    ListAdapter<ProfilePurchaseItem, PurchaseItemAdapter.PurchaseItemViewHolder>(
        ItemCallbackHolder<ProfilePurchaseItem>().itemCallback
    ) {

    /**
     * Any value above zero marks every card whose button text is not "Subscribe" as purchased and
     * disables its button.
     */
    var sparksCount: Int = 0
        private set

    /**
     * Read during bind to decide whether a "Subscribe" card becomes a manage link instead of a
     * purchase button.
     */
    var subscribed: Boolean = false
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater
            .inflate(R.layout.open_purchase_large_card_layout, parent, false)
        return PurchaseItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: PurchaseItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * A full rebind is needed because the item list itself does not change, so ListAdapter's diff
     * would never refresh cards when only these account values change.
     */
    fun setAccount(account: Account) {
        this.sparksCount = account.sparks
        this.subscribed = account.subscribed
        this.notifyDataSetChanged()
    }

    inner class PurchaseItemViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * A null field leaves the matching view as it was, so a recycled card keeps its earlier
         * value for that field.
         */
        fun bind(data: ProfilePurchaseItem) {
            data.buttonBg?.let {
                val resId = it
                itemView.findViewById<Button>(R.id.btnPurchase).setBackgroundResource(resId)
            }

            data.amountTitle?.let {
                itemView.findViewById<TextView>(R.id.amountTitle).text = it
            }
            data.productInfo?.let { productInfo ->
                itemView.findViewById<TextView>(R.id.topTitle).text = productInfo.title
                itemView.findViewById<TextView>(R.id.amount).text = productInfo.price
                itemView.findViewById<TextView>(R.id.bottomTitleText).text =
                    productInfo.description
            }

            displayRequiredContentView(data.content)

            // An already subscribed user is sent to the Play Store subscription page instead of buying again
            val manage =
                data.buttonText == "Subscribe" && subscribed

            // The listener captures manage as it stood at this bind, so a change in subscription
            // status only reaches the click once the card is rebound, which setAccount triggers.
            itemView.findViewById<Button>(R.id.btnPurchase)
                .setOnClickListener {
                    if (manage) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        // ACTION_VIEW on this https URI lets the system choose a handler for the
                        // store's subscription page, with the item's SKU passed as a query
                        // parameter.
                        intent.data = Uri.parse(
                            "https://play.google.com/store/account/subscriptions?sku=${data.skuDetail?.sku}&package=com.talnero"
                        )
                        itemView.context.startActivity(intent)
                    } else {
                        // The purchase itself is left to the adapter's owner; when no callback is
                        // given, the tap does nothing.
                        onItemClick?.invoke(data)
                    }
                }

            // For example, "Subscribe" with subscribed true shows "Manage". Any other text with
            // sparksCount 3 shows "Purchased" and is disabled. With sparksCount 0 the button is
            // re-enabled, so a recycled disabled button works again.
            data.buttonText?.let {
                if (it == "Subscribe") {
                    if (manage)
                        itemView.findViewById<Button>(R.id.btnPurchase).text = "Manage"
                    else
                        itemView.findViewById<Button>(R.id.btnPurchase).text = it
                } else {
                    if (sparksCount > 0) {
                        itemView.findViewById<Button>(R.id.btnPurchase).text = "Purchased"
                        itemView.findViewById<Button>(R.id.btnPurchase).isEnabled = false
                    } else {
                        itemView.findViewById<Button>(R.id.btnPurchase).isEnabled = true
                        itemView.findViewById<Button>(R.id.btnPurchase).text = it
                    }
                }
            }

        }

        /**
         * With more than one entry, the first three entries fill three rows. Otherwise only the
         * middle row shows the first entry. Each icon is a drawable resource id placed at the
         * start side, 12 pixels from the text.
         */
        private fun displayRequiredContentView(contentList: List<Content>?) {
            contentList?.let { list ->
                if (list.size > 1) {
                    itemView.findViewById<TextView>(R.id.option1).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.option2).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.option3).visibility = View.VISIBLE

                    itemView.findViewById<TextView>(R.id.option1).text = list[0].title
                    itemView.findViewById<TextView>(R.id.option2).text = list[1].title
                    itemView.findViewById<TextView>(R.id.option3).text = list[2].title

                    itemView.findViewById<TextView>(R.id.option1).compoundDrawablePadding = 12

                    itemView.findViewById<TextView>(R.id.option2).compoundDrawablePadding = 12

                    itemView.findViewById<TextView>(R.id.option3).compoundDrawablePadding = 12


                    itemView.findViewById<TextView>(R.id.option1)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(list[0].icon, 0, 0, 0)
                    itemView.findViewById<TextView>(R.id.option2)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(list[1].icon, 0, 0, 0)
                    itemView.findViewById<TextView>(R.id.option3)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(list[2].icon, 0, 0, 0)

                } else {
                    // Rows one and three keep whatever visibility the layout or an earlier bind
                    // gave them.
                    itemView.findViewById<TextView>(R.id.option2)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(list[0].icon, 0, 0, 0)
                    itemView.findViewById<TextView>(R.id.option2).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.option2).text = list[0].title
                    itemView.findViewById<TextView>(R.id.option2).compoundDrawablePadding = 12
                }
            }
        }

    }
}
