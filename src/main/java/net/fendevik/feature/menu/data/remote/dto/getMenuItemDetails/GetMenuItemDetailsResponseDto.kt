/*
 * Holds a decoded menu item details reply: a content object, a text message and a numeric status
 * code.
 */
package net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With every field defaulting to null, a key missing from the JSON decodes as null instead of
 * failing.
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
