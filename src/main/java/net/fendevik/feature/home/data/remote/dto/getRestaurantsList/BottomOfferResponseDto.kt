/*
 * Kotlinx-serializable offer record; every field defaults to null, so JSON missing any key still
 * decodes.
 */
package net.fendevik.feature.home.data.remote.dto.getRestaurantsList

import kotlinx.serialization.Serializable

@Serializable
data class BottomOfferResponseDto(
    val exclusive: Boolean? = null,
    val id: Int? = null,
    val offerTypeCode: String? = null,
    val tagLabel: String? = null
)
