/*
 * One store entry from Gson; the price stays the raw JSON string.
 */
package net.calnolix.bestapp.logic.pojo

import com.google.gson.annotations.SerializedName

data class Purchases(
    @SerializedName("store_item_img")val imgUrl: String,
    @SerializedName("store_item_title")val title: String,
    @SerializedName("store_item_price")val cost: String
)
