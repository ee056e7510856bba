/*
 * Deserializes one menu category, whose item list is read from the JSON key "products", not
 * "menuList".
 */
package net.fendevik.feature.menu.data.remote.dto.getMenuList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MenuCategoryDto(
    val categoryId: String? = null,
    val categoryName: String? = null,
    @SerialName("products")
    val menuList: List<MenuItemDto>? = null,
)
