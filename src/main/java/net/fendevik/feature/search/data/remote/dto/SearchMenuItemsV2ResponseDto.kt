/*
 * Envelope around one restaurant search page plus status code and message; every field defaults to
 * null, so absent JSON keys still decode.
 */
package net.fendevik.feature.search.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class SearchMenuItemsV2ResponseDto(
    val content: SearchRestaurantsResponseDto? = null,
    val statusCode: Int? = null,
    val message: String? = null
)
