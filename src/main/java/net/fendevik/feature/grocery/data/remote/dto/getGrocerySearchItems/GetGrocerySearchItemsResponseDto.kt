/*
 * Carries a grocery search response: GroceryItemDto entries, a message and a status code.
 */
package net.fendevik.feature.grocery.data.remote.dto.getGrocerySearchItems

import kotlinx.serialization.Serializable
import net.fendevik.feature.grocery.data.remote.dto.getGroceryItems.GroceryItemDto

/**
 * Null defaults let absent JSON keys decode, and list entries may also be null.
 */
@Serializable
data class GetGrocerySearchItemsResponseDto(
    val content: List<GroceryItemDto?>? = null,
    val message: String? = null,
    val statusCode: Int? = null
)
