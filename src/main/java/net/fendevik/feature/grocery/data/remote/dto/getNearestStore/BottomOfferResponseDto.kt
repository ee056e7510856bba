/*
 * Decodes one offer entry; each field defaults to null, so absent JSON keys become null.
 */
package net.fendevik.feature.grocery.data.remote.dto.getNearestStore

import kotlinx.serialization.Serializable

@Serializable
data class BottomOfferResponseDto(
    val exclusive: Boolean? = null,
    val id: Int? = null,
    val offerTypeCode: String? = null,
    val tagLabel: String? = null,
)
