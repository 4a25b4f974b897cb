package net.calnolix.bestapp.logic.pojo

import com.google.gson.annotations.SerializedName as b_2

/**
 * The list holds plain Int values, not Item objects; it is non-null.
 */
data class ItemListWrapper(
    @b_2("posts")
    val list:List<Int>
)
