/*
 * Models one modifier option decoded from JSON with kotlinx.serialization, keeping every field
 * nullable.
 */
package net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails

import kotlinx.serialization.Serializable

/**
 * The null defaults let a payload that omits any key still decode, leaving that field null.
 */
@Serializable
class ModifierOptionDto(
    val id: String? = null,
    val metadataHolder: MetadataHolderDto? = null,
    val name: String? = null,
    val price: Double? = null,
    val status: Int? = null
)
