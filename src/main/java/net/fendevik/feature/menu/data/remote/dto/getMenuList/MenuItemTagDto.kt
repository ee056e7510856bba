/*
 * Menu item tag decoded from JSON with kotlinx.serialization.
 */
package net.fendevik.feature.menu.data.remote.dto.getMenuList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Key "options" fills tagOptions; absent keys stay null.
 */
@Serializable
class MenuItemTagDto(
    val id: String? = null,
    val name: String? = null,
    @SerialName("options") val tagOptions: List<TagOptionDto>? = null
)
