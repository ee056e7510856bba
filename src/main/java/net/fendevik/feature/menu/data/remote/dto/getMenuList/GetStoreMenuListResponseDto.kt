/*
 * Deserializes the menu-list response; content, status code and message default to null when
 * missing.
 */
package net.fendevik.feature.menu.data.remote.dto.getMenuList

import kotlinx.serialization.Serializable

@Serializable
class GetStoreMenuListResponseDto(
    val content: MenuCategoryListContentDto? = null,
    val statusCode: Int? = null,
    val message: String? = null,
)
