/*
 * Decoded reply to a favourite-store post; both ids become null when their keys are absent.
 */
package net.fendevik.feature.menu.data.remote.dto.postFavourite

import kotlinx.serialization.Serializable

@Serializable
class PostFavouriteStoreResponseDto(
    val restaurantId: Long? = null,
    val userId: Long? = null
) {

}
