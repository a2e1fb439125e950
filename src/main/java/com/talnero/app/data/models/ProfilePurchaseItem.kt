package com.talnero.app.data.models

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.android.billingclient.api.SkuDetails
import com.talnero.R
import com.talnero.app.ui.purchase.ProductInfo

/**
 * One purchasable product as the cards show it. The profile screen's mini cards name the title,
 * colour, lines and icon card_*; those names fill the same fields.
 */
class ProfilePurchaseItem(
    topTitle: String = "",
    @ColorRes topTitleColor: Int = R.color.colorPrimary,
    middleTitle: String = "",
    @DrawableRes icon: Int = 0,
    bottomTitle: String = "",
    val buttonText: String? = null,
    @DrawableRes val buttonBg: Int? = null,
    val price: String? = null,
    val frequency: String? = null,
    val productInfo: ProductInfo? = null,
    val productDetails: SkuDetails? = null,
    val contents: List<Content>? = null,
    card_product_name: String? = null,
    @ColorRes card_header_text_color: Int? = null,
    card_info_line1: String? = null,
    card_info_line2: String? = null,
    @DrawableRes resource_image: Int? = null
) {
    val topTitle: String = card_product_name ?: topTitle
    @ColorRes val topTitleColor: Int = card_header_text_color ?: topTitleColor
    val middleTitle: String = card_info_line1 ?: middleTitle
    val bottomTitle: String = card_info_line2 ?: bottomTitle
    @DrawableRes val icon: Int = resource_image ?: icon
    /** The billing period or kind shown beside the price. */
    val amountTitle: String? get() = frequency
    val content: List<Content>? get() = contents
    val skuDetail: SkuDetails? get() = productDetails
}
