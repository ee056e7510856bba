/*
 * Holds one provider entry decoded from JSON, and each field falls back to null when its key is
 * missing.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.provider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key providerId fills id.
 */
@Serializable
data class ProviderDto(
    @SerialName("providerId")
    val id: Int? = null,
    val provider: String? = null,
    val logo: String? = null,
    val points: Double? = null,
)
