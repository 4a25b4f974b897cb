/*
 * Describes one post with its images, reactions, stats, store entries and badges, filled by Gson
 * with store and badges renamed.
 */
package net.calnolix.bestapp.logic.pojo

import com.google.gson.annotations.SerializedName

data class Item(
    var userLike: Boolean=false,
    var id:Int,
    val url:String,
    val title:String,
    val author:String,
    val fields:List<Map<String,String>>?,
    var imgs:List<String>,
    var like:List<String>?,
    var dislike:List<String>?,
    var fav:List<String>?,
    val stats:Stats?,
    val description:String?,
    @SerializedName("store")
    val purchases:List<Purchases>?,
    @SerializedName("badges")
    val achievements:List<Achievements>?,
)
