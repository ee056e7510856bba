/*
 * Holds a decoded item collection: header colour, image and title plus restaurant entries, each
 * null by default so missing JSON keys still decode.
 */
package net.fendevik.feature.home.data.remote.dto.itemCollection

import kotlinx.serialization.Serializable
import net.fendevik.feature.home.data.remote.dto.getRestaurantsList.RestaurantResponseDto

@Serializable
data class ItemCollectionDetails(
    val backgroundColor: String? = null,
    val headerImage: String? = null,
    val headerTitle: String? = null,
    val items: List<RestaurantResponseDto>? = null
)
