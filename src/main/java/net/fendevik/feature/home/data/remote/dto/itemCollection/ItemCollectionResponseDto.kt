/*
 * Wraps an item-collection response: the JSON "data" key decodes into the collection details, next
 * to nullable success flag, status code, message and errors.
 */
package net.fendevik.feature.home.data.remote.dto.itemCollection

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ItemCollectionResponseDto(
    @SerialName("data")
    val itemCollectionDetails: ItemCollectionDetails? = null,
    val errors: List<String>? = null,
    val isSuccess: Boolean? = null,
    val message: String? = null,
    val statusCode: Int? = null
)
