package net.calnolix.bestapp.logic.pojo

import com.google.gson.annotations.SerializedName as b_2

/**
 * cost stays a String, so it is never parsed as a number here.
 */
data class Purchases(
    @b_2("store_item_img")val imgUrl: String,
    @b_2("store_item_title")val title: String,
    @b_2("store_item_price")val cost: String
)
