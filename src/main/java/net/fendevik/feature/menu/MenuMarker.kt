/*
 * Each favourite call takes a restaurant id and a user id, and the interface also extends
 * FilterToggledEvent, so an implementer must provide both.
 */
package net.fendevik.feature.menu

import net.fendevik.feature.menu.data.remote.dto.postFavourite.PostFavouriteStoreResponseDto

/** The favourite-restaurant requests: add, check and remove. */
interface MenuMarker : FilterToggledEvent {
    /**
     * This call returns the response DTO, isFavourite returns a Boolean, and deleteFavourite
     * returns nothing.
     */
    suspend fun storeFavourite(restaurantId: Int, userId: Long): PostFavouriteStoreResponseDto
    suspend fun isFavourite(restaurantId: Int, userId: Long): Boolean
    suspend fun deleteFavourite(restaurantId: Int, userId: Long)
}
