package net.calnolix.bestapp.logic.pojo

import com.google.gson.annotations.SerializedName as b_2

/**
 * All four fields are non-null; stats holds string-to-string maps.
 */
data class Achievements(
    @b_2("badge_img") val imgUrl: String,
    @b_2("badge_name")val title: String,
    @b_2("badge_description")val description: String,
    @b_2("badge_stats")val stats: List<Map<String,String>>
)
