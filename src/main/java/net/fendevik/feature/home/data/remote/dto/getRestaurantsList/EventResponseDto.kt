/*
 * Decodes an event's name and business metadata; either key may be absent and then stays null.
 */
package net.fendevik.feature.home.data.remote.dto.getRestaurantsList

import kotlinx.serialization.Serializable

@Serializable
data class EventResponseDto(
    val businessMetadata: BusinessMetadataResponseDto? = null,
    val eventName: String? = null
)
