/*
 * Decodes nutrition metadata from JSON; a missing calories key yields null.
 */
package net.fendevik.feature.grocery.data.remote.dto.getMenuItemDetails

import kotlinx.serialization.Serializable

@Serializable
class MetadataHolderDto(
    val calories: Double? = null
)
