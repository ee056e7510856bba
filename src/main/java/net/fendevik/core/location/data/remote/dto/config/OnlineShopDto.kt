/*
 * Holds a restaurant id and a list of cuisine ids; missing JSON keys give 0 and an empty list.
 */
package net.fendevik.core.location.data.remote.dto.config

import kotlinx.serialization.Serializable

@Serializable
data class OnlineShopDto(
    val restaurantId: Int = 0,
    val showingCusines: List<Int> = listOf()
)
