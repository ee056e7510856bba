/*
 * Decoded tag with id, name, type ids and a DataDto, each null when the input omits it.
 */
package net.fendevik.feature.menu.data.remote.dto.getNearestStore

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The input key "data" fills the tagData property.
 */
@Serializable
data class TagItemDto(
    @SerialName("data")
    val tagData: DataDto? = null,
    val id: String? = null,
    val name: String? = null,
    val tagSubTypeId: Int? = null,
    val tagTypeId: Int? = null
)
