/*
 * Wraps the category reply; all three fields default to null, so a reply missing any of them still
 * decodes.
 */
package net.fendevik.feature.grocery.data.remote.dto.getGroceryCategories

import kotlinx.serialization.Serializable

@Serializable
data class GetGroceryCategoriesResponseDto(
    val content: GroceryCategoriesContentDto? = null,
    val message: String? = null,
    val statusCode: Int? = null
)
