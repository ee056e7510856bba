/*
 * Holds one modifier option decoded by kotlinx.serialization; each field defaults to null, so a
 * key missing from the input stays null.
 */
package net.fendevik.feature.grocery.data.remote.dto.getMenuItemDetails

import kotlinx.serialization.Serializable

@Serializable
class ModifierOptionDto(
    val id: String? = null,
    val metadataHolder: MetadataHolderDto? = null,
    val name: String? = null,
    val price: Double? = null,
    val status: Int? = null
)
