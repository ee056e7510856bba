/*
 * Payload of the category reply; both the category list and the branch info must be present for
 * decoding to succeed.
 */
package net.fendevik.feature.grocery.data.remote.dto.getGroceryCategories

import kotlinx.serialization.Serializable

@Serializable
data class GroceryCategoriesContentDto(
    val categoryList: List<GroceryCategoryDto>,
    val branchInfo: BranchInfoDto
)
