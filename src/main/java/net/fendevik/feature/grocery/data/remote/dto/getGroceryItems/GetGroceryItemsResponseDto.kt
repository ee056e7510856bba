/*
 * Wraps a MainCategoryDto payload with a message and status code; all three default to null when
 * absent from the JSON.
 */
package net.fendevik.feature.grocery.data.remote.dto.getGroceryItems

import kotlinx.serialization.Serializable

@Serializable
data class GetGroceryItemsResponseDto(
    val content: MainCategoryDto? = null,
    val message: String? = null,
    val statusCode: Int? = null
)
