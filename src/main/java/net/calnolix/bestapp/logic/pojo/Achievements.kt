/*
 * Holds one badge parsed by Gson, mapping the badge_* JSON keys onto shorter property names.
 */
package net.calnolix.bestapp.logic.pojo

import com.google.gson.annotations.SerializedName

data class Achievements(
    @SerializedName("badge_img") val imgUrl: String,
    @SerializedName("badge_name")val title: String,
    @SerializedName("badge_description")val description: String,
    @SerializedName("badge_stats")val stats: List<Map<String,String>>
)
