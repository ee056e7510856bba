package net.fendevik.feature.grocery.data.remote.dto.getMenuItemDetails

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The grocery item details answer. Every field defaults to null, so a reply missing any key still
 * decodes.
 */
@Serializable
class GetMenuItemDetailsResponseDto(
    @SerialName("content")
    val content: ItemDetailsContentDto? = null,
    @SerialName("message")
    val message: String? = null,
    @SerialName("statusCode")
    val statusCode: Int? = null
)
