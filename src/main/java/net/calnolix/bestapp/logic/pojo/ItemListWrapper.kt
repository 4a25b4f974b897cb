package net.calnolix.bestapp.logic.pojo

import l3.b_2

/**
 * The list holds plain Int values, not Item objects; it is non-null.
 */
data class ItemListWrapper(
    @b_2("posts")
    val list:List<Int>
)
