/*
 * Serializable grocery category record; each field defaults to null, so JSON that lacks a key
 * still decodes.
 */
package net.fendevik.feature.grocery.data.remote.dto.getGroceryCategories

import kotlinx.serialization.Serializable

@Serializable
data class GroceryCategoryDto(
    val categoryId: String? = null,
    val categoryIndex: Int? = null,
    val categoryName: String? = null,
    val image: String? = null
)
