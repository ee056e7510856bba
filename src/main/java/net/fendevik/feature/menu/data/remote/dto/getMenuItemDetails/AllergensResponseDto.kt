package net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails

import kotlinx.serialization.Serializable

/**
 * One allergen of a menu item; an allergen without a name is skipped by the mappers.
 */
@Serializable
data class AllergensResponseDto(
    val id: String? = null,
    val name: String? = null,
)
