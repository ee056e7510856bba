/*
 * Describes the decoded provider-list response; every field is optional and defaults to null.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.provider

import kotlinx.serialization.Serializable

@Serializable
data class ProvidersResponseDto(
    val message: String? = null,
    val providers: List<ProviderDto>? = null,
    val statusCode: Int? = null,
)
