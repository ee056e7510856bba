/*
 * Carries a branch's currency and status; either may be absent and then decodes as null.
 */
package net.fendevik.feature.grocery.data.remote.dto.getGroceryCategories

import kotlinx.serialization.Serializable

@Serializable
class BranchInfoDto(
    val currency: String? = null,
    val branchStatus: String? = null
)
