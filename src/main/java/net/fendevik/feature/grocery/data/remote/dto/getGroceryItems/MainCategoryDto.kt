/*
 * Decodes one top-level grocery category from JSON: its id, its name and its nested subcategory
 * list.
 */
package net.fendevik.feature.grocery.data.remote.dto.getGroceryItems

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a missing key still decodes. Entries inside the subcategory
 * list may also be null.
 */
@Serializable
data class MainCategoryDto(
    @SerialName("categoryId")
    val categoryId: String? = null,
    @SerialName("categoryName")
    val categoryName: String? = null,
    @SerialName("subCategory")
    val subCategory: List<SubCategoryDto?>? = null
)
