/*
 * Serializable tag record with id, name and type ids; any missing field decodes to null.
 */
package net.fendevik.feature.search.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TagItemDto(

    @SerialName("data")
    val tagData: DataDto? = null,
    val id: String? = null,
    val name: String? = null,
    val tagSubTypeId: Int? = null,
    val tagTypeId: Int? = null
)
