/*
 * Decodes one grocery subcategory from JSON: its id, name, index, product count and product list.
 */
package net.fendevik.feature.grocery.data.remote.dto.getGroceryItems

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The product list reads from the capitalized key "ProductList", unlike the other keys. Every
 * field defaults to null when its key is absent, and list entries may be null.
 */
@Serializable
data class SubCategoryDto(
    @SerialName("productCount")
    val productCount: Int? = null,
    @SerialName("ProductList")
    val productList: List<GroceryItemDto?>? = null,
    @SerialName("subCategoryId")
    val subCategoryId: String? = null,
    @SerialName("subCategoryIndex")
    val subCategoryIndex: Int? = null,
    @SerialName("subCategoryName")
    val subCategoryName: String? = null
)
