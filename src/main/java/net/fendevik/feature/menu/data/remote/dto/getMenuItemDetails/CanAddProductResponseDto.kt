package net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails

import kotlinx.serialization.Serializable

/**
 * The answer to whether a product may be added to the cart now; content.result carries it.
 */
@Serializable
data class CanAddProductResponseDto(
    val content: CanAddProductContentDto? = null,
    val message: String? = null,
    val statusCode: Int? = null,
)
