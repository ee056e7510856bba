/*
 * Serializable holder for one tag's id, name and integer color and icon values; any missing field
 * decodes as null.
 */
package net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails

import kotlinx.serialization.Serializable

@Serializable
class TagTypeResponseDto(
    val id: String? = null,
    val name: String? = null,
    val tagColor: Int? = null,
    val tagIcon: Int? = null,
)
