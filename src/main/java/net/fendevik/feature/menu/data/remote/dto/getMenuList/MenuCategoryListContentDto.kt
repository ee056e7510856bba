/*
 * Serializable menu payload; null defaults let branch info or categories be absent.
 */
package net.fendevik.feature.menu.data.remote.dto.getMenuList

import kotlinx.serialization.Serializable

@Serializable
class MenuCategoryListContentDto (
    val branchInfo: BranchInfoDto? = null,
    val categoryList: List<MenuCategoryDto>? = null
)
