/*
 * Holds one tag option, a numeric id with a name, both null when missing.
 */
package net.fendevik.feature.grocery.data.remote.dto.getMenuItemDetails

import kotlinx.serialization.Serializable

@Serializable
class TagOptionDto(
    val id: Int? = null,
    val name: String? = null
)
