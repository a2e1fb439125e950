/*
 * Holds one store product's details as read by Gson, with each property bound to its JSON key.
 */
package com.talnero.app.ui.purchase

import com.google.gson.annotations.SerializedName

data class ProductInfo(
    @SerializedName("description")
    val description: String?,
    @SerializedName("price")
    val price: String?,
    @SerializedName("price_amount_micros")
    val priceAmountMicros: Long,
    @SerializedName("price_currency_code")
    val priceCurrencyCode: String?,
    @SerializedName("productId")
    val productId: String?,
    @SerializedName("skuDetailsToken")
    val skuDetailsToken: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?
)
