/*
 * Serializable offer record whose fields all default to null, so keys missing from the input
 * decode as null instead of failing.
 */
package net.fendevik.feature.menu.data.remote.dto.getNearestStore

import kotlinx.serialization.Serializable

@Serializable
data class BottomOfferResponseDto(
    val exclusive: Boolean? = null,
    val id: Int? = null,
    val offerTypeCode: String? = null,
    val tagLabel: String? = null
)
