/*
 * Holds the integers read from the JSON posts array.
 */
package net.calnolix.bestapp.logic.pojo

import com.google.gson.annotations.SerializedName

data class ItemListWrapper(
    @SerializedName("posts")
    val list:List<Int>
)
