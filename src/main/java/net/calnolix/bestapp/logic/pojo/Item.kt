package net.calnolix.bestapp.logic.pojo

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only userLike, id, imgs, like, dislike and fav are var; userLike defaults to false.
 */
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
    @b_2("store")
    val purchases:List<Purchases>?,
    @b_2("badges")
    val achievements:List<Achievements>?,
)
