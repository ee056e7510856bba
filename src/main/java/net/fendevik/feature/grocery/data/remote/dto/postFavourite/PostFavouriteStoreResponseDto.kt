/*
 * Serializable response whose restaurant and user ids default to null when absent.
 */
package net.fendevik.feature.grocery.data.remote.dto.postFavourite

import kotlinx.serialization.Serializable

@Serializable
class PostFavouriteStoreResponseDto (
    val restaurantId: Long? = null,
    val userId: Long? = null,
)
