/*
 * Describes one menu item tag, decoded from JSON by kotlinx.serialization.
 */
package net.fendevik.feature.grocery.data.remote.dto.getMenuItemDetails

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key options fills tagOptions; missing keys leave fields null.
 */
@Serializable
class MenuItemTagDto(
    @SerialName("id")
    val id: String? = null,

    @SerialName("name")
    val name: String? = null,

    @SerialName("options")
    val tagOptions: List<TagOptionDto>? = null,
)
